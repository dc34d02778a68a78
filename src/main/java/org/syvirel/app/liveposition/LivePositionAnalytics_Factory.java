/*
 * Dagger factory that creates a new LivePositionAnalytics on each get() call: it calls the empty
 * constructor first, then sets the analytics field through the members injector.
 */
package org.syvirel.app.liveposition;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;

public final class LivePositionAnalytics_Factory implements Factory<LivePositionAnalytics> {
  private final Provider<Analytics> analyticsProvider;

  public LivePositionAnalytics_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LivePositionAnalytics get() {
    LivePositionAnalytics instance = new LivePositionAnalytics();
    LivePositionAnalytics_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  public static LivePositionAnalytics_Factory create(Provider<Analytics> analyticsProvider) {
    return new LivePositionAnalytics_Factory(analyticsProvider);
  }

  /**
   * Returns an instance with analytics unset; any tracking call on it throws until the field is
   * injected.
   */
  public static LivePositionAnalytics newLivePositionAnalytics() {
    return new LivePositionAnalytics();
  }
}
