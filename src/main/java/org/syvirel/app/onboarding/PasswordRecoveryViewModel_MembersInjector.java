/*
 * Gives PasswordRecoveryViewModel its PasswordRecoveryApi. injectMembers() asks the stored
 * provider for a value on each call and passes it to the static injectPasswordRecoveryApi(), which
 * writes the field and can also be used directly.
 */
package org.syvirel.app.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.user.PasswordRecoveryApi;

/**
 * Assigns PasswordRecoveryViewModel.passwordRecoveryApi directly, so that field must stay
 * non-private.
 */
public final class PasswordRecoveryViewModel_MembersInjector implements MembersInjector<PasswordRecoveryViewModel> {
  private final Provider<PasswordRecoveryApi> passwordRecoveryApiProvider;

  public PasswordRecoveryViewModel_MembersInjector(Provider<PasswordRecoveryApi> passwordRecoveryApiProvider) {
    this.passwordRecoveryApiProvider = passwordRecoveryApiProvider;
  }

  public static MembersInjector<PasswordRecoveryViewModel> create(Provider<PasswordRecoveryApi> passwordRecoveryApiProvider) {
    return new PasswordRecoveryViewModel_MembersInjector(passwordRecoveryApiProvider);
  }

  @Override
  public void injectMembers(PasswordRecoveryViewModel instance) {
    // One provider lookup per view model injected.
    injectPasswordRecoveryApi(instance, passwordRecoveryApiProvider.get());
  }

  public static void injectPasswordRecoveryApi(PasswordRecoveryViewModel instance, PasswordRecoveryApi passwordRecoveryApi) {
    instance.passwordRecoveryApi = passwordRecoveryApi;
  }
}
