/*
 * Assigns the ride API, route API and Gson fields of the map presenter. Each injectMembers call
 * takes one value from each provider and passes it to the matching static setter. create and the
 * constructor take the providers in the same order.
 */
package org.syvirel.app.ride.match;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.ride.RxRideApi;
import org.syvirel.api.route.RxRouteApi;

/**
 * Sets the injected fields of RideMatchMapPresenter directly, so they must stay non-private and in this package.
 */
public final class RideMatchMapPresenter_MembersInjector implements MembersInjector<RideMatchMapPresenter> {
  private final Provider<RxRideApi> rxRideApiProvider;
  private final Provider<RxRouteApi> rxRouteApiProvider;
  private final Provider<Gson> gsonProvider;

  public RideMatchMapPresenter_MembersInjector(
      Provider<RxRideApi> rxRideApiProvider,
      Provider<RxRouteApi> rxRouteApiProvider,
      Provider<Gson> gsonProvider) {
    this.rxRideApiProvider = rxRideApiProvider;
    this.rxRouteApiProvider = rxRouteApiProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<RideMatchMapPresenter> create(
      Provider<RxRideApi> rxRideApiProvider,
      Provider<RxRouteApi> rxRouteApiProvider,
      Provider<Gson> gsonProvider) {
    return new RideMatchMapPresenter_MembersInjector(
        rxRideApiProvider, rxRouteApiProvider, gsonProvider);
  }

  @Override
  public void injectMembers(RideMatchMapPresenter instance) {
    // Each field is set exactly once, and the fields do not depend on each other, so the order of
    // these calls does not matter.
    injectRxRideApi(instance, rxRideApiProvider.get());
    injectRxRouteApi(instance, rxRouteApiProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Static, so a single field can be set without an injector instance. The value is stored without
   * a null check.
   */
  public static void injectRxRideApi(RideMatchMapPresenter instance, RxRideApi rxRideApi) {
    instance.rxRideApi = rxRideApi;
  }

  public static void injectRxRouteApi(RideMatchMapPresenter instance, RxRouteApi rxRouteApi) {
    instance.rxRouteApi = rxRouteApi;
  }

  public static void injectGson(RideMatchMapPresenter instance, Gson gson) {
    instance.gson = gson;
  }
}
