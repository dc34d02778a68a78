/*
 * Sets OnboardingAddressSelectActivity's analytics, preferences and gson fields from three
 * providers, asking each provider once per injectMembers call. gson is read only when a location
 * result arrives, and preferences only after one is decoded. The static inject methods set one
 * field from a value the caller already holds.
 */
package org.syvirel.app.onboarding;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Assigns the analytics, preferences and gson fields of OnboardingAddressSelectActivity directly,
 * so those fields must stay non-private.
 */
public final class OnboardingAddressSelectActivity_MembersInjector implements MembersInjector<OnboardingAddressSelectActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Keeps the providers, not their values; each injected activity gets what the providers return
   * at that time.
   */
  public OnboardingAddressSelectActivity_MembersInjector(Provider<Analytics> analyticsProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Same as calling the constructor.
   */
  public static MembersInjector<OnboardingAddressSelectActivity> create(Provider<Analytics> analyticsProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    return new OnboardingAddressSelectActivity_MembersInjector(analyticsProvider, preferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(OnboardingAddressSelectActivity instance) {
    // Order is analytics, preferences, gson; none of the assignments reads another field.
    injectAnalytics(instance, analyticsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectAnalytics(OnboardingAddressSelectActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPreferences(OnboardingAddressSelectActivity instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Plain assignment with no null check: a null gson would only fail once a result is decoded.
   */
  public static void injectGson(OnboardingAddressSelectActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
