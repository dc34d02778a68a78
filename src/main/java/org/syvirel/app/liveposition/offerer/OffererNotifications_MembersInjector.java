/*
 * Fills the context, NotificationUtil and notification manager fields of an existing
 * OffererNotifications. injectMembers asks each of the three providers once per call and passes
 * the value to the matching static setter. OffererNotifications_Factory calls these setters itself
 * after construction instead of calling injectMembers.
 */
package org.syvirel.app.liveposition.offerer;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.app.util.NotificationUtil;

/**
 * Sets the injected fields of OffererNotifications directly, so they must stay non-private and in this package.
 */
public final class OffererNotifications_MembersInjector implements MembersInjector<OffererNotifications> {
  /**
   * Providers are asked on every injectMembers call, not once at construction.
   */
  private final Provider<Context> contextProvider;
  private final Provider<NotificationUtil> notificationUtilProvider;
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  public OffererNotifications_MembersInjector(
      Provider<Context> contextProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificationUtilProvider = notificationUtilProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<OffererNotifications> create(
      Provider<Context> contextProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new OffererNotifications_MembersInjector(
        contextProvider, notificationUtilProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(OffererNotifications instance) {
    // Each setter writes a separate field, so if a provider throws, the fields after it stay null.
    injectContext(instance, contextProvider.get());
    injectNotificationUtil(instance, notificationUtilProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  /**
   * Every notification and PendingIntent of the instance is built with the context set here.
   */
  public static void injectContext(OffererNotifications instance, Context context) {
    instance.context = context;
  }

  public static void injectNotificationUtil(OffererNotifications instance, NotificationUtil notificationUtil) {
    instance.notificationUtil = notificationUtil;
  }

  public static void injectNotificationManager(OffererNotifications instance, NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
