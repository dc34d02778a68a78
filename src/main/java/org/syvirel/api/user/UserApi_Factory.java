/*
 * Creates a UserApi with its empty constructor, then sets the event bus and then the data manager
 * through SyvirelApi_MembersInjector.
 */
package org.syvirel.api.user;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelApi_MembersInjector;
import org.syvirel.api.core.SyvirelDataManager;

/**
 * UserApi has an empty constructor. The eventBus and dataManager members from SyvirelApi are set
 * only afterwards, so they cannot be used during construction.
 */
public final class UserApi_Factory implements Factory<UserApi> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SyvirelDataManager> dataManagerProvider;

  public UserApi_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<SyvirelDataManager> dataManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public UserApi get() {
    UserApi instance = newUserApi();
    // The event bus is set before the data manager, with one value fetched from each provider per
    // get() call.
    SyvirelApi_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static UserApi_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<SyvirelDataManager> dataManagerProvider) {
    return new UserApi_Factory(eventBusProvider, dataManagerProvider);
  }

  /**
   * The instance returned here has neither eventBus nor dataManager set.
   */
  public static UserApi newUserApi() {
    return new UserApi();
  }
}
