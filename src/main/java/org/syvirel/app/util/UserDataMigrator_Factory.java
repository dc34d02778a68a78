/*
 * Dagger factory that builds a UserDataMigrator by constructor injection. It passes the context
 * and preferences read from their providers on each get() call, so every call returns a new
 * migrator.
 */
package org.syvirel.app.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.preferences.SyvirelSharedPreferences;

public final class UserDataMigrator_Factory implements Factory<UserDataMigrator> {
  private final Provider<Context> contextProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  public UserDataMigrator_Factory(
      Provider<Context> contextProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserDataMigrator get() {
    return new UserDataMigrator(contextProvider.get(), preferencesProvider.get());
  }

  public static UserDataMigrator_Factory create(
      Provider<Context> contextProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider) {
    // Static entry point that wraps the two providers in a new factory.
    return new UserDataMigrator_Factory(contextProvider, preferencesProvider);
  }
}
