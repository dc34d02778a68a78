/*
 * Dagger members injector for RxMatchApi that sets the two fields inherited from RxSyvirelApi and
 * its own gsonToServer from providers. injectMembers and RxMatchApi_Factory.get take the same path
 * and read each provider once per call.
 */
package org.syvirel.api.match;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.RxApi;
import org.syvirel.api.core.RxSyvirelApi_MembersInjector;
import org.syvirel.base.data.gson.GsonToServer;

public final class RxMatchApi_MembersInjector implements MembersInjector<RxMatchApi> {
  /**
   * The providers for the inherited apiHelper and rxApi are held here as well, because the
   * superclass injector is used only through its static setters and this class must supply their
   * values.
   */
  private final Provider<ApiHelper> apiHelperProvider;
  private final Provider<RxApi> rxApiProvider;
  private final Provider<GsonToServer> gsonToServerProvider;

  public RxMatchApi_MembersInjector(Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider, Provider<GsonToServer> gsonToServerProvider) {  
    this.apiHelperProvider = apiHelperProvider;
    this.rxApiProvider = rxApiProvider;
    this.gsonToServerProvider = gsonToServerProvider;
  }

  public static MembersInjector<RxMatchApi> create(Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider, Provider<GsonToServer> gsonToServerProvider) {  
      return new RxMatchApi_MembersInjector(apiHelperProvider, rxApiProvider, gsonToServerProvider);
  }

  @Override
  public void injectMembers(RxMatchApi instance) {  
    // Inherited fields are delegated to RxSyvirelApi_MembersInjector, then this class sets its own
    // field.
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    // rxApi must be set before any RxMatchApi action runs, since each one ends in
    // rxApi.syvirelCall.
    RxSyvirelApi_MembersInjector.injectRxApi(instance, rxApiProvider.get());
    injectGsonToServer(instance, gsonToServerProvider.get());
  }

  /**
   * Writes the field directly, which works only while gsonToServer is not private and this class
   * stays in org.syvirel.api.match.
   */
  public static void injectGsonToServer(RxMatchApi instance, GsonToServer gsonToServer) {
    instance.gsonToServer = gsonToServer;
  }

}
