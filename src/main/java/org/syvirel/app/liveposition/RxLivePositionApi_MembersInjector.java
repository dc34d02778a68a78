/*
 * Injects an existing RxLivePositionApi by passing values from its two providers to RxSyvirelApi's
 * static setters.
 */
package org.syvirel.app.liveposition;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.RxApi;
import org.syvirel.api.core.RxSyvirelApi_MembersInjector;

/**
 * Has no fields of its own to inject. Both inherited fields go through RxSyvirelApi_MembersInjector.
 */
public final class RxLivePositionApi_MembersInjector implements MembersInjector<RxLivePositionApi> {
  private final Provider<ApiHelper> apiHelperProvider;
  private final Provider<RxApi> rxApiProvider;

  public RxLivePositionApi_MembersInjector(Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.rxApiProvider = rxApiProvider;
  }

  public static MembersInjector<RxLivePositionApi> create(Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider) {
    return new RxLivePositionApi_MembersInjector(apiHelperProvider, rxApiProvider);
  }

  @Override
  public void injectMembers(RxLivePositionApi instance) {
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    RxSyvirelApi_MembersInjector.injectRxApi(instance, rxApiProvider.get());
  }
}
