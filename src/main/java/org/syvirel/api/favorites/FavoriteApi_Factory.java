/*
 * Creates FavoriteApi instances with the no-argument constructor, then sets the event bus and data
 * manager that FavoriteApi inherits from SyvirelApi.
 */
package org.syvirel.api.favorites;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelApi_MembersInjector;
import org.syvirel.api.core.SyvirelDataManager;

public final class FavoriteApi_Factory implements Factory<FavoriteApi> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<SyvirelDataManager> dataManagerProvider;

  public FavoriteApi_Factory(
      Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Both providers are queried on every get, and a new FavoriteApi is built each time. The fields
   * are set after construction, so the constructor cannot use them.
   */
  @Override
  public FavoriteApi get() {
    FavoriteApi instance = new FavoriteApi();
    SyvirelApi_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static FavoriteApi_Factory create(
      Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    return new FavoriteApi_Factory(eventBusProvider, dataManagerProvider);
  }

  /** Proxies to the constructor of {@link FavoriteApi}. */
  public static FavoriteApi newFavoriteApi() {
    // Skips the member injection that get performs.
    return new FavoriteApi();
  }
}
