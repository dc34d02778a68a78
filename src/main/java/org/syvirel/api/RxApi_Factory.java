package org.syvirel.api;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds a new RxApi on every get() and then sets its injected fields.
 */
public final class RxApi_Factory implements Factory<RxApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public RxApi_Factory(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RxApi get() {
    RxApi instance = new RxApi();
    RxApi_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    RxApi_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static RxApi_Factory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new RxApi_Factory(okHttpClientProvider, gsonProvider);
  }

  /**
   * Proxies {@link RxApi#RxApi()}. The injected fields are still null afterwards.
   */
  public static RxApi newRxApi() {
    return new RxApi();
  }
}
