/*
 * Dagger members injector for an RxAlternativeApi that already exists. Each injectMembers call
 * pulls one value from each of its two providers and sets the API helper, then the RxApi field.
 */
package org.syvirel.api.alternatives;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.RxApi;
import org.syvirel.api.core.RxSyvirelApi_MembersInjector;

/**
 * Sets only the RxSyvirelApi fields on an existing RxAlternativeApi, which adds none of its own.
 */
public final class RxAlternativeApi_MembersInjector implements MembersInjector<RxAlternativeApi> {
  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<RxApi> rxApiProvider;

  public RxAlternativeApi_MembersInjector(
      Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.rxApiProvider = rxApiProvider;
  }

  @Override
  public void injectMembers(RxAlternativeApi instance) {
    // Uses the same RxSyvirelApi helpers as the factory, so both routes leave an instance in the
    // same state.
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    RxSyvirelApi_MembersInjector.injectRxApi(instance, rxApiProvider.get());
  }

  public static MembersInjector<RxAlternativeApi> create(
      Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider) {
    return new RxAlternativeApi_MembersInjector(apiHelperProvider, rxApiProvider);
  }
}
