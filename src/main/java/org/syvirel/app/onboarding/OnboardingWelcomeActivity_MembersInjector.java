/*
 * Gives OnboardingWelcomeActivity its Analytics instance. create() wraps a provider, and
 * injectMembers() asks that provider for a value on every call and stores it through the static
 * injectAnalytics(), which can also be called on its own with any Analytics object.
 */
package org.syvirel.app.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;

/**
 * Assigns OnboardingWelcomeActivity.analytics directly, so that field must stay non-private.
 */
public final class OnboardingWelcomeActivity_MembersInjector implements MembersInjector<OnboardingWelcomeActivity> {
  private final Provider<Analytics> analyticsProvider;

  public OnboardingWelcomeActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<OnboardingWelcomeActivity> create(Provider<Analytics> analyticsProvider) {
    return new OnboardingWelcomeActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(OnboardingWelcomeActivity instance) {
    // The provider is asked again for each instance injected, so whether instances share one
    // Analytics object depends on how the provider is bound.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(OnboardingWelcomeActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
