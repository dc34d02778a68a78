package org.syvirel.api.favorites;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelApi_MembersInjector;
import org.syvirel.api.core.SyvirelDataManager;

/**
 * Sets the two fields inherited from SyvirelApi on an existing FavoriteApi. Both providers are
 * queried on every call, so the instance holds whatever they return at that moment.
 */
public final class FavoriteApi_MembersInjector implements MembersInjector<FavoriteApi> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<SyvirelDataManager> dataManagerProvider;

  public FavoriteApi_MembersInjector(
      Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(FavoriteApi instance) {
    SyvirelApi_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }

  public static MembersInjector<FavoriteApi> create(
      Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    return new FavoriteApi_MembersInjector(eventBusProvider, dataManagerProvider);
  }
}
