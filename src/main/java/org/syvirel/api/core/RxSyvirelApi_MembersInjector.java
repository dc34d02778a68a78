/*
 * Dagger members injector for RxSyvirelApi. injectMembers assigns a fresh value from each Provider
 * to the protected fields, which it can reach because both classes share this package. The static
 * setters each assign one caller-supplied instance.
 */
package org.syvirel.api.core;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.RxApi;

public final class RxSyvirelApi_MembersInjector implements MembersInjector<RxSyvirelApi> {
  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<RxApi> rxApiProvider;

  public RxSyvirelApi_MembersInjector(
      Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.rxApiProvider = rxApiProvider;
  }

  public static MembersInjector<RxSyvirelApi> create(
      Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider) {
    return new RxSyvirelApi_MembersInjector(apiHelperProvider, rxApiProvider);
  }

  /**
   * Must run before any request helper of RxSyvirelApi is called, since every one of them
   * dereferences apiHelper.
   */
  @Override
  public void injectMembers(RxSyvirelApi instance) {
    instance.apiHelper = apiHelperProvider.get();
    instance.rxApi = rxApiProvider.get();
  }

  public static void injectApiHelper(RxSyvirelApi instance, ApiHelper apiHelper) {
    instance.apiHelper = apiHelper;
  }

  public static void injectRxApi(RxSyvirelApi instance, RxApi rxApi) {
    instance.rxApi = rxApi;
  }
}
