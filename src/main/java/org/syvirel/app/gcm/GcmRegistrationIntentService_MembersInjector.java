/*
 * Dagger members injector that fills the preferences and api fields of
 * GcmRegistrationIntentService. It sets both at once from its providers through injectMembers, or
 * one at a time through the static inject methods.
 */
package org.syvirel.app.gcm;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.SyvirelApi;
import org.syvirel.preferences.SyvirelSharedPreferences;

public final class GcmRegistrationIntentService_MembersInjector
        implements MembersInjector<GcmRegistrationIntentService> {
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<SyvirelApi> apiProvider;

  public GcmRegistrationIntentService_MembersInjector(
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<SyvirelApi> apiProvider) {
    this.preferencesProvider = preferencesProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<GcmRegistrationIntentService> create(
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<SyvirelApi> apiProvider) {
      return new GcmRegistrationIntentService_MembersInjector(
          preferencesProvider,
          apiProvider);
  }

  @Override
  public void injectMembers(GcmRegistrationIntentService instance) {
    // Each call asks the providers anew, so whether the service gets a shared instance depends on
    // how those providers are scoped.
    instance.preferences = preferencesProvider.get();
    instance.api = apiProvider.get();
  }

  public static void injectPreferences(
      GcmRegistrationIntentService instance,
      SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectApi(
      GcmRegistrationIntentService instance,
      SyvirelApi api) {
    instance.api = api;
  }
}
