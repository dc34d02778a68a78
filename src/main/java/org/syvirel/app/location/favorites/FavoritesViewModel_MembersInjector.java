package org.syvirel.app.location.favorites;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.SyvirelApi;

/**
 * Assigns FavoritesViewModel.api directly, so that field must stay non-private. Whether each call
 * gets the same SyvirelApi depends on the provider.
 */
public final class FavoritesViewModel_MembersInjector implements MembersInjector<FavoritesViewModel> {
  private final Provider<SyvirelApi> apiProvider;

  public FavoritesViewModel_MembersInjector(Provider<SyvirelApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<FavoritesViewModel> create(Provider<SyvirelApi> apiProvider) {
    return new FavoritesViewModel_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(FavoritesViewModel instance) {
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(FavoritesViewModel instance, SyvirelApi api) {
    instance.api = api;
  }
}
