/*
 * Dagger factory that builds a ReauthorizeService from preferences, Gson and the logging
 * interceptor.
 */
package org.syvirel.network;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.base.task.LoggingInterceptor;
import org.syvirel.preferences.SyvirelSharedPreferences;

public final class ReauthorizeService_Factory implements Factory<ReauthorizeService> {
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LoggingInterceptor> loggingInterceptorProvider;

  /**
   * Stores the providers only; nothing is resolved at construction.
   */
  public ReauthorizeService_Factory(
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public ReauthorizeService get() {
    // A new service, and with it a new OkHttpClient, is made on every get(), since the factory
    // keeps no instance.
    return new ReauthorizeService(
        preferencesProvider.get(), gsonProvider.get(), loggingInterceptorProvider.get());
  }

  public static ReauthorizeService_Factory create(
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider) {
    return new ReauthorizeService_Factory(
        preferencesProvider, gsonProvider, loggingInterceptorProvider);
  }

  /**
   * Builds directly from ready objects, bypassing the providers.
   */
  public static ReauthorizeService newReauthorizeService(
      SyvirelSharedPreferences preferences, Gson gson, LoggingInterceptor loggingInterceptor) {
    return new ReauthorizeService(preferences, gson, loggingInterceptor);
  }
}
