/*
 * Holds the five providers that ReactionToOffererHasArrived's fields need. It calls the setters of
 * ReactionToOffererHasArrived_MembersInjector instead of assigning fields itself, so both classes
 * set fields the same way. get() never caches; whether callers share one instance depends on how
 * this factory is wrapped.
 */
package org.syvirel.app.liveposition.searcher;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.SyvirelApi;

/**
 * Each get() builds a new ReactionToOffererHasArrived and fills its fields from the providers.
 * newReactionToOffererHasArrived returns one with those fields unset.
 */
public final class ReactionToOffererHasArrived_Factory implements Factory<ReactionToOffererHasArrived> {
  private final Provider<Context> contextProvider;
  private final Provider<SearcherNotifications> searcherNotificationsProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<NotificationManagerCompat> notificationManagerProvider;
  private final Provider<SyvirelApi> apiProvider;

  public ReactionToOffererHasArrived_Factory(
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

  @Override
  public ReactionToOffererHasArrived get() {
    // The constructor takes no parameters, so every dependency arrives through the setters below,
    // in the same order as the injector's injectMembers.
    ReactionToOffererHasArrived instance = new ReactionToOffererHasArrived();
    ReactionToOffererHasArrived_MembersInjector.injectContext(instance, contextProvider.get());
    ReactionToOffererHasArrived_MembersInjector.injectSearcherNotifications(instance, searcherNotificationsProvider.get());
    ReactionToOffererHasArrived_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    ReactionToOffererHasArrived_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    ReactionToOffererHasArrived_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  /**
   * Same as the constructor; it stores the providers and calls none of them.
   */
  public static ReactionToOffererHasArrived_Factory create(
      Provider<Context> contextProvider,
      Provider<SearcherNotifications> searcherNotificationsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<SyvirelApi> apiProvider) {
    return new ReactionToOffererHasArrived_Factory(
        contextProvider, searcherNotificationsProvider, eventBusProvider, notificationManagerProvider, apiProvider);
  }

  /**
   * The fields of the returned object stay null, so they must be set, for example through the
   * injector, before informOfferer runs, which reads context and api.
   */
  public static ReactionToOffererHasArrived newReactionToOffererHasArrived() {
    return new ReactionToOffererHasArrived();
  }
}
