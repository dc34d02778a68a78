/*
 * Dagger field injector for RxVehicleApi: it holds three providers and, on each injectMembers
 * call, takes one value from each and writes it into the instance. The two fields declared on
 * RxSyvirelApi are written first, through that class's static inject helpers, and gsonToServer,
 * declared on RxVehicleApi, is written last. The static injectGsonToServer can also be called on
 * its own to set just that field.
 */
package org.syvirel.api.vehicle;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.RxApi;
import org.syvirel.api.core.RxSyvirelApi_MembersInjector;
import org.syvirel.base.data.gson.GsonToServer;

/**
 * Fills the injected fields of an RxVehicleApi. The two fields inherited from RxSyvirelApi go
 * through that class's injector, and gsonToServer is set here.
 */
public final class RxVehicleApi_MembersInjector implements MembersInjector<RxVehicleApi> {
  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<RxApi> rxApiProvider;

  private final Provider<GsonToServer> gsonToServerProvider;

  public RxVehicleApi_MembersInjector(
      Provider<ApiHelper> apiHelperProvider,
      Provider<RxApi> rxApiProvider,
      Provider<GsonToServer> gsonToServerProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.rxApiProvider = rxApiProvider;
    this.gsonToServerProvider = gsonToServerProvider;
  }

  public static MembersInjector<RxVehicleApi> create(
      Provider<ApiHelper> apiHelperProvider,
      Provider<RxApi> rxApiProvider,
      Provider<GsonToServer> gsonToServerProvider) {
    return new RxVehicleApi_MembersInjector(apiHelperProvider, rxApiProvider, gsonToServerProvider);
  }

  @Override
  public void injectMembers(RxVehicleApi instance) {
    // Going through RxSyvirelApi_MembersInjector keeps the writes for the base class's fields in
    // one place, so a change to RxSyvirelApi's injected fields reaches this class without edits
    // here.
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    RxSyvirelApi_MembersInjector.injectRxApi(instance, rxApiProvider.get());
    injectGsonToServer(instance, gsonToServerProvider.get());
  }

  public static void injectGsonToServer(
      RxVehicleApi instance, GsonToServer gsonToServer) {
    // A plain field write from the same package, so gsonToServer on RxVehicleApi must not be
    // private.
    instance.gsonToServer = gsonToServer;
  }
}
