/*
 * Creates GeocodeHelper instances for dependency injection. Each get() call builds a new helper
 * and then fills its okHttpClient and context fields from the providers, in that order.
 * newGeocodeHelper returns a helper with neither field set.
 */
package org.syvirel.location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class GeocodeHelper_Factory implements Factory<GeocodeHelper> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  public GeocodeHelper_Factory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GeocodeHelper get() {
    // The constructor runs before injection, so it must not use okHttpClient or context; it only
    // builds the Gson instance.
    GeocodeHelper instance = new GeocodeHelper();
    GeocodeHelper_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    GeocodeHelper_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static GeocodeHelper_Factory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    return new GeocodeHelper_Factory(okHttpClientProvider, contextProvider);
  }

  /** Proxies {@link GeocodeHelper#GeocodeHelper()}. */
  public static GeocodeHelper newGeocodeHelper() {
    return new GeocodeHelper();
  }
}
