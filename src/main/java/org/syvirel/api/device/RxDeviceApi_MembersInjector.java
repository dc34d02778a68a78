/*
 * Completes an RxDeviceApi built elsewhere by setting its inherited ApiHelper and RxApi through
 * the helpers of RxSyvirelApi_MembersInjector.
 */
package org.syvirel.api.device;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.RxApi;
import org.syvirel.api.core.RxSyvirelApi_MembersInjector;

/**
 * Sets only the fields inherited from RxSyvirelApi. The constructor-injected gsonToServer and
 * preferences are not touched here.
 */
public final class RxDeviceApi_MembersInjector implements MembersInjector<RxDeviceApi> {
  private final Provider<ApiHelper> apiHelperProvider;
  private final Provider<RxApi> rxApiProvider;

  public RxDeviceApi_MembersInjector(
      Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.rxApiProvider = rxApiProvider;
  }

  /**
   * ApiHelper is set before RxApi, and each provider is asked anew on every call, so injecting
   * again can replace the earlier values.
   */
  @Override
  public void injectMembers(RxDeviceApi instance) {
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    RxSyvirelApi_MembersInjector.injectRxApi(instance, rxApiProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is fetched from them until injectMembers runs.
   */
  public static MembersInjector<RxDeviceApi> create(
      Provider<ApiHelper> apiHelperProvider, Provider<RxApi> rxApiProvider) {
    return new RxDeviceApi_MembersInjector(apiHelperProvider, rxApiProvider);
  }
}
