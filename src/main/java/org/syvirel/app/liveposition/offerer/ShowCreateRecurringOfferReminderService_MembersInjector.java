/*
 * Fills the three injected fields of a ShowCreateRecurringOfferReminderService. The constructor or
 * create keeps one provider per field. injectMembers asks each provider for a value and passes it
 * to the static inject method for that field, in the order RideOfferApi, Gson,
 * OffererNotifications.
 */
package org.syvirel.app.liveposition.offerer;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.ride.offer.RideOfferApi;

/**
 * Sets the injected fields of ShowCreateRecurringOfferReminderService directly, so they must stay non-private and in this package.
 */
public final class ShowCreateRecurringOfferReminderService_MembersInjector implements MembersInjector<ShowCreateRecurringOfferReminderService> {
  /**
   * Providers, not values, are held, so every injectMembers call takes a fresh get().
   */
  private final Provider<RideOfferApi> rideOfferApiProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<OffererNotifications> offererNotificationsProvider;

  public ShowCreateRecurringOfferReminderService_MembersInjector(
      Provider<RideOfferApi> rideOfferApiProvider,
      Provider<Gson> gsonProvider,
      Provider<OffererNotifications> offererNotificationsProvider) {
    this.rideOfferApiProvider = rideOfferApiProvider;
    this.gsonProvider = gsonProvider;
    this.offererNotificationsProvider = offererNotificationsProvider;
  }

  public static MembersInjector<ShowCreateRecurringOfferReminderService> create(
      Provider<RideOfferApi> rideOfferApiProvider,
      Provider<Gson> gsonProvider,
      Provider<OffererNotifications> offererNotificationsProvider) {
    return new ShowCreateRecurringOfferReminderService_MembersInjector(
        rideOfferApiProvider, gsonProvider, offererNotificationsProvider);
  }

  @Override
  public void injectMembers(ShowCreateRecurringOfferReminderService instance) {
    injectRideOfferApi(instance, rideOfferApiProvider.get());
    injectGson(instance, gsonProvider.get());
    injectOffererNotifications(instance, offererNotificationsProvider.get());
  }

  /**
   * Each static setter assigns one field with no check, so a null value leaves the field null;
   * they can be called alone.
   */
  public static void injectRideOfferApi(ShowCreateRecurringOfferReminderService instance, RideOfferApi rideOfferApi) {
    instance.rideOfferApi = rideOfferApi;
  }

  public static void injectGson(ShowCreateRecurringOfferReminderService instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectOffererNotifications(ShowCreateRecurringOfferReminderService instance, OffererNotifications offererNotifications) {
    instance.offererNotifications = offererNotifications;
  }
}
