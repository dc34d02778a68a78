/*
 * Builds AppRater instances for Dagger. get() calls the no-argument constructor, then sets
 * analytics, build info and preferences through AppRater_MembersInjector's static setters, taking
 * one value from each provider per call. create wraps the three providers. newAppRater returns an
 * instance with only what the constructor itself does, without the provider assignments.
 */
package org.syvirel.app.apprater;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.info.SyvirelBuildInfo;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * The AppRater constructor already injects itself through Syvirel.getComponent(). The fields are
 * then assigned again here, so the values from these providers win.
 */
public final class AppRater_Factory implements Factory<AppRater> {
  private final Provider<Analytics> analyticsProvider;
  private final Provider<SyvirelBuildInfo> buildInfoProvider;
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  public AppRater_Factory(Provider<Analytics> analyticsProvider, Provider<SyvirelBuildInfo> buildInfoProvider, Provider<SyvirelSharedPreferences> preferencesProvider) {  
    this.analyticsProvider = analyticsProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppRater get() {    
    // The constructor runs first because it yields the object the setters write into. Each get()
    // returns a new AppRater, so a single shared instance can only come from whoever caches the
    // result of this factory.
    AppRater instance = new AppRater();
    AppRater_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    AppRater_MembersInjector.injectBuildInfo(instance, buildInfoProvider.get());
    AppRater_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  public static AppRater_Factory create(Provider<Analytics> analyticsProvider, Provider<SyvirelBuildInfo> buildInfoProvider, Provider<SyvirelSharedPreferences> preferencesProvider) {    
    return new AppRater_Factory(analyticsProvider, buildInfoProvider, preferencesProvider);
  }

  /**
   * Proxies {@link AppRater#AppRater()}.
   */
  public static AppRater newAppRater() {    
    return new AppRater();
  }
}
