/*
 * Fills the six injected fields of DepartureIntentService from providers given at construction.
 * injectMembers asks each provider once per call, in declaration order, and passes each value to
 * its own static setter. create and the constructor take the providers in the same fixed order, so
 * callers must pass them in that order. The service needs all six fields set before onHandleIntent
 * runs.
 */
package org.syvirel.app.liveposition.offerer;

import android.support.v4.app.NotificationManagerCompat;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.ride.offer.RideOfferApi;
import org.syvirel.app.liveposition.LivePositionAnalytics;
import org.syvirel.util.PermissionUtil;

/**
 * Sets the injected fields of DepartureIntentService directly, so they must stay non-private and in this package.
 */
public final class DepartureIntentService_MembersInjector implements MembersInjector<DepartureIntentService> {
  /**
   * Each provider is kept as is and asked anew on every injectMembers call, so whether two
   * services share one value depends on the provider.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<RideOfferApi> rideOfferApiProvider;
  private final Provider<PermissionUtil> permissionUtilProvider;
  private final Provider<OffererNotifications> offererNotificationsProvider;
  private final Provider<LivePositionAnalytics> livePositionAnalyticsProvider;
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  public DepartureIntentService_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<RideOfferApi> rideOfferApiProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<OffererNotifications> offererNotificationsProvider,
      Provider<LivePositionAnalytics> livePositionAnalyticsProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.rideOfferApiProvider = rideOfferApiProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.offererNotificationsProvider = offererNotificationsProvider;
    this.livePositionAnalyticsProvider = livePositionAnalyticsProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<DepartureIntentService> create(
      Provider<EventBus> eventBusProvider,
      Provider<RideOfferApi> rideOfferApiProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<OffererNotifications> offererNotificationsProvider,
      Provider<LivePositionAnalytics> livePositionAnalyticsProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    // Only forwards to the constructor, with the same argument order.
    return new DepartureIntentService_MembersInjector(
        eventBusProvider, rideOfferApiProvider, permissionUtilProvider, offererNotificationsProvider, livePositionAnalyticsProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(DepartureIntentService instance) {
    // Each call sets a separate field; if a provider's get throws, the fields after it stay null.
    injectEventBus(instance, eventBusProvider.get());
    injectRideOfferApi(instance, rideOfferApiProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    injectOffererNotifications(instance, offererNotificationsProvider.get());
    injectLivePositionAnalytics(instance, livePositionAnalyticsProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  /**
   * Each static setter can also be called alone to set a single field without the other providers.
   */
  public static void injectEventBus(DepartureIntentService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRideOfferApi(DepartureIntentService instance, RideOfferApi rideOfferApi) {
    instance.rideOfferApi = rideOfferApi;
  }

  public static void injectPermissionUtil(DepartureIntentService instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  /**
   * This instance is what shows the reminder again when departing fails with an IOException.
   */
  public static void injectOffererNotifications(DepartureIntentService instance, OffererNotifications offererNotifications) {
    instance.offererNotifications = offererNotifications;
  }

  public static void injectLivePositionAnalytics(DepartureIntentService instance, LivePositionAnalytics livePositionAnalytics) {
    instance.livePositionAnalytics = livePositionAnalytics;
  }

  /**
   * The service uses this manager to cancel the departure reminder when it is started from that
   * reminder.
   */
  public static void injectNotificationManager(DepartureIntentService instance, NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
