/*
 * Dagger factory that yields the SyvirelApi from NetworkModule.provideSyvirelApi, wiring it to the
 * shared client, the saved preferences and Gson. The client comes from its own provider, so asking
 * for the API also triggers building the OkHttpClient and everything that client needs.
 */
package org.syvirel.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.syvirel.api.SyvirelApi;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Resolves all three providers on every get() and passes them to provideSyvirelApi. A null result
 * throws with the message below instead of being injected.
 */
public final class NetworkModule_ProvideSyvirelApiFactory implements Factory<SyvirelApi> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Keeps the three providers unresolved until get().
   */
  public NetworkModule_ProvideSyvirelApiFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SyvirelApi get() {
    return Preconditions.checkNotNull(
        module.provideSyvirelApi(
            okHttpClientProvider.get(), preferencesProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator taking the providers in the order the constructor expects.
   */
  public static NetworkModule_ProvideSyvirelApiFactory create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideSyvirelApiFactory(
        module, okHttpClientProvider, preferencesProvider, gsonProvider);
  }

  /**
   * For callers holding ready objects: same module call and null check as get(), without
   * providers.
   */
  public static SyvirelApi proxyProvideSyvirelApi(
      NetworkModule instance,
      OkHttpClient okHttpClient,
      SyvirelSharedPreferences preferences,
      Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideSyvirelApi(okHttpClient, preferences, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
