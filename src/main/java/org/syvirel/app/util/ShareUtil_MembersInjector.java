/*
 * Injects the preferences, the context and the incidence tracker into an existing ShareUtil by
 * writing its fields directly. injectMembers reads each provider once and delegates to the three
 * static setters, which the factory calls as well, so those fields must stay non-private for this
 * class to compile.
 */
package org.syvirel.app.util;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.incidence.Incidences;
import org.syvirel.preferences.SyvirelSharedPreferences;

public final class ShareUtil_MembersInjector implements MembersInjector<ShareUtil> {
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Incidences> incidencesProvider;

  public ShareUtil_MembersInjector(
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<Incidences> incidencesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.incidencesProvider = incidencesProvider;
  }

  public static MembersInjector<ShareUtil> create(
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<Incidences> incidencesProvider) {
    return new ShareUtil_MembersInjector(
        preferencesProvider, contextProvider, incidencesProvider);
  }

  @Override
  public void injectMembers(ShareUtil instance) {
    // Same order as the factory: preferences, then context, then incidences.
    injectPreferences(instance, preferencesProvider.get());
    injectContext(instance, contextProvider.get());
    injectIncidences(instance, incidencesProvider.get());
  }

  /**
   * Each static setter overwrites its field unconditionally, so calling it again replaces the
   * earlier value.
   */
  public static void injectPreferences(
      ShareUtil instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectContext(ShareUtil instance, Context context) {
    instance.context = context;
  }

  public static void injectIncidences(
      ShareUtil instance, Incidences incidences) {
    instance.incidences = incidences;
  }
}
