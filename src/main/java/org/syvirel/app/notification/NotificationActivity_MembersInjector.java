/*
 * Fills the two injected fields of NotificationActivity for Dagger, taking one value from each
 * provider per injection. injectMembers sets the API first and the live data second, and the
 * static inject methods write the fields directly, which the package-private fields in the same
 * package allow.
 */
package org.syvirel.app.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.notification.NotificationApi;
import org.syvirel.app.NotificationLiveData;

public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<NotificationApi> notificationApiProvider;

  private final Provider<NotificationLiveData> notificationLiveDataProvider;

  public NotificationActivity_MembersInjector(
      Provider<NotificationApi> notificationApiProvider,
      Provider<NotificationLiveData> notificationLiveDataProvider) {
    this.notificationApiProvider = notificationApiProvider;
    this.notificationLiveDataProvider = notificationLiveDataProvider;
  }

  /**
   * Factory that simply calls the constructor with the same providers.
   */
  public static MembersInjector<NotificationActivity> create(
      Provider<NotificationApi> notificationApiProvider,
      Provider<NotificationLiveData> notificationLiveDataProvider) {
    return new NotificationActivity_MembersInjector(
        notificationApiProvider, notificationLiveDataProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    // Each injection calls get() on both providers; whether that yields a shared instance depends
    // on the provider's scope.
    injectNotificationApi(instance, notificationApiProvider.get());
    injectNotificationLiveData(instance, notificationLiveDataProvider.get());
  }

  public static void injectNotificationApi(
      NotificationActivity instance, NotificationApi notificationApi) {
    instance.notificationApi = notificationApi;
  }

  public static void injectNotificationLiveData(
      NotificationActivity instance, NotificationLiveData notificationLiveData) {
    instance.notificationLiveData = notificationLiveData;
  }
}
