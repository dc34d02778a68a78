/*
 * Supplies RxMessageApi instances: each get() calls the no-argument constructor and then fills
 * three fields from their providers. The two fields inherited from RxSyvirelApi go through that
 * class's injector. The gsonToServer field goes through
 * RxMessageApi_MembersInjector.injectGsonToServer, the same helper the members injector uses.
 */
package org.syvirel.api.message;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.RxApi;
import org.syvirel.api.core.RxSyvirelApi_MembersInjector;
import org.syvirel.base.data.gson.GsonToServer;

public final class RxMessageApi_Factory implements Factory<RxMessageApi> {
  private final Provider<ApiHelper> apiHelperProvider;
  private final Provider<RxApi> rxApiProvider;
  private final Provider<GsonToServer> gsonToServerProvider;

  public RxMessageApi_Factory(Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider, Provider<GsonToServer> gsonToServerProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.rxApiProvider = rxApiProvider;
    this.gsonToServerProvider = gsonToServerProvider;
  }

  @Override
  public RxMessageApi get() {
    RxMessageApi instance = new RxMessageApi();
    // Fields declared in RxSyvirelApi are set first, then RxMessageApi's own field, in the same
    // order as the members injector.
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    // rxApi has to be in place before any request method runs, since every one of them calls
    // through it.
    RxSyvirelApi_MembersInjector.injectRxApi(instance, rxApiProvider.get());
    // gsonToServer is what send uses to serialize the message body.
    RxMessageApi_MembersInjector.injectGsonToServer(instance, gsonToServerProvider.get());
    return instance;
  }

  public static RxMessageApi_Factory create(Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider, Provider<GsonToServer> gsonToServerProvider) {
    return new RxMessageApi_Factory(apiHelperProvider, rxApiProvider, gsonToServerProvider);
  }

  /**
   * Proxies {@link RxMessageApi#RxMessageApi} constructor.  
   */
  public static RxMessageApi newRxMessageApi() {
    // The returned instance has none of its injected fields set.
    return new RxMessageApi();
  }
}
