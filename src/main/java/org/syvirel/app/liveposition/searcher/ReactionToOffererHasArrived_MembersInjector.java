/*
 * Sets the five injected fields of an existing ReactionToOffererHasArrived from providers. The
 * providers are captured by the constructor or create. injectMembers asks each one for a value in
 * a fixed order (context, searcher notifications, event bus, notification manager, api) and hands
 * it to the matching static setter. ReactionToOffererHasArrived_Factory calls the same static
 * setters on new objects, so a change to a setter affects both paths.
 */
package org.syvirel.app.liveposition.searcher;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.SyvirelApi;

/**
 * Sets the injected fields of ReactionToOffererHasArrived directly, so they must stay non-private and in this package.
 */
public final class ReactionToOffererHasArrived_MembersInjector implements MembersInjector<ReactionToOffererHasArrived> {
  /**
   * Held as providers, so each injectMembers call gets values at that moment rather than when the
   * injector was made.
   */
  private final Provider<Context> contextProvider;
  private final Provider<SearcherNotifications> searcherNotificationsProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<NotificationManagerCompat> notificationManagerProvider;
  private final Provider<SyvirelApi> apiProvider;

  /**
   * All five parameter types differ, so a mixed-up order fails to compile.
   */
  public ReactionToOffererHasArrived_MembersInjector(
      Provider<Context> contextProvider,
      Provider<SearcherNotifications> searcherNotificationsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<SyvirelApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.searcherNotificationsProvider = searcherNotificationsProvider;
    this.eventBusProvider = eventBusProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ReactionToOffererHasArrived> create(
      Provider<Context> contextProvider,
      Provider<SearcherNotifications> searcherNotificationsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<SyvirelApi> apiProvider) {
    return new ReactionToOffererHasArrived_MembersInjector(
        contextProvider, searcherNotificationsProvider, eventBusProvider, notificationManagerProvider, apiProvider);
  }

  /**
   * Nothing here skips fields already set; calling it twice overwrites all five with fresh get()
   * results.
   */
  @Override
  public void injectMembers(ReactionToOffererHasArrived instance) {
    injectContext(instance, contextProvider.get());
    injectSearcherNotifications(instance, searcherNotificationsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectApi(instance, apiProvider.get());
  }

  /**
   * Each setter writes one package-visible field and returns nothing, and null is stored as is.
   */
  public static void injectContext(ReactionToOffererHasArrived instance, Context context) {
    instance.context = context;
  }

  public static void injectSearcherNotifications(ReactionToOffererHasArrived instance, SearcherNotifications searcherNotifications) {
    instance.searcherNotifications = searcherNotifications;
  }

  public static void injectEventBus(ReactionToOffererHasArrived instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectNotificationManager(ReactionToOffererHasArrived instance, NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectApi(ReactionToOffererHasArrived instance, SyvirelApi api) {
    instance.api = api;
  }
}
