/*
 * Assigns AppRater's analytics, build info and preferences fields from Dagger Providers.
 * injectMembers fetches one value from each provider in that fixed order and passes it to the
 * matching static setter. AppRater_Factory.get also calls those setters directly right after
 * constructing an instance.
 */
package org.syvirel.app.apprater;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.info.SyvirelBuildInfo;
import org.syvirel.preferences.SyvirelSharedPreferences;

public final class AppRater_MembersInjector implements MembersInjector<AppRater> {
  private final Provider<Analytics> analyticsProvider;
  private final Provider<SyvirelBuildInfo> buildInfoProvider;
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  public AppRater_MembersInjector(Provider<Analytics> analyticsProvider, Provider<SyvirelBuildInfo> buildInfoProvider, Provider<SyvirelSharedPreferences> preferencesProvider) {  
    this.analyticsProvider = analyticsProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AppRater> create(Provider<Analytics> analyticsProvider, Provider<SyvirelBuildInfo> buildInfoProvider, Provider<SyvirelSharedPreferences> preferencesProvider) {    
    return new AppRater_MembersInjector(analyticsProvider, buildInfoProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(AppRater instance) {    
    injectAnalytics(instance, analyticsProvider.get());
    injectBuildInfo(instance, buildInfoProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }
  
  /**
   * A plain field write with no null check, so a null passed here is stored as is and only
   * surfaces when AppRater later uses the field.
   */
  public static void injectAnalytics(AppRater instance, Analytics analytics) {
    instance.analytics = analytics;
  }
  
  public static void injectBuildInfo(AppRater instance, SyvirelBuildInfo buildInfo) {
    instance.buildInfo = buildInfo;
  }
  
  public static void injectPreferences(AppRater instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
