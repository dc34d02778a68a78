/*
 * Sets OnboardingActivityActivity's analytics, preferences and eventBus fields from three
 * providers, asking each provider once per injectMembers call. The activity's onStart registers
 * with eventBus, so injection must run before the activity starts; it does, since the activity
 * injects in onCreate. The static inject methods set one field from a value the caller already
 * holds.
 */
package org.syvirel.app.onboarding;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Assigns the analytics, preferences and eventBus fields of OnboardingActivityActivity directly,
 * so those fields must stay non-private.
 */
public final class OnboardingActivityActivity_MembersInjector implements MembersInjector<OnboardingActivityActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Keeps the providers, not their values; each injected activity gets what the providers return
   * at that time.
   */
  public OnboardingActivityActivity_MembersInjector(Provider<Analytics> analyticsProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<EventBus> eventBusProvider) {
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Same as calling the constructor.
   */
  public static MembersInjector<OnboardingActivityActivity> create(Provider<Analytics> analyticsProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<EventBus> eventBusProvider) {
    return new OnboardingActivityActivity_MembersInjector(analyticsProvider, preferencesProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(OnboardingActivityActivity instance) {
    // Order is analytics, preferences, eventBus; none of the assignments reads another field.
    injectAnalytics(instance, analyticsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectAnalytics(OnboardingActivityActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPreferences(OnboardingActivityActivity instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Plain assignment with no null check: a null eventBus would make the register call in onStart
   * fail.
   */
  public static void injectEventBus(OnboardingActivityActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
