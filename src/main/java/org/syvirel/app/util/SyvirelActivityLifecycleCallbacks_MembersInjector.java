/*
 * Dagger members injector that sets the preferences and analytics fields of an existing
 * SyvirelActivityLifecycleCallbacks. injectMembers asks each provider for a value on every call.
 * SyvirelActivityLifecycleCallbacks_Factory also calls the static setters after it constructs an
 * instance.
 */
package org.syvirel.app.util;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.preferences.SyvirelSharedPreferences;

public final class SyvirelActivityLifecycleCallbacks_MembersInjector implements MembersInjector<SyvirelActivityLifecycleCallbacks> {
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  public SyvirelActivityLifecycleCallbacks_MembersInjector(Provider<SyvirelSharedPreferences> preferencesProvider, Provider<Analytics> analyticsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SyvirelActivityLifecycleCallbacks> create(Provider<SyvirelSharedPreferences> preferencesProvider, Provider<Analytics> analyticsProvider) {
    return new SyvirelActivityLifecycleCallbacks_MembersInjector(preferencesProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SyvirelActivityLifecycleCallbacks instance) {
    // Preferences are set before analytics.
    injectPreferences(instance, preferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPreferences(SyvirelActivityLifecycleCallbacks instance, SyvirelSharedPreferences preferences) {
    // Writes the field directly, so both fields must stay non-private in
    // SyvirelActivityLifecycleCallbacks.
    instance.preferences = preferences;
  }

  public static void injectAnalytics(SyvirelActivityLifecycleCallbacks instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
