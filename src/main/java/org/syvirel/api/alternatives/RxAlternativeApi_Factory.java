/*
 * Dagger factory for RxAlternativeApi. create stores the API helper and RxApi providers, and each
 * get builds a new instance and sets its inherited RxSyvirelApi fields from them.
 */
package org.syvirel.api.alternatives;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.RxApi;
import org.syvirel.api.core.RxSyvirelApi_MembersInjector;

/**
 * Builds RxAlternativeApi and sets the apiHelper and rxApi fields it inherits from RxSyvirelApi.
 */
public final class RxAlternativeApi_Factory implements Factory<RxAlternativeApi> {
  /**
   * Kept as providers, so every get asks for a fresh value instead of reusing one.
   */
  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<RxApi> rxApiProvider;

  public RxAlternativeApi_Factory(
      Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.rxApiProvider = rxApiProvider;
  }

  @Override
  public RxAlternativeApi get() {
    // The constructor is empty; the apiHelper and rxApi fields come only from the two inject calls
    // below.
    RxAlternativeApi instance = new RxAlternativeApi();
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    // getAll calls rxApi.syvirelCall, so an instance needs this field set before getAll is used.
    RxSyvirelApi_MembersInjector.injectRxApi(instance, rxApiProvider.get());
    return instance;
  }

  public static RxAlternativeApi_Factory create(
      Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider) {
    return new RxAlternativeApi_Factory(apiHelperProvider, rxApiProvider);
  }

  /** Proxies {@link RxAlternativeApi#RxAlternativeApi()}. */
  public static RxAlternativeApi newRxAlternativeApi() {
    // Calls only the constructor and sets neither inherited field, unlike get.
    return new RxAlternativeApi();
  }
}
