package org.syvirel.api.match;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.RxApi;
import org.syvirel.api.core.RxSyvirelApi_MembersInjector;
import org.syvirel.base.data.gson.GsonToServer;

/**
 * Each get() returns a new RxMatchApi with fresh provider values. It fills the inherited
 * RxSyvirelApi fields as well as gsonToServer.
 */
public final class RxMatchApi_Factory implements Factory<RxMatchApi> {
  private final Provider<ApiHelper> apiHelperProvider;
  private final Provider<RxApi> rxApiProvider;
  private final Provider<GsonToServer> gsonToServerProvider;

  public RxMatchApi_Factory(Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider, Provider<GsonToServer> gsonToServerProvider) {  
    this.apiHelperProvider = apiHelperProvider;
    this.rxApiProvider = rxApiProvider;
    this.gsonToServerProvider = gsonToServerProvider;
  }

  @Override
  public RxMatchApi get() {  
    RxMatchApi instance = new RxMatchApi();
    // Superclass fields are set through RxSyvirelApi_MembersInjector before the subclass field, the
    // same order injectMembers uses.
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    RxSyvirelApi_MembersInjector.injectRxApi(instance, rxApiProvider.get());
    RxMatchApi_MembersInjector.injectGsonToServer(instance, gsonToServerProvider.get());
    return instance;
  }

  public static RxMatchApi_Factory create(Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider, Provider<GsonToServer> gsonToServerProvider) {  
    return new RxMatchApi_Factory(apiHelperProvider, rxApiProvider, gsonToServerProvider);
  }

  /**
   * rxApi and gsonToServer stay null on this instance, so every action method fails until they are
   * injected.
   */
  public static RxMatchApi newRxMatchApi() {    
    return new RxMatchApi();
  }
}
