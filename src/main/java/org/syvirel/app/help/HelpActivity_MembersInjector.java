/*
 * Sets the preferences field of a HelpActivity from its provider. injectMembers asks the provider
 * once per call and passes the value to the static injectPreferences, which assigns the field
 * directly, so that field must stay non-private and in this package.
 */
package org.syvirel.app.help;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.preferences.SyvirelSharedPreferences;

public final class HelpActivity_MembersInjector implements MembersInjector<HelpActivity> {
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  public HelpActivity_MembersInjector(Provider<SyvirelSharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<HelpActivity> create(Provider<SyvirelSharedPreferences> preferencesProvider) {
    return new HelpActivity_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(HelpActivity instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(HelpActivity instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
