/*
 * Builds PermissionUtil instances for the dependency graph. get() first constructs an empty
 * object, then assigns its context and preferences from the two providers. Each call returns a
 * fresh instance filled with new provider values.
 */
package org.syvirel.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.preferences.SyvirelSharedPreferences;

public final class PermissionUtil_Factory implements Factory<PermissionUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  public PermissionUtil_Factory(
      Provider<Context> contextProvider, Provider<SyvirelSharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PermissionUtil get() {
    // The constructor takes no arguments, so the two inject calls below are the only place the
    // fields get set. Skipping them leaves the instance with null dependencies.
    PermissionUtil instance = newPermissionUtil();
    PermissionUtil_MembersInjector.injectContext(instance, contextProvider.get());
    PermissionUtil_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  public static PermissionUtil_Factory create(
      Provider<Context> contextProvider, Provider<SyvirelSharedPreferences> preferencesProvider) {
    return new PermissionUtil_Factory(contextProvider, preferencesProvider);
  }

  public static PermissionUtil newPermissionUtil() {
    return new PermissionUtil();
  }
}
