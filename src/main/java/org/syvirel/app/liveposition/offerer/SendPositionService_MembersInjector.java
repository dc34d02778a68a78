/*
 * Fills the seven injected fields of a SendPositionService from seven providers. The constructor
 * or create captures the providers once, and each injectMembers call asks every provider for a
 * value with get() and hands it to the matching static inject method, which assigns one field. The
 * static methods can also be called alone to set a single field. A provider that returns null
 * leaves that field null, since nothing here checks the values.
 */
package org.syvirel.app.liveposition.offerer;

import android.location.LocationManager;
import android.support.v4.app.NotificationManagerCompat;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.ride.offer.RideOfferApi;
import org.syvirel.app.liveposition.LivePositionAnalytics;
import org.syvirel.util.PermissionUtil;

/**
 * Sets the injected fields of SendPositionService directly, so they must stay non-private and in this package.
 */
public final class SendPositionService_MembersInjector implements MembersInjector<SendPositionService> {
  /**
   * Providers are kept rather than values, so each injection takes a fresh get(). Whether that
   * yields a new or a shared object depends on how each provider is scoped.
   */
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<RideOfferApi> rideOfferApiProvider;
  private final Provider<PermissionUtil> permissionUtilProvider;
  private final Provider<OffererNotifications> offererNotificationsProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<LivePositionAnalytics> livePositionAnalyticsProvider;
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  /**
   * All seven parameter types differ, so a mixed-up argument order fails to compile instead of
   * wiring a field to the wrong value.
   */
  public SendPositionService_MembersInjector(
      Provider<LocationManager> locationManagerProvider,
      Provider<RideOfferApi> rideOfferApiProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<OffererNotifications> offererNotificationsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LivePositionAnalytics> livePositionAnalyticsProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.rideOfferApiProvider = rideOfferApiProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.offererNotificationsProvider = offererNotificationsProvider;
    this.eventBusProvider = eventBusProvider;
    this.livePositionAnalyticsProvider = livePositionAnalyticsProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * Static entry point equal to the constructor; it stores the providers and calls none of them
   * yet.
   */
  public static MembersInjector<SendPositionService> create(
      Provider<LocationManager> locationManagerProvider,
      Provider<RideOfferApi> rideOfferApiProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<OffererNotifications> offererNotificationsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LivePositionAnalytics> livePositionAnalyticsProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new SendPositionService_MembersInjector(
        locationManagerProvider, rideOfferApiProvider, permissionUtilProvider, offererNotificationsProvider, eventBusProvider, livePositionAnalyticsProvider, notificationManagerProvider);
  }

  /**
   * Each call asks all seven providers again, so injecting two services gives each its own get()
   * results, set in the order listed.
   */
  @Override
  public void injectMembers(SendPositionService instance) {
    injectLocationManager(instance, locationManagerProvider.get());
    injectRideOfferApi(instance, rideOfferApiProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    injectOffererNotifications(instance, offererNotificationsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectLivePositionAnalytics(instance, livePositionAnalyticsProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  /**
   * Each static inject method writes exactly one field and nothing else; with no null check,
   * passing null clears the field.
   */
  public static void injectLocationManager(SendPositionService instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectRideOfferApi(SendPositionService instance, RideOfferApi rideOfferApi) {
    instance.rideOfferApi = rideOfferApi;
  }

  public static void injectPermissionUtil(SendPositionService instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  public static void injectOffererNotifications(SendPositionService instance, OffererNotifications offererNotifications) {
    instance.offererNotifications = offererNotifications;
  }

  public static void injectEventBus(SendPositionService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectLivePositionAnalytics(SendPositionService instance, LivePositionAnalytics livePositionAnalytics) {
    instance.livePositionAnalytics = livePositionAnalytics;
  }

  public static void injectNotificationManager(SendPositionService instance, NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
