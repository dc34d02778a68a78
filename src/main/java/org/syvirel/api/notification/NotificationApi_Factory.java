/*
 * Supplies a NotificationApi by calling its constructor with one value from each of the three
 * providers, so each get() yields a new instance; create is the static way to wrap the providers.
 */
package org.syvirel.api.notification;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.syvirel.api.ApiHelper;

public final class NotificationApi_Factory implements Factory<NotificationApi> {
  private final Provider<ApiHelper> apiHelperProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;

  public NotificationApi_Factory(Provider<ApiHelper> apiHelperProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NotificationApi get() {
    // The providers are asked at get() time, not when the factory is built, so each call takes
    // whatever they return at that moment.
    return new NotificationApi(apiHelperProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
  }

  public static NotificationApi_Factory create(Provider<ApiHelper> apiHelperProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new NotificationApi_Factory(apiHelperProvider, okHttpClientProvider, gsonProvider);
  }
}
