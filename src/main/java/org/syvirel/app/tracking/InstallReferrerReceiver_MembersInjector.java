/*
 * Dagger members injector that sets InstallReferrerReceiver's preferences field from a provider,
 * which is asked for a value on each injectMembers call.
 */
package org.syvirel.app.tracking;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.preferences.SyvirelSharedPreferences;

public final class InstallReferrerReceiver_MembersInjector implements MembersInjector<InstallReferrerReceiver> {
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  public InstallReferrerReceiver_MembersInjector(Provider<SyvirelSharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<InstallReferrerReceiver> create(Provider<SyvirelSharedPreferences> preferencesProvider) {
    return new InstallReferrerReceiver_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(InstallReferrerReceiver instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(InstallReferrerReceiver instance, SyvirelSharedPreferences preferences) {
    // Writes the field directly, so preferences must stay non-private in InstallReferrerReceiver.
    instance.preferences = preferences;
  }
}
