/*
 * Sets LoginActivity's preferences and loading-overlay helper from two providers, asking each
 * provider once per injectMembers call. The static inject methods set one field from a value the
 * caller already holds, for example when wiring the activity by hand.
 */
package org.syvirel.app.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Assigns LoginActivity.preferences and LoginActivity.loadingOverlayHelper directly, so those
 * fields must stay non-private.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;

  /**
   * Keeps the providers, not their values, so each injected activity gets whatever the providers
   * return at that time.
   */
  public LoginActivity_MembersInjector(Provider<SyvirelSharedPreferences> preferencesProvider, Provider<LoadingOverlayHelper> loadingOverlayHelperProvider) {
    this.preferencesProvider = preferencesProvider;
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
  }

  /**
   * Same as calling the constructor.
   */
  public static MembersInjector<LoginActivity> create(Provider<SyvirelSharedPreferences> preferencesProvider, Provider<LoadingOverlayHelper> loadingOverlayHelperProvider) {
    return new LoginActivity_MembersInjector(preferencesProvider, loadingOverlayHelperProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // preferences is set before loadingOverlayHelper; neither depends on the other.
    injectPreferences(instance, preferencesProvider.get());
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
  }

  public static void injectPreferences(LoginActivity instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Plain assignment with no null check: a null argument leaves the field null.
   */
  public static void injectLoadingOverlayHelper(LoginActivity instance, LoadingOverlayHelper loadingOverlayHelper) {
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }
}
