/*
 * Dagger members injector for the navigation bottom sheet. Each injectMembers call fetches a Gson
 * from the provider and writes it into the sheet's package-visible gson field, which is why that
 * field cannot be private.
 */
package org.syvirel.app.ride.detail.navigation;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectNavigationBottomSheet_MembersInjector
    implements MembersInjector<SelectNavigationBottomSheet> {
  private final Provider<Gson> gsonProvider;

  public SelectNavigationBottomSheet_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<SelectNavigationBottomSheet> create(Provider<Gson> gsonProvider) {
    return new SelectNavigationBottomSheet_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(SelectNavigationBottomSheet instance) {
    // Calls get on every injection; whether that returns a shared Gson depends on how the provider
    // is bound.
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(SelectNavigationBottomSheet instance, Gson gson) {
    instance.gson = gson;
  }
}
