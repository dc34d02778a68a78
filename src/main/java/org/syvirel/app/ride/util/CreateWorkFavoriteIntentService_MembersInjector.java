/*
 * Fills the favoriteApi field of CreateWorkFavoriteIntentService from a Provider. injectMembers
 * asks the provider for a value on every call. The static injectFavoriteApi writes the field
 * directly, which works only because the field is package-visible rather than private.
 */
package org.syvirel.app.ride.util;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.favorites.FavoriteApi;

public final class CreateWorkFavoriteIntentService_MembersInjector implements MembersInjector<CreateWorkFavoriteIntentService> {
  private final Provider<FavoriteApi> favoriteApiProvider;

  public CreateWorkFavoriteIntentService_MembersInjector(Provider<FavoriteApi> favoriteApiProvider) {
    this.favoriteApiProvider = favoriteApiProvider;
  }

  public static MembersInjector<CreateWorkFavoriteIntentService> create(Provider<FavoriteApi> favoriteApiProvider) {
    return new CreateWorkFavoriteIntentService_MembersInjector(favoriteApiProvider);
  }

  @Override
  public void injectMembers(CreateWorkFavoriteIntentService instance) {
    injectFavoriteApi(instance, favoriteApiProvider.get());
  }

  public static void injectFavoriteApi(CreateWorkFavoriteIntentService instance, FavoriteApi favoriteApi) {
    instance.favoriteApi = favoriteApi;
  }
}
