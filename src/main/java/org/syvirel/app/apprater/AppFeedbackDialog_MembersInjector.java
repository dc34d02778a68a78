/*
 * Fills the three @Inject fields of AppFeedbackDialog, and of any subclass passed in, from Dagger
 * Providers. injectMembers pulls one value from each provider in turn (preferences, then build
 * info, then analytics) and hands it to the matching static setter. The setters can also be called
 * on their own to assign a single field without going through a provider.
 */
package org.syvirel.app.apprater;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.info.SyvirelBuildInfo;
import org.syvirel.preferences.SyvirelSharedPreferences;

public final class AppFeedbackDialog_MembersInjector implements MembersInjector<AppFeedbackDialog> {
  private final Provider<SyvirelSharedPreferences> preferencesProvider;
  private final Provider<SyvirelBuildInfo> buildInfoProvider;
  private final Provider<Analytics> analyticsProvider;

  public AppFeedbackDialog_MembersInjector(Provider<SyvirelSharedPreferences> preferencesProvider, Provider<SyvirelBuildInfo> buildInfoProvider, Provider<Analytics> analyticsProvider) {  
    this.preferencesProvider = preferencesProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AppFeedbackDialog> create(Provider<SyvirelSharedPreferences> preferencesProvider, Provider<SyvirelBuildInfo> buildInfoProvider, Provider<Analytics> analyticsProvider) {    
    return new AppFeedbackDialog_MembersInjector(preferencesProvider, buildInfoProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AppFeedbackDialog instance) {    
    // Each call to injectMembers calls get() again, so whether dialogs share the same instances
    // depends on the providers' scopes, not on this class.
    injectPreferences(instance, preferencesProvider.get());
    injectBuildInfo(instance, buildInfoProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
  
  public static void injectPreferences(AppFeedbackDialog instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }
  
  public static void injectBuildInfo(AppFeedbackDialog instance, SyvirelBuildInfo buildInfo) {
    instance.buildInfo = buildInfo;
  }
  
  public static void injectAnalytics(AppFeedbackDialog instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
