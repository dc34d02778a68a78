package org.syvirel.api.user;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelApi_MembersInjector;
import org.syvirel.api.core.SyvirelDataManager;

/**
 * Sets the SyvirelApi members on an existing UserApi: the event bus first, then the data manager.
 * Each call takes new values from the providers.
 */
public final class UserApi_MembersInjector implements MembersInjector<UserApi> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SyvirelDataManager> dataManagerProvider;

  public UserApi_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<SyvirelDataManager> dataManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<UserApi> create(
      Provider<EventBus> eventBusProvider,
      Provider<SyvirelDataManager> dataManagerProvider) {
    return new UserApi_MembersInjector(eventBusProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(UserApi instance) {
    SyvirelApi_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
