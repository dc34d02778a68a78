/*
 * Delegates to the same static helpers of RxSyvirelApi_MembersInjector that RxRouteApi_Factory
 * uses. Each call fetches values from the providers again.
 */
package org.syvirel.api.route;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.RxApi;
import org.syvirel.api.core.RxSyvirelApi_MembersInjector;

/**
 * Sets the RxSyvirelApi members on an existing RxRouteApi, in the same order as the factory:
 * apiHelper first, then rxApi.
 */
public final class RxRouteApi_MembersInjector implements MembersInjector<RxRouteApi> {
  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<RxApi> rxApiProvider;

  public RxRouteApi_MembersInjector(
      Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.rxApiProvider = rxApiProvider;
  }

  public static MembersInjector<RxRouteApi> create(
      Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider) {
    return new RxRouteApi_MembersInjector(apiHelperProvider, rxApiProvider);
  }

  @Override
  public void injectMembers(RxRouteApi instance) {
    // Repeated calls overwrite the fields with whatever the providers return at that time.
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    RxSyvirelApi_MembersInjector.injectRxApi(instance, rxApiProvider.get());
  }
}
