/*
 * Fills PermissionUtil's two injected fields from providers, for objects created somewhere else.
 * injectMembers pulls one value from each provider and writes it through the static helpers.
 * PermissionUtil_Factory calls the same helpers directly after construction.
 */
package org.syvirel.util;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.preferences.SyvirelSharedPreferences;

public final class PermissionUtil_MembersInjector implements MembersInjector<PermissionUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  public PermissionUtil_MembersInjector(
      Provider<Context> contextProvider, Provider<SyvirelSharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<PermissionUtil> create(
      Provider<Context> contextProvider, Provider<SyvirelSharedPreferences> preferencesProvider) {
    return new PermissionUtil_MembersInjector(contextProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(PermissionUtil instance) {
    // Context is assigned before preferences. Neither assignment reads the other field.
    injectContext(instance, contextProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Writes the package-private field directly, which only works because this class shares
   * PermissionUtil's package. Any existing value is overwritten.
   */
  public static void injectContext(PermissionUtil instance, Context context) {
    instance.context = context;
  }

  public static void injectPreferences(
      PermissionUtil instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
