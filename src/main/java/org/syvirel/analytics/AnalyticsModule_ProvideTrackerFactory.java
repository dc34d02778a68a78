/*
 * Factory for the Tracker binding. Each get resolves Context, BuildInfo and GoogleAnalytics from
 * their providers and hands them to provideTracker. It keeps no state beyond the module and the
 * three providers, so any caching depends on the providers passed in.
 */
package org.syvirel.analytics;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.info.BuildInfo;

public final class AnalyticsModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final AnalyticsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<BuildInfo> buildInfoProvider;
  private final Provider<GoogleAnalytics> analyticsProvider;

  public AnalyticsModule_ProvideTrackerFactory(
      AnalyticsModule module,
      Provider<Context> contextProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<GoogleAnalytics> analyticsProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  @Nullable
  public Tracker get() {  
    // A null GoogleAnalytics yields a null Tracker, which is returned unchecked.
    return module.provideTracker(contextProvider.get(), buildInfoProvider.get(), analyticsProvider.get());
  }

  public static AnalyticsModule_ProvideTrackerFactory create(
      AnalyticsModule module,
      Provider<Context> contextProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<GoogleAnalytics> analyticsProvider) {  
    return new AnalyticsModule_ProvideTrackerFactory(module, contextProvider, buildInfoProvider, analyticsProvider);
  }
}
