/*
 * Sets the analytics field of a DashboardAdapter from a Provider, either through injectMembers or
 * through the static injectAnalytics.
 */
package org.syvirel.app.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;

public final class DashboardAdapter_MembersInjector implements MembersInjector<DashboardAdapter> {
  private final Provider<Analytics> analyticsProvider;

  public DashboardAdapter_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(DashboardAdapter instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static MembersInjector<DashboardAdapter> create(Provider<Analytics> analyticsProvider) {
    return new DashboardAdapter_MembersInjector(analyticsProvider);
  }

  public static void injectAnalytics(DashboardAdapter instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
