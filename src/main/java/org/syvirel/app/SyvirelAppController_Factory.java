/*
 * Factory that supplies SyvirelAppController with a Context and the shared preferences, each
 * obtained from its provider.
 */
package org.syvirel.app;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Builds a new SyvirelAppController on every get(). Single-instance behaviour comes from the
 * component's scoping, not from this class.
 */
public final class SyvirelAppController_Factory implements Factory<SyvirelAppController> {
  private final Provider<Context> contextProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  public SyvirelAppController_Factory(
      Provider<Context> contextProvider, Provider<SyvirelSharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SyvirelAppController get() {
    // Both providers are asked on every call, so scoped dependencies come back shared and unscoped
    // ones come back new.
    return new SyvirelAppController(contextProvider.get(), preferencesProvider.get());
  }

  /**
   * Only stores the providers; neither dependency is requested until get().
   */
  public static SyvirelAppController_Factory create(
      Provider<Context> contextProvider, Provider<SyvirelSharedPreferences> preferencesProvider) {
    return new SyvirelAppController_Factory(contextProvider, preferencesProvider);
  }
}
