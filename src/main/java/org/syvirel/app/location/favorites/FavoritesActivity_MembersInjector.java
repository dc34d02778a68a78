/*
 * Fills FavoritesActivity.gson from a Provider: injectMembers fetches a Gson on each call and
 * assigns the field directly, so that field cannot be private. create builds the same injector as
 * the constructor.
 */
package org.syvirel.app.location.favorites;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesActivity_MembersInjector implements MembersInjector<FavoritesActivity> {
  private final Provider<Gson> gsonProvider;

  public FavoritesActivity_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<FavoritesActivity> create(Provider<Gson> gsonProvider) {
    return new FavoritesActivity_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(FavoritesActivity instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(FavoritesActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
