/*
 * Factory that supplies the GoogleAnalytics binding. On each get it pulls a Context and a
 * BuildInfo from their providers and passes them to provideGoogleAnalytics.
 */
package org.syvirel.analytics;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.android.gms.analytics.GoogleAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.info.BuildInfo;

public final class AnalyticsModule_ProvideGoogleAnalyticsFactory implements Factory<GoogleAnalytics> {
  private final AnalyticsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<BuildInfo> buildInfoProvider;

  public AnalyticsModule_ProvideGoogleAnalyticsFactory(
      AnalyticsModule module,
      Provider<Context> contextProvider,
      Provider<BuildInfo> buildInfoProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  @Nullable
  public GoogleAnalytics get() {  
    // Unlike the BuildInfo factory, this one has no null check, so when Play Services are
    // unavailable the null result is returned as is. The providers are read at call time, not in
    // the constructor.
    return module.provideGoogleAnalytics(contextProvider.get(), buildInfoProvider.get());
  }

  public static AnalyticsModule_ProvideGoogleAnalyticsFactory create(
      AnalyticsModule module,
      Provider<Context> contextProvider,
      Provider<BuildInfo> buildInfoProvider) {  
    return new AnalyticsModule_ProvideGoogleAnalyticsFactory(module, contextProvider, buildInfoProvider);
  }
}
