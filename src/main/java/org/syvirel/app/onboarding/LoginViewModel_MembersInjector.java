/*
 * Sets LoginViewModel's preferences, loginManager and api fields from three providers, asking each
 * provider once per injectMembers call. The view model calls component injection from its own
 * constructor, so these fields are filled before the constructor returns and before any login
 * call. The static inject methods set one field from a value the caller already holds.
 */
package org.syvirel.app.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.SyvirelApi;
import org.syvirel.login.LoginManager;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Assigns the preferences, loginManager and api fields of LoginViewModel directly, so they must
 * stay non-private.
 */
public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<SyvirelApi> apiProvider;

  /**
   * Keeps the providers, not their values; each injected view model gets what the providers return
   * at that time.
   */
  public LoginViewModel_MembersInjector(Provider<SyvirelSharedPreferences> preferencesProvider, Provider<LoginManager> loginManagerProvider, Provider<SyvirelApi> apiProvider) {
    this.preferencesProvider = preferencesProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Same as calling the constructor.
   */
  public static MembersInjector<LoginViewModel> create(Provider<SyvirelSharedPreferences> preferencesProvider, Provider<LoginManager> loginManagerProvider, Provider<SyvirelApi> apiProvider) {
    return new LoginViewModel_MembersInjector(preferencesProvider, loginManagerProvider, apiProvider);
  }

  @Override
  public void injectMembers(LoginViewModel instance) {
    // Order is preferences, loginManager, api; none of the assignments reads another field.
    injectPreferences(instance, preferencesProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectApi(instance, apiProvider.get());
  }

  public static void injectPreferences(LoginViewModel instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectLoginManager(LoginViewModel instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  /**
   * Plain assignment with no null check: a null argument leaves the field null.
   */
  public static void injectApi(LoginViewModel instance, SyvirelApi api) {
    instance.api = api;
  }
}
