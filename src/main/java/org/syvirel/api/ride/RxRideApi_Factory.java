/*
 * Dagger factory that builds a new RxRideApi on each get() and fills it with values from three
 * providers. It sets the fields itself, through the two injectors' static helpers.
 */
package org.syvirel.api.ride;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.RxApi;
import org.syvirel.api.core.RxSyvirelApi_MembersInjector;
import org.syvirel.base.data.gson.GsonToServer;

public final class RxRideApi_Factory implements Factory<RxRideApi> {
  private final Provider<ApiHelper> apiHelperProvider;
  private final Provider<RxApi> rxApiProvider;
  private final Provider<GsonToServer> gsonToServerProvider;

  public RxRideApi_Factory(
      Provider<ApiHelper> apiHelperProvider,
      Provider<RxApi> rxApiProvider,
      Provider<GsonToServer> gsonToServerProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.rxApiProvider = rxApiProvider;
    this.gsonToServerProvider = gsonToServerProvider;
  }

  @Override
  public RxRideApi get() {
    // A new instance is made on every call; whether it is shared is decided by the component that
    // holds this factory.
    RxRideApi instance = new RxRideApi();
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    RxSyvirelApi_MembersInjector.injectRxApi(instance, rxApiProvider.get());
    RxRideApi_MembersInjector.injectGsonToServer(instance, gsonToServerProvider.get());
    return instance;
  }

  public static RxRideApi_Factory create(
      Provider<ApiHelper> apiHelperProvider,
      Provider<RxApi> rxApiProvider,
      Provider<GsonToServer> gsonToServerProvider) {
    return new RxRideApi_Factory(apiHelperProvider, rxApiProvider, gsonToServerProvider);
  }

  /**
   * Returns an instance with no fields set; the caller must inject them before use.
   */
  public static RxRideApi newRxRideApi() {
    return new RxRideApi();
  }
}
