/*
 * Dagger factory for RxVehicleApi: every get call builds a new instance and fills its three fields
 * through member-injector static setters, with the base-class fields first.
 */
package org.syvirel.api.vehicle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.RxApi;
import org.syvirel.api.core.RxSyvirelApi_MembersInjector;
import org.syvirel.base.data.gson.GsonToServer;

/**
 * Creates RxVehicleApi with its empty constructor, then sets its fields: ApiHelper and RxApi
 * declared on RxSyvirelApi, and GsonToServer declared on RxVehicleApi.
 */
public final class RxVehicleApi_Factory implements Factory<RxVehicleApi> {
  private final Provider<ApiHelper> apiHelperProvider;
  private final Provider<RxApi> rxApiProvider;
  private final Provider<GsonToServer> gsonToServerProvider;

  public RxVehicleApi_Factory(
      Provider<ApiHelper> apiHelperProvider,
      Provider<RxApi> rxApiProvider,
      Provider<GsonToServer> gsonToServerProvider) {  
    this.apiHelperProvider = apiHelperProvider;
    this.rxApiProvider = rxApiProvider;
    this.gsonToServerProvider = gsonToServerProvider;
  }

  @Override
  public RxVehicleApi get() {  
    // The constructor takes nothing, so the fields stay unset until the setters below run.
    RxVehicleApi instance = new RxVehicleApi();

        RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());


        RxSyvirelApi_MembersInjector.injectRxApi(instance, rxApiProvider.get());


        // gsonToServer is what vehicleToServer uses to serialize create and update bodies.
        RxVehicleApi_MembersInjector.injectGsonToServer(instance, gsonToServerProvider.get());

    return instance;
  }

  /**
   * Static factory taking the same three providers in the same order as the constructor.
   */
  public static RxVehicleApi_Factory create(
      Provider<ApiHelper> apiHelperProvider,
      Provider<RxApi> rxApiProvider,
      Provider<GsonToServer> gsonToServerProvider) {  
    return new RxVehicleApi_Factory(apiHelperProvider, rxApiProvider, gsonToServerProvider);
  }

  /**
   * Returns an instance with no field injected; its ApiHelper, RxApi and GsonToServer fields stay
   * unset until a caller fills them.
   */
  public static RxVehicleApi newRxVehicleApi() {
    return new RxVehicleApi();
  }
}
