/*
 * Assigns dependencies into an existing SearcherNotifications by writing its context,
 * notificationUtil and notificationManager fields directly. injectMembers pulls one value from
 * each stored provider and hands it to the matching static setter. SearcherNotifications_Factory
 * calls the same static setters after constructing an instance, so both paths set the three fields
 * the same way. Because the fields are written directly, they must be visible from this package.
 */
package org.syvirel.app.liveposition.searcher;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.app.util.NotificationUtil;

public final class SearcherNotifications_MembersInjector
    implements MembersInjector<SearcherNotifications> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationUtil> notificationUtilProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  public SearcherNotifications_MembersInjector(
      Provider<Context> contextProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificationUtilProvider = notificationUtilProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * Returns the injector typed as the interface, and each call makes a new injector bound to the
   * given providers.
   */
  public static MembersInjector<SearcherNotifications> create(
      Provider<Context> contextProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new SearcherNotifications_MembersInjector(
        contextProvider, notificationUtilProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(SearcherNotifications instance) {
    // Calls get() on each provider once per injection, in the order context, notification utility,
    // notification manager.
    injectContext(instance, contextProvider.get());
    injectNotificationUtil(instance, notificationUtilProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  /**
   * Overwrites whatever the field already holds, and passing null stores null.
   */
  public static void injectContext(SearcherNotifications instance, Context context) {
    instance.context = context;
  }

  public static void injectNotificationUtil(
      SearcherNotifications instance, NotificationUtil notificationUtil) {
    instance.notificationUtil = notificationUtil;
  }

  public static void injectNotificationManager(
      SearcherNotifications instance, NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
