/*
 * Builds a NotificationLiveData from an api and an event bus taken from their providers.
 */
package org.syvirel.app;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.notification.NotificationApi;

public final class NotificationLiveData_Factory implements Factory<NotificationLiveData> {
  private final Provider<NotificationApi> notificationApiProvider;

  private final Provider<EventBus> eventBusProvider;

  public NotificationLiveData_Factory(
      Provider<NotificationApi> notificationApiProvider, Provider<EventBus> eventBusProvider) {
    this.notificationApiProvider = notificationApiProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public NotificationLiveData get() {
    // Each call creates a new instance; keeping one shared instance depends on the class's
    // @Singleton scope.
    return new NotificationLiveData(notificationApiProvider.get(), eventBusProvider.get());
  }

  /**
   * Static equivalent of the constructor; it only stores the providers and calls neither until
   * get().
   */
  public static NotificationLiveData_Factory create(
      Provider<NotificationApi> notificationApiProvider, Provider<EventBus> eventBusProvider) {
    return new NotificationLiveData_Factory(notificationApiProvider, eventBusProvider);
  }
}
