/*
 * Fills the single injected field of an existing LivePositionAnalytics, resolving Analytics from
 * its provider on each injectMembers call.
 */
package org.syvirel.app.liveposition;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;

public final class LivePositionAnalytics_MembersInjector implements MembersInjector<LivePositionAnalytics> {
  private final Provider<Analytics> analyticsProvider;

  public LivePositionAnalytics_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LivePositionAnalytics> create(Provider<Analytics> analyticsProvider) {
    return new LivePositionAnalytics_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(LivePositionAnalytics instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Static so the factory can reuse it; it relies on the field being package-visible rather than
   * private.
   */
  public static void injectAnalytics(LivePositionAnalytics instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
