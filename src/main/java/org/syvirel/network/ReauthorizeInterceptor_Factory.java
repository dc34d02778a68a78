/*
 * Dagger factory that builds ReauthorizeInterceptor from providers of its service, its preferences
 * and LoginManager.
 */
package org.syvirel.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.login.LoginManager;
import org.syvirel.preferences.SyvirelSharedPreferences;

public final class ReauthorizeInterceptor_Factory implements Factory<ReauthorizeInterceptor> {
  private final Provider<ReauthorizeService> reauthorizeServiceProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<LoginManager> loginManagerProvider;

  /**
   * Only stores the three providers; nothing is resolved at construction.
   */
  public ReauthorizeInterceptor_Factory(
      Provider<ReauthorizeService> reauthorizeServiceProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.reauthorizeServiceProvider = reauthorizeServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public ReauthorizeInterceptor get() {
    // The LoginManager provider itself is passed on rather than resolved, so building the
    // interceptor creates no LoginManager; one is fetched only on logout.
    return new ReauthorizeInterceptor(
        reauthorizeServiceProvider.get(), preferencesProvider.get(), loginManagerProvider);
  }

  public static ReauthorizeInterceptor_Factory create(
      Provider<ReauthorizeService> reauthorizeServiceProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new ReauthorizeInterceptor_Factory(
        reauthorizeServiceProvider, preferencesProvider, loginManagerProvider);
  }

  /**
   * Takes the service as Object and casts it, so passing anything other than a ReauthorizeService
   * fails with ClassCastException at this call.
   */
  public static ReauthorizeInterceptor newReauthorizeInterceptor(
      Object reauthorizeService,
      SyvirelSharedPreferences preferences,
      Provider<LoginManager> loginManager) {
    return new ReauthorizeInterceptor((ReauthorizeService) reauthorizeService, preferences, loginManager);
  }
}
