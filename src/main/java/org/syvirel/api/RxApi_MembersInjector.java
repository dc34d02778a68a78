/*
 * Fills the two injected fields of an RxApi, okHttpClient first and then gson. The values come
 * either from its providers through injectMembers or from values passed to the static methods,
 * which RxApi_Factory calls right after construction.
 */
package org.syvirel.api;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Writes the package-private fields of RxApi directly.
 */
public final class RxApi_MembersInjector implements MembersInjector<RxApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public RxApi_MembersInjector(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<RxApi> create(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new RxApi_MembersInjector(okHttpClientProvider, gsonProvider);
  }

  /**
   * Each call asks both providers again. The fields are not checked first, so injecting twice
   * overwrites them.
   */
  @Override
  public void injectMembers(RxApi instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectOkHttpClient(RxApi instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectGson(RxApi instance, Gson gson) {
    instance.gson = gson;
  }
}
