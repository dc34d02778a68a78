/*
 * Dagger factory for RxRouteApi that creates a new instance on each get() call. Injecting the
 * inherited members is left to the helpers of RxSyvirelApi_MembersInjector.
 */
package org.syvirel.api.route;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.RxApi;
import org.syvirel.api.core.RxSyvirelApi_MembersInjector;

/**
 * Builds an RxRouteApi with its no-argument constructor, then sets the apiHelper and rxApi members
 * declared in RxSyvirelApi.
 */
public final class RxRouteApi_Factory implements Factory<RxRouteApi> {
  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<RxApi> rxApiProvider;

  public RxRouteApi_Factory(
      Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.rxApiProvider = rxApiProvider;
  }

  @Override
  public RxRouteApi get() {
    RxRouteApi instance = newRxRouteApi();
    // Members are set only after the constructor returns, so the constructor cannot use apiHelper
    // or rxApi.
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    RxSyvirelApi_MembersInjector.injectRxApi(instance, rxApiProvider.get());
    return instance;
  }

  public static RxRouteApi_Factory create(
      Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider) {
    return new RxRouteApi_Factory(apiHelperProvider, rxApiProvider);
  }

  /**
   * The instance returned here has no members injected.
   */
  public static RxRouteApi newRxRouteApi() {
    return new RxRouteApi();
  }
}
