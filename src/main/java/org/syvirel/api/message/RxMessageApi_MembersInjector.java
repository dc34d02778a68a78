/*
 * Sets the three injected fields on an RxMessageApi that already exists, pulling one value from
 * each provider every time injectMembers runs. Its static injectGsonToServer is also called by
 * RxMessageApi_Factory, so both ways of building the object set that field identically.
 */
package org.syvirel.api.message;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.RxApi;
import org.syvirel.api.core.RxSyvirelApi_MembersInjector;
import org.syvirel.base.data.gson.GsonToServer;

public final class RxMessageApi_MembersInjector implements MembersInjector<RxMessageApi> {
  private final Provider<ApiHelper> apiHelperProvider;
  private final Provider<RxApi> rxApiProvider;
  private final Provider<GsonToServer> gsonToServerProvider;

  public RxMessageApi_MembersInjector(Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider, Provider<GsonToServer> gsonToServerProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.rxApiProvider = rxApiProvider;
    this.gsonToServerProvider = gsonToServerProvider;
  }

  public static MembersInjector<RxMessageApi> create(Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider, Provider<GsonToServer> gsonToServerProvider) {
    return new RxMessageApi_MembersInjector(apiHelperProvider, rxApiProvider, gsonToServerProvider);
  }

  @Override
  public void injectMembers(RxMessageApi instance) {
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    RxSyvirelApi_MembersInjector.injectRxApi(instance, rxApiProvider.get());
    // Set last, after the inherited apiHelper and rxApi.
    injectGsonToServer(instance, gsonToServerProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class shares
   * RxMessageApi's package.
   */
  public static void injectGsonToServer(RxMessageApi instance, GsonToServer gsonToServer) {
    instance.gsonToServer = gsonToServer;
  }
}
