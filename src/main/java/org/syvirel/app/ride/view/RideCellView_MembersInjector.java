/*
 * Assigns the FreshlyCreatedRides field of RideCellView from a Dagger provider. injectMembers asks
 * the provider each time and passes the value to the static method, which writes the
 * package-private field and can also be called directly.
 */
package org.syvirel.app.ride.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.app.ride.FreshlyCreatedRides;

public final class RideCellView_MembersInjector implements MembersInjector<RideCellView> {
  private final Provider<FreshlyCreatedRides> freshlyCreatedRidesProvider;

  public RideCellView_MembersInjector(Provider<FreshlyCreatedRides> freshlyCreatedRidesProvider) {
    this.freshlyCreatedRidesProvider = freshlyCreatedRidesProvider;
  }

  public static MembersInjector<RideCellView> create(Provider<FreshlyCreatedRides> freshlyCreatedRidesProvider) {
    return new RideCellView_MembersInjector(freshlyCreatedRidesProvider);
  }

  @Override
  public void injectMembers(RideCellView instance) {
    // One provider lookup per injected view.
    injectFreshlyCreatedRides(instance, freshlyCreatedRidesProvider.get());
  }

  public static void injectFreshlyCreatedRides(RideCellView instance, FreshlyCreatedRides freshlyCreatedRides) {
    instance.freshlyCreatedRides = freshlyCreatedRides;
  }
}
