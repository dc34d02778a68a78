/*
 * Sets OnboardingRoleSelectActivity's analytics and syvirelSharedPreferences fields from two
 * providers, asking each provider once per injectMembers call. Both fields are used only when a
 * role button is tapped, which happens after onCreate has injected. The static inject methods set
 * one field from a value the caller already holds.
 */
package org.syvirel.app.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Assigns OnboardingRoleSelectActivity.analytics and .syvirelSharedPreferences directly, so those
 * fields must stay non-private.
 */
public final class OnboardingRoleSelectActivity_MembersInjector implements MembersInjector<OnboardingRoleSelectActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<SyvirelSharedPreferences> syvirelSharedPreferencesProvider;

  /**
   * Keeps the providers, not their values; each injected activity gets what the providers return
   * at that time.
   */
  public OnboardingRoleSelectActivity_MembersInjector(Provider<Analytics> analyticsProvider, Provider<SyvirelSharedPreferences> syvirelSharedPreferencesProvider) {
    this.analyticsProvider = analyticsProvider;
    this.syvirelSharedPreferencesProvider = syvirelSharedPreferencesProvider;
  }

  /**
   * Same as calling the constructor.
   */
  public static MembersInjector<OnboardingRoleSelectActivity> create(Provider<Analytics> analyticsProvider, Provider<SyvirelSharedPreferences> syvirelSharedPreferencesProvider) {
    return new OnboardingRoleSelectActivity_MembersInjector(analyticsProvider, syvirelSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(OnboardingRoleSelectActivity instance) {
    // analytics is set before the preferences; neither assignment reads the other field.
    injectAnalytics(instance, analyticsProvider.get());
    injectSyvirelSharedPreferences(instance, syvirelSharedPreferencesProvider.get());
  }

  public static void injectAnalytics(OnboardingRoleSelectActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Plain assignment with no null check: a null argument leaves the field null.
   */
  public static void injectSyvirelSharedPreferences(OnboardingRoleSelectActivity instance, SyvirelSharedPreferences syvirelSharedPreferences) {
    instance.syvirelSharedPreferences = syvirelSharedPreferences;
  }
}
