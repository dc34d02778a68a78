/*
 * Gives RegistrationViewModel its four dependencies. The constructor or create() keeps one
 * provider per dependency. Each injectMembers() call asks every provider once and writes the
 * fields through the matching static inject methods, in the order api, preferences, analytics,
 * login manager. Each static method writes exactly one field and can also be called directly, for
 * example to set a single dependency.
 */
package org.syvirel.app.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.api.SyvirelApi;
import org.syvirel.login.LoginManager;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Assigns the four injected fields of RegistrationViewModel directly, so they must stay
 * non-private.
 */
public final class RegistrationViewModel_MembersInjector implements MembersInjector<RegistrationViewModel> {
  /**
   * Each of the four providers is held for the lifetime of this injector and asked again for every
   * injected view model.
   */
  private final Provider<SyvirelApi> apiProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public RegistrationViewModel_MembersInjector(Provider<SyvirelApi> apiProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<Analytics> analyticsProvider, Provider<LoginManager> loginManagerProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<RegistrationViewModel> create(Provider<SyvirelApi> apiProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<Analytics> analyticsProvider, Provider<LoginManager> loginManagerProvider) {
    return new RegistrationViewModel_MembersInjector(apiProvider, preferencesProvider, analyticsProvider, loginManagerProvider);
  }

  @Override
  public void injectMembers(RegistrationViewModel instance) {
    // None of the assignments reads another field, so their order does not affect the result.
    injectApi(instance, apiProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
  }

  public static void injectApi(RegistrationViewModel instance, SyvirelApi api) {
    instance.api = api;
  }

  public static void injectPreferences(RegistrationViewModel instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAnalytics(RegistrationViewModel instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectLoginManager(RegistrationViewModel instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }
}
