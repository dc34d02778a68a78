/*
 * Builds a CreateRideAnalytics by calling its no-argument constructor and then setting the
 * analytics field through CreateRideAnalytics_MembersInjector, so get returns a new object on
 * every call. newCreateRideAnalytics skips that step and returns an instance whose analytics field
 * is unset.
 */
package org.syvirel.app.ride;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;

public final class CreateRideAnalytics_Factory implements Factory<CreateRideAnalytics> {
  private final Provider<Analytics> analyticsProvider;

  public CreateRideAnalytics_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CreateRideAnalytics get() {
    CreateRideAnalytics instance = new CreateRideAnalytics();
    CreateRideAnalytics_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  public static CreateRideAnalytics_Factory create(Provider<Analytics> analyticsProvider) {
    return new CreateRideAnalytics_Factory(analyticsProvider);
  }

  public static CreateRideAnalytics newCreateRideAnalytics() {
    return new CreateRideAnalytics();
  }
}
