/*
 * Dagger factory for constructor injection of PasswordRecoveryApi. Each get() passes one value
 * from each provider to the constructor, in the order client, ApiHelper, Gson, and returns a new
 * instance.
 */
package org.syvirel.api.user;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.syvirel.api.ApiHelper;

public final class PasswordRecoveryApi_Factory implements Factory<PasswordRecoveryApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<Gson> gsonProvider;

  public PasswordRecoveryApi_Factory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PasswordRecoveryApi get() {
    // Providers are queried on every call, so each instance gets whatever they return at that
    // moment.
    return new PasswordRecoveryApi(
        okHttpClientProvider.get(), apiHelperProvider.get(), gsonProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static PasswordRecoveryApi_Factory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<Gson> gsonProvider) {
    return new PasswordRecoveryApi_Factory(okHttpClientProvider, apiHelperProvider, gsonProvider);
  }
}
