/*
 * Builds SearcherNotifications instances for Dagger. get() constructs one with the no-argument
 * constructor and then fills its context, notification utility and notification manager fields
 * through the static setters of SearcherNotifications_MembersInjector. Each call to get() asks
 * every provider again and returns a new object, so any sharing depends on how the providers are
 * scoped.
 */
package org.syvirel.app.liveposition.searcher;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.app.util.NotificationUtil;

public final class SearcherNotifications_Factory implements Factory<SearcherNotifications> {
  /**
   * Providers are held rather than their values, so each dependency is resolved only when get()
   * runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NotificationUtil> notificationUtilProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  public SearcherNotifications_Factory(
      Provider<Context> contextProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificationUtilProvider = notificationUtilProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public SearcherNotifications get() {
    // Field injection needs the object to exist first, so the three fields are assigned after
    // construction and before the instance is returned.
    SearcherNotifications instance = new SearcherNotifications();
    SearcherNotifications_MembersInjector.injectContext(instance, contextProvider.get());
    SearcherNotifications_MembersInjector.injectNotificationUtil(
        instance, notificationUtilProvider.get());
    SearcherNotifications_MembersInjector.injectNotificationManager(
        instance, notificationManagerProvider.get());
    return instance;
  }

  public static SearcherNotifications_Factory create(
      Provider<Context> contextProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new SearcherNotifications_Factory(
        contextProvider, notificationUtilProvider, notificationManagerProvider);
  }

  /**
   * Runs none of the setters, so the context, notification utility and notification manager are
   * not assigned by this call.
   */
  public static SearcherNotifications newSearcherNotifications() {
    return new SearcherNotifications();
  }
}
