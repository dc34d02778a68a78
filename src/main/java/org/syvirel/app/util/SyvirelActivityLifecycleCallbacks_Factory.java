/*
 * Dagger factory for SyvirelActivityLifecycleCallbacks that reuses the members injector's static
 * setters. get asks each provider once per call, preferences before analytics.
 */
package org.syvirel.app.util;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Dagger factory that builds a new SyvirelActivityLifecycleCallbacks on every get() call. Both
 * fields are injected before the instance is returned.
 */
public final class SyvirelActivityLifecycleCallbacks_Factory implements Factory<SyvirelActivityLifecycleCallbacks> {
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  public SyvirelActivityLifecycleCallbacks_Factory(Provider<SyvirelSharedPreferences> preferencesProvider, Provider<Analytics> analyticsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SyvirelActivityLifecycleCallbacks get() {
    // The instance is built with the no-argument constructor, so its fields stay null until both
    // setters run.
    SyvirelActivityLifecycleCallbacks instance = new SyvirelActivityLifecycleCallbacks();
    SyvirelActivityLifecycleCallbacks_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    SyvirelActivityLifecycleCallbacks_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  public static SyvirelActivityLifecycleCallbacks_Factory create(Provider<SyvirelSharedPreferences> preferencesProvider, Provider<Analytics> analyticsProvider) {
    // create only wraps the providers; nothing is resolved until get.
    return new SyvirelActivityLifecycleCallbacks_Factory(preferencesProvider, analyticsProvider);
  }

  /**
   * Returns a bare instance with preferences and analytics left unset.
   */
  public static SyvirelActivityLifecycleCallbacks newSyvirelActivityLifecycleCallbacks() {
    return new SyvirelActivityLifecycleCallbacks();
  }
}
