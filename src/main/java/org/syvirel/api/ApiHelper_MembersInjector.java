/*
 * Sets the preferences field of an already built ApiHelper, either from the held provider through
 * injectMembers or from a value passed to the static injectPreferences. Each injectMembers call
 * asks the provider anew.
 */
package org.syvirel.api;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Writes ApiHelper.preferences directly, so that field must stay visible to this package.
 */
public final class ApiHelper_MembersInjector implements MembersInjector<ApiHelper> {
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  public ApiHelper_MembersInjector(Provider<SyvirelSharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ApiHelper> create(Provider<SyvirelSharedPreferences> preferencesProvider) {
    return new ApiHelper_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(ApiHelper instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * ApiHelper_Factory calls this right after construction. Until then endpoint() has no
   * preferences to read.
   */
  public static void injectPreferences(ApiHelper instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
