/*
 * Dagger factory for ShareUtil. It holds providers for the preferences, the context and the
 * incidence tracker, and each get() creates a new ShareUtil and sets its three fields through the
 * static helpers of the members injector.
 */
package org.syvirel.app.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.api.incidence.Incidences;
import org.syvirel.preferences.SyvirelSharedPreferences;

public final class ShareUtil_Factory implements Factory<ShareUtil> {
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Incidences> incidencesProvider;

  public ShareUtil_Factory(
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<Incidences> incidencesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.incidencesProvider = incidencesProvider;
  }

  @Override
  public ShareUtil get() {
    // Fields are filled in the order preferences, context, incidences, and each provider is
    // queried once per call.
    ShareUtil instance = new ShareUtil();
    ShareUtil_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    ShareUtil_MembersInjector.injectContext(instance, contextProvider.get());
    ShareUtil_MembersInjector.injectIncidences(instance, incidencesProvider.get());
    return instance;
  }

  public static ShareUtil_Factory create(
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<Incidences> incidencesProvider) {
    return new ShareUtil_Factory(preferencesProvider, contextProvider, incidencesProvider);
  }

  /**
   * Returns a bare instance; its three injected fields stay unset until injection runs.
   */
  public static ShareUtil newShareUtil() {
    return new ShareUtil();
  }
}
