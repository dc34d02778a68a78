/*
 * Dagger member injector for CompleteRegistrationRunner. It holds one provider per injected field;
 * injectMembers asks each provider for a value and writes it into the matching field of a given
 * instance. The public static setters let other code set a single field directly.
 */
package org.syvirel.login;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.api.SyvirelApi;
import org.syvirel.preferences.SyvirelSharedPreferences;

public final class CompleteRegistrationRunner_MembersInjector implements MembersInjector<CompleteRegistrationRunner> {
  /**
   * Each provider is queried on every injectMembers call, not once at construction.
   */
  private final Provider<SyvirelSharedPreferences> preferencesProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<SyvirelApi> apiProvider;

  public CompleteRegistrationRunner_MembersInjector(Provider<SyvirelSharedPreferences> preferencesProvider, Provider<Context> contextProvider, Provider<Analytics> analyticsProvider, Provider<SyvirelApi> apiProvider) {  
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<CompleteRegistrationRunner> create(Provider<SyvirelSharedPreferences> preferencesProvider, Provider<Context> contextProvider, Provider<Analytics> analyticsProvider, Provider<SyvirelApi> apiProvider) {  
      return new CompleteRegistrationRunner_MembersInjector(preferencesProvider, contextProvider, analyticsProvider, apiProvider);
  }

  /**
   * The runner's constructor reads preferences right after injection, so every field must be set
   * by the time this returns.
   */
  @Override
  public void injectMembers(CompleteRegistrationRunner instance) {  
    // Fields are assigned directly, so they must stay non-private, and this class must stay in
    // org.syvirel.login.
    injectPreferences(instance, preferencesProvider.get());
    injectContext(instance, contextProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectApi(instance, apiProvider.get());
  }

  /**
   * Plain assignment that overwrites any earlier value and accepts null.
   */
  public static void injectPreferences(CompleteRegistrationRunner instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectContext(CompleteRegistrationRunner instance, Context context) {
    instance.context = context;
  }

  public static void injectAnalytics(CompleteRegistrationRunner instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectApi(CompleteRegistrationRunner instance, SyvirelApi api) {
    instance.api = api;
  }
}
