/*
 * Gives PasswordRecoveryActivity its LoadingOverlayHelper. The provider passed to create() or to
 * the constructor is asked for a value each time injectMembers() runs. The static
 * injectLoadingOverlayHelper() does the actual field write and can also be called directly with
 * any helper.
 */
package org.syvirel.app.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.app.util.LoadingOverlayHelper;

/**
 * Assigns PasswordRecoveryActivity.loadingOverlayHelper directly, so that field must stay
 * non-private.
 */
public final class PasswordRecoveryActivity_MembersInjector implements MembersInjector<PasswordRecoveryActivity> {
  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;

  public PasswordRecoveryActivity_MembersInjector(Provider<LoadingOverlayHelper> loadingOverlayHelperProvider) {
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
  }

  public static MembersInjector<PasswordRecoveryActivity> create(Provider<LoadingOverlayHelper> loadingOverlayHelperProvider) {
    return new PasswordRecoveryActivity_MembersInjector(loadingOverlayHelperProvider);
  }

  @Override
  public void injectMembers(PasswordRecoveryActivity instance) {
    // The provider is asked once per injected activity.
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
  }

  public static void injectLoadingOverlayHelper(PasswordRecoveryActivity instance, LoadingOverlayHelper loadingOverlayHelper) {
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }
}
