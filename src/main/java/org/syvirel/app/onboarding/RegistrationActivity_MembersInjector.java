/*
 * Gives RegistrationActivity its Analytics and LoadingOverlayHelper. The constructor or create()
 * stores one provider for each. Each injectMembers() call then asks both providers for a value and
 * writes the fields through the two static inject methods, analytics first. Either static method
 * can also be called on its own.
 */
package org.syvirel.app.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.util.LoadingOverlayHelper;

/**
 * Assigns RegistrationActivity.analytics and RegistrationActivity.loadingOverlayHelper directly,
 * so those fields must stay non-private.
 */
public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;

  public RegistrationActivity_MembersInjector(Provider<Analytics> analyticsProvider, Provider<LoadingOverlayHelper> loadingOverlayHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
  }

  public static MembersInjector<RegistrationActivity> create(Provider<Analytics> analyticsProvider, Provider<LoadingOverlayHelper> loadingOverlayHelperProvider) {
    return new RegistrationActivity_MembersInjector(analyticsProvider, loadingOverlayHelperProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // The two assignments are independent of each other; each provider is asked once per injected
    // activity.
    injectAnalytics(instance, analyticsProvider.get());
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
  }

  public static void injectAnalytics(RegistrationActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectLoadingOverlayHelper(RegistrationActivity instance, LoadingOverlayHelper loadingOverlayHelper) {
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }
}
