package org.syvirel.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Builds a new ApiHelper on every get() and sets its preferences field.
 */
public final class ApiHelper_Factory implements Factory<ApiHelper> {
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  public ApiHelper_Factory(Provider<SyvirelSharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ApiHelper get() {
    ApiHelper instance = new ApiHelper();
    ApiHelper_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  public static ApiHelper_Factory create(Provider<SyvirelSharedPreferences> preferencesProvider) {
    return new ApiHelper_Factory(preferencesProvider);
  }

  /**
   * Proxies {@link ApiHelper#ApiHelper()}. The preferences field is still null afterwards.
   */
  public static ApiHelper newApiHelper() {
    return new ApiHelper();
  }
}
