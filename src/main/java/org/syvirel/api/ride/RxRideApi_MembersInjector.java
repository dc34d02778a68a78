/*
 * Dagger members injector for RxRideApi. It fills an instance that already exists, while the
 * factory uses only this class's static helper.
 */
package org.syvirel.api.ride;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.RxApi;
import org.syvirel.api.core.RxSyvirelApi_MembersInjector;
import org.syvirel.base.data.gson.GsonToServer;

public final class RxRideApi_MembersInjector implements MembersInjector<RxRideApi> {
  private final Provider<ApiHelper> apiHelperProvider;
  private final Provider<RxApi> rxApiProvider;
  private final Provider<GsonToServer> gsonToServerProvider;

  public RxRideApi_MembersInjector(
      Provider<ApiHelper> apiHelperProvider,
      Provider<RxApi> rxApiProvider,
      Provider<GsonToServer> gsonToServerProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.rxApiProvider = rxApiProvider;
    this.gsonToServerProvider = gsonToServerProvider;
  }

  /**
   * Equivalent to the constructor. The providers are held and queried again on every injectMembers
   * call.
   */
  public static MembersInjector<RxRideApi> create(
      Provider<ApiHelper> apiHelperProvider,
      Provider<RxApi> rxApiProvider,
      Provider<GsonToServer> gsonToServerProvider) {
    return new RxRideApi_MembersInjector(apiHelperProvider, rxApiProvider, gsonToServerProvider);
  }

  @Override
  public void injectMembers(RxRideApi instance) {
    // Superclass fields from RxSyvirelApi are set first, then this class's own field.
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    RxSyvirelApi_MembersInjector.injectRxApi(instance, rxApiProvider.get());
    injectGsonToServer(instance, gsonToServerProvider.get());
  }

  /**
   * Static so the factory can set this field without an injector instance. gsonToServer has
   * package access, so this class must stay in org.syvirel.api.ride.
   */
  public static void injectGsonToServer(RxRideApi instance, GsonToServer gsonToServer) {
    instance.gsonToServer = gsonToServer;
  }
}
