/*
 * Fills the two dependency fields of a SwitchEnvironmentLogoView. The constructor or create stores
 * one provider per dependency, and injectMembers asks each provider for a value and hands it to
 * the matching static setter, preferences first and then the API.
 */
package org.syvirel.app.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.SyvirelApi;
import org.syvirel.preferences.SyvirelSharedPreferences;

public final class SwitchEnvironmentLogoView_MembersInjector implements MembersInjector<SwitchEnvironmentLogoView> {
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<SyvirelApi> apiProvider;

  public SwitchEnvironmentLogoView_MembersInjector(Provider<SyvirelSharedPreferences> preferencesProvider, Provider<SyvirelApi> apiProvider) {  
    this.preferencesProvider = preferencesProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(SwitchEnvironmentLogoView instance) {  
    injectPreferences(instance, preferencesProvider.get());
    injectApi(instance, apiProvider.get());
  }

  public static MembersInjector<SwitchEnvironmentLogoView> create(Provider<SyvirelSharedPreferences> preferencesProvider, Provider<SyvirelApi> apiProvider) {  
      return new SwitchEnvironmentLogoView_MembersInjector(preferencesProvider, apiProvider);
  }

  /**
   * The setter assigns the view's field directly, so that field must be visible from this class in
   * the same package.
   */
  public static void injectPreferences(SwitchEnvironmentLogoView instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectApi(SwitchEnvironmentLogoView instance, SyvirelApi api) {
    instance.api = api;
  }
}
