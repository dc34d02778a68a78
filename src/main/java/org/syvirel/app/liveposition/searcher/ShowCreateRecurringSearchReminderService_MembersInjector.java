/*
 * Fills the rideSearchApi and searcherNotifications fields of an already created
 * ShowCreateRecurringSearchReminderService. injectMembers takes one value from each provider and
 * passes it to the matching static setter, which writes the package-visible field directly.
 * Android creates the service through its no-argument constructor, so these dependencies arrive as
 * field writes after construction rather than as constructor arguments.
 */
package org.syvirel.app.liveposition.searcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.ride.search.RideSearchApi;

public final class ShowCreateRecurringSearchReminderService_MembersInjector
    implements MembersInjector<ShowCreateRecurringSearchReminderService> {
  private final Provider<RideSearchApi> rideSearchApiProvider;

  private final Provider<SearcherNotifications> searcherNotificationsProvider;

  public ShowCreateRecurringSearchReminderService_MembersInjector(
      Provider<RideSearchApi> rideSearchApiProvider,
      Provider<SearcherNotifications> searcherNotificationsProvider) {
    this.rideSearchApiProvider = rideSearchApiProvider;
    this.searcherNotificationsProvider = searcherNotificationsProvider;
  }

  public static MembersInjector<ShowCreateRecurringSearchReminderService> create(
      Provider<RideSearchApi> rideSearchApiProvider,
      Provider<SearcherNotifications> searcherNotificationsProvider) {
    return new ShowCreateRecurringSearchReminderService_MembersInjector(
        rideSearchApiProvider, searcherNotificationsProvider);
  }

  @Override
  public void injectMembers(ShowCreateRecurringSearchReminderService instance) {
    // Each call resolves both providers again, the API first and then the notifications.
    injectRideSearchApi(instance, rideSearchApiProvider.get());
    injectSearcherNotifications(instance, searcherNotificationsProvider.get());
  }

  public static void injectRideSearchApi(
      ShowCreateRecurringSearchReminderService instance, RideSearchApi rideSearchApi) {
    instance.rideSearchApi = rideSearchApi;
  }

  public static void injectSearcherNotifications(
      ShowCreateRecurringSearchReminderService instance,
      SearcherNotifications searcherNotifications) {
    instance.searcherNotifications = searcherNotifications;
  }
}
