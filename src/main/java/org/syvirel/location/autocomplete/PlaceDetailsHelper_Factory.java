/*
 * Implements Dagger's Factory for PlaceDetailsHelper: get builds a helper with the no-argument
 * constructor and then fills its okHttpClient, geocodeHelper and context fields from the three
 * providers through the members injector's static setters. get itself creates a new object on each
 * call, so any single-instance scoping must come from whatever holds this factory.
 */
package org.syvirel.location.autocomplete;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.syvirel.location.GeocodeHelper;

public final class PlaceDetailsHelper_Factory implements Factory<PlaceDetailsHelper> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GeocodeHelper> geocodeHelperProvider;

  private final Provider<Context> contextProvider;

  public PlaceDetailsHelper_Factory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GeocodeHelper> geocodeHelperProvider,
      Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.geocodeHelperProvider = geocodeHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaceDetailsHelper get() {
    // Fields are set only after construction, so the gson initialiser and the constructor run
    // before any dependency is present.
    PlaceDetailsHelper instance = new PlaceDetailsHelper();
    PlaceDetailsHelper_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    PlaceDetailsHelper_MembersInjector.injectGeocodeHelper(instance, geocodeHelperProvider.get());
    PlaceDetailsHelper_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static PlaceDetailsHelper_Factory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GeocodeHelper> geocodeHelperProvider,
      Provider<Context> contextProvider) {
    return new PlaceDetailsHelper_Factory(
        okHttpClientProvider, geocodeHelperProvider, contextProvider);
  }

  /** Proxies {@link PlaceDetailsHelper#PlaceDetailsHelper()}. */
  public static PlaceDetailsHelper newPlaceDetailsHelper() {
    return new PlaceDetailsHelper();
  }
}
