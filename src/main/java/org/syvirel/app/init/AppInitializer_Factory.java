/*
 * Dagger factory for AppInitializer that keeps three providers and builds a new initializer on
 * each get() call; create only wraps the given providers.
 */
package org.syvirel.app.init;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.preferences.SyvirelSharedPreferences;

public final class AppInitializer_Factory implements Factory<AppInitializer> {
  private final Provider<Context> contextProvider;
  private final Provider<SyvirelSharedPreferences> preferencesProvider;
  private final Provider<Analytics> analyticsProvider;

  public AppInitializer_Factory(Provider<Context> contextProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<Analytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AppInitializer get() {
    // Context and preferences are resolved here, but the Analytics provider itself is handed over,
    // so Analytics is obtained only when the initializer's run() reaches initAnalytics.
    return new AppInitializer(contextProvider.get(), preferencesProvider.get(), analyticsProvider);
  }

  public static AppInitializer_Factory create(Provider<Context> contextProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<Analytics> analyticsProvider) {
    return new AppInitializer_Factory(contextProvider, preferencesProvider, analyticsProvider);
  }
}
