/*
 * Fills the five injected fields of an existing RideOfferApi. Two are declared on SyvirelApi and
 * set through its injector's helpers; three are RideOfferApi's own and assigned directly. The
 * static inject methods let the factory set those three without holding providers. create is a
 * static equivalent of the constructor.
 */
package org.syvirel.api.ride.offer;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.core.SyvirelApi_MembersInjector;
import org.syvirel.api.core.SyvirelDataManager;

public final class RideOfferApi_MembersInjector implements MembersInjector<RideOfferApi> {
  /**
   * The parameter and field order puts the event bus before the data manager, matching
   * RideOfferApi_Factory.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<SyvirelDataManager> dataManagerProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<ApiHelper> apiHelperProvider;
  private final Provider<Gson> gsonProvider;

  public RideOfferApi_MembersInjector(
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

  public static MembersInjector<RideOfferApi> create(
      Provider<EventBus> eventBusProvider,
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<Gson> gsonProvider) {
    return new RideOfferApi_MembersInjector(
        eventBusProvider,
        dataManagerProvider,
        okHttpClientProvider,
        apiHelperProvider,
        gsonProvider);
  }

  @Override
  public void injectMembers(RideOfferApi instance) {
    // The base-class fields are set first, then this class's own fields; each provider is queried
    // once per call.
    SyvirelApi_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    // These fields can be assigned directly because the injector shares RideOfferApi's package.
    instance.okHttpClient = okHttpClientProvider.get();
    instance.apiHelper = apiHelperProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * Sets one field only; RideOfferApi_Factory uses these setters after constructing the instance.
   */
  public static void injectOkHttpClient(RideOfferApi instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectApiHelper(RideOfferApi instance, ApiHelper apiHelper) {
    instance.apiHelper = apiHelper;
  }

  public static void injectGson(RideOfferApi instance, Gson gson) {
    instance.gson = gson;
  }
}
