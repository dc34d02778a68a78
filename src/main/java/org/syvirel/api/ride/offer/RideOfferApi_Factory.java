/*
 * Builds RideOfferApi instances. get makes a new object with the no-argument constructor and then
 * fills its five fields in place. The base-class fields go through SyvirelApi_MembersInjector and
 * the rest through RideOfferApi_MembersInjector's static setters. Every get call returns a
 * distinct instance and fetches one value from each provider. newRideOfferApi returns an instance
 * with no fields filled.
 */
package org.syvirel.api.ride.offer;

import com.google.gson.Gson;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.core.SyvirelApi_MembersInjector;
import org.syvirel.api.core.SyvirelDataManager;

public final class RideOfferApi_Factory implements Factory<RideOfferApi> {
  /**
   * Providers are kept for the factory's lifetime and read on every get call.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<SyvirelDataManager> dataManagerProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<ApiHelper> apiHelperProvider;
  private final Provider<Gson> gsonProvider;

  public RideOfferApi_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<Gson> gsonProvider) {
    this.eventBusProvider = eventBusProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RideOfferApi get() {
    // A new instance per call, so two get calls never share a RideOfferApi.
    RideOfferApi instance = new RideOfferApi();
    // The base SyvirelApi fields are set first, then RideOfferApi's own three. Note that the event
    // bus provider comes before the data manager provider here.
    SyvirelApi_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    RideOfferApi_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    RideOfferApi_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    RideOfferApi_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  /**
   * Same parameter order as the constructor: event bus before data manager.
   */
  public static RideOfferApi_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<Gson> gsonProvider) {
    return new RideOfferApi_Factory(
        eventBusProvider,
        dataManagerProvider,
        okHttpClientProvider,
        apiHelperProvider,
        gsonProvider);
  }

  /**
   * Every injected field of the returned instance is still null; it must be injected before
   * sendLocation or sendFinish is used.
   */
  public static RideOfferApi newRideOfferApi() {
    return new RideOfferApi();
  }
}
