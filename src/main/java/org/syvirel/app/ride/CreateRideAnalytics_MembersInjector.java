/*
 * Sets the one injected field of an existing CreateRideAnalytics. injectMembers fetches an
 * Analytics from the stored provider at call time. The static injectAnalytics lets
 * CreateRideAnalytics_Factory set the same field with a value it already holds.
 */
package org.syvirel.app.ride;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;

public final class CreateRideAnalytics_MembersInjector implements MembersInjector<CreateRideAnalytics> {
  private final Provider<Analytics> analyticsProvider;

  public CreateRideAnalytics_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CreateRideAnalytics> create(Provider<Analytics> analyticsProvider) {
    return new CreateRideAnalytics_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(CreateRideAnalytics instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(CreateRideAnalytics instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
