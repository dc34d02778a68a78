/*
 * Sets the two API fields of a CreateRideCallable from providers stored at construction.
 * injectMembers fetches the offer API and then the search API, handing each to a public static
 * setter that writes the field directly. The setters can also be used alone with values already at
 * hand.
 */
package org.syvirel.app.ride;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.ride.offer.RideOfferApi;
import org.syvirel.api.ride.search.RideSearchApi;

public final class CreateRideCallable_MembersInjector implements MembersInjector<CreateRideCallable> {
  private final Provider<RideOfferApi> rideOfferApiProvider;

  private final Provider<RideSearchApi> rideSearchApiProvider;

  public CreateRideCallable_MembersInjector(
      Provider<RideOfferApi> rideOfferApiProvider, Provider<RideSearchApi> rideSearchApiProvider) {
    this.rideOfferApiProvider = rideOfferApiProvider;
    this.rideSearchApiProvider = rideSearchApiProvider;
  }

  public static MembersInjector<CreateRideCallable> create(
      Provider<RideOfferApi> rideOfferApiProvider, Provider<RideSearchApi> rideSearchApiProvider) {
    return new CreateRideCallable_MembersInjector(rideOfferApiProvider, rideSearchApiProvider);
  }

  /**
   * If the offer provider throws, rideSearchApi is not set, since the two calls run in sequence.
   */
  @Override
  public void injectMembers(CreateRideCallable instance) {
    injectRideOfferApi(instance, rideOfferApiProvider.get());
    injectRideSearchApi(instance, rideSearchApiProvider.get());
  }

  public static void injectRideOfferApi(CreateRideCallable instance, RideOfferApi rideOfferApi) {
    instance.rideOfferApi = rideOfferApi;
  }

  public static void injectRideSearchApi(CreateRideCallable instance, RideSearchApi rideSearchApi) {
    instance.rideSearchApi = rideSearchApi;
  }
}
