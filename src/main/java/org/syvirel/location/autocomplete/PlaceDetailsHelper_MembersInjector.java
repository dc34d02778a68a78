/*
 * Sets PlaceDetailsHelper's three package-visible injected fields, either all at once from stored
 * providers through injectMembers, or one at a time through the static inject methods that the
 * factory also calls. Each provider's get is called once per injectMembers call, in the order
 * client, geocode helper, context.
 */
package org.syvirel.location.autocomplete;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.syvirel.location.GeocodeHelper;

public final class PlaceDetailsHelper_MembersInjector implements MembersInjector<PlaceDetailsHelper> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GeocodeHelper> geocodeHelperProvider;

  private final Provider<Context> contextProvider;

  public PlaceDetailsHelper_MembersInjector(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GeocodeHelper> geocodeHelperProvider,
      Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.geocodeHelperProvider = geocodeHelperProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PlaceDetailsHelper> create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GeocodeHelper> geocodeHelperProvider,
      Provider<Context> contextProvider) {
    return new PlaceDetailsHelper_MembersInjector(
        okHttpClientProvider, geocodeHelperProvider, contextProvider);
  }

  @Override
  public void injectMembers(PlaceDetailsHelper instance) {
    // Overwrites any values already on the instance without a null check. A provider returning
    // null leaves that field null, and loadAddressAttributes then catches the resulting exception
    // and returns null.
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectGeocodeHelper(instance, geocodeHelperProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Direct field writes work because the helper's fields are package-private and this class shares
   * its package.
   */
  public static void injectOkHttpClient(PlaceDetailsHelper instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectGeocodeHelper(PlaceDetailsHelper instance, GeocodeHelper geocodeHelper) {
    instance.geocodeHelper = geocodeHelper;
  }

  public static void injectContext(PlaceDetailsHelper instance, Context context) {
    instance.context = context;
  }
}
