/*
 * Dagger factory for RxLivePositionApi that holds providers for the API helper and the Rx client
 * and returns a new, fully injected instance on each get() call.
 */
package org.syvirel.app.liveposition;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.RxApi;
import org.syvirel.api.core.RxSyvirelApi_MembersInjector;

/**
 * Creates the API with its no-arg constructor. It then sets the two fields inherited from
 * RxSyvirelApi through that class's injector.
 */
public final class RxLivePositionApi_Factory implements Factory<RxLivePositionApi> {
  private final Provider<ApiHelper> apiHelperProvider;
  private final Provider<RxApi> rxApiProvider;

  public RxLivePositionApi_Factory(Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.rxApiProvider = rxApiProvider;
  }

  @Override
  public RxLivePositionApi get() {
    RxLivePositionApi instance = new RxLivePositionApi();
    // Both fields are set before returning; rxApi in particular is used directly by the API's
    // get() to send its request.
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    RxSyvirelApi_MembersInjector.injectRxApi(instance, rxApiProvider.get());
    return instance;
  }

  public static RxLivePositionApi_Factory create(Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider) {
    return new RxLivePositionApi_Factory(apiHelperProvider, rxApiProvider);
  }

  /**
   * Returns an instance without the inherited fields set; calling its get() fails until rxApi is
   * injected.
   */
  public static RxLivePositionApi newRxLivePositionApi() {
    return new RxLivePositionApi();
  }
}
