/*
 * Supplies OffererNotifications to the dependency graph from three providers kept at construction.
 * get constructs through the empty constructor and then passes each provider's value to the static
 * setters of OffererNotifications_MembersInjector.
 */
package org.syvirel.app.liveposition.offerer;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.app.util.NotificationUtil;

/**
 * Each get() builds a new OffererNotifications and fills its fields from the providers.
 * newOffererNotifications returns one with those fields unset.
 */
public final class OffererNotifications_Factory implements Factory<OffererNotifications> {
  private final Provider<Context> contextProvider;
  private final Provider<NotificationUtil> notificationUtilProvider;
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  public OffererNotifications_Factory(
      Provider<Context> contextProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificationUtilProvider = notificationUtilProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public OffererNotifications get() {
    // Fields are set only after construction, matching the field injection of
    // OffererNotifications, so its constructor must not read them.
    OffererNotifications instance = new OffererNotifications();
    OffererNotifications_MembersInjector.injectContext(instance, contextProvider.get());
    OffererNotifications_MembersInjector.injectNotificationUtil(instance, notificationUtilProvider.get());
    OffererNotifications_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    return instance;
  }

  /**
   * Only forwards to the constructor, with the same argument order.
   */
  public static OffererNotifications_Factory create(
      Provider<Context> contextProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new OffererNotifications_Factory(
        contextProvider, notificationUtilProvider, notificationManagerProvider);
  }

  /**
   * Callers of this method must set the three fields themselves before building any notification.
   */
  public static OffererNotifications newOffererNotifications() {
    return new OffererNotifications();
  }
}
