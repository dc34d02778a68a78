/*
 * Sets the preferences field of a ZenDeskHelper from its provider. injectMembers asks the provider
 * once per call and passes the value to the static injectPreferences, which assigns the field
 * directly, so that field must stay non-private and in this package.
 */
package org.syvirel.app.help;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.preferences.SyvirelSharedPreferences;

public final class ZenDeskHelper_MembersInjector implements MembersInjector<ZenDeskHelper> {
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  public ZenDeskHelper_MembersInjector(Provider<SyvirelSharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ZenDeskHelper> create(Provider<SyvirelSharedPreferences> preferencesProvider) {
    return new ZenDeskHelper_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(ZenDeskHelper instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(ZenDeskHelper instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
