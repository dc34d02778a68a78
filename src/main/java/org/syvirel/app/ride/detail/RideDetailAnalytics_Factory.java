/*
 * Builds a RideDetailAnalytics by calling its empty constructor, then writing an Analytics from
 * the provider into its field through the members injector. Each get call makes a new instance.
 */
package org.syvirel.app.ride.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;

public final class RideDetailAnalytics_Factory implements Factory<RideDetailAnalytics> {
  private final Provider<Analytics> analyticsProvider;

  public RideDetailAnalytics_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RideDetailAnalytics get() {
    RideDetailAnalytics instance = new RideDetailAnalytics();
    RideDetailAnalytics_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  public static RideDetailAnalytics_Factory create(Provider<Analytics> analyticsProvider) {
    return new RideDetailAnalytics_Factory(analyticsProvider);
  }

  /**
   * Returns an instance whose analytics field is still unset.
   */
  public static RideDetailAnalytics newRideDetailAnalytics() {
    return new RideDetailAnalytics();
  }
}
