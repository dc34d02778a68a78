/*
 * Fills the package-private analytics field of an existing RideDetailAnalytics. The value comes
 * from the provider on each injectMembers call, or from the caller through the static
 * injectAnalytics.
 */
package org.syvirel.app.ride.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;

public final class RideDetailAnalytics_MembersInjector implements MembersInjector<RideDetailAnalytics> {
  private final Provider<Analytics> analyticsProvider;

  public RideDetailAnalytics_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<RideDetailAnalytics> create(Provider<Analytics> analyticsProvider) {
    return new RideDetailAnalytics_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(RideDetailAnalytics instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(RideDetailAnalytics instance, Analytics analytics) {
    // A plain field write, possible because this class is in the same package as
    // RideDetailAnalytics.
    instance.analytics = analytics;
  }
}
