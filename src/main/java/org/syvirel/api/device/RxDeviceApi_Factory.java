/*
 * Builds RxDeviceApi instances: the constructor takes the Gson wrapper and the preferences, and
 * the ApiHelper and RxApi fields inherited from RxSyvirelApi are set afterwards.
 */
package org.syvirel.api.device;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.RxApi;
import org.syvirel.api.core.RxSyvirelApi_MembersInjector;
import org.syvirel.base.data.gson.GsonToServer;
import org.syvirel.preferences.SyvirelSharedPreferences;

public final class RxDeviceApi_Factory implements Factory<RxDeviceApi> {
  private final Provider<GsonToServer> gsonToServerProvider;
  private final Provider<SyvirelSharedPreferences> preferencesProvider;
  private final Provider<ApiHelper> apiHelperProvider;
  private final Provider<RxApi> rxApiProvider;

  public RxDeviceApi_Factory(
      Provider<GsonToServer> gsonToServerProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<RxApi> rxApiProvider) {
    this.gsonToServerProvider = gsonToServerProvider;
    this.preferencesProvider = preferencesProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.rxApiProvider = rxApiProvider;
  }

  /**
   * Each call asks all four providers again and returns a new instance. The two member injections
   * can only run once the object exists, so they follow the constructor, and the inherited fields
   * are not set by this code until they have run.
   */
  @Override
  public RxDeviceApi get() {
    RxDeviceApi instance =
        new RxDeviceApi(gsonToServerProvider.get(), preferencesProvider.get());
    RxSyvirelApi_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    RxSyvirelApi_MembersInjector.injectRxApi(instance, rxApiProvider.get());
    return instance;
  }

  public static RxDeviceApi_Factory create(
      Provider<GsonToServer> gsonToServerProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<RxApi> rxApiProvider) {
    return new RxDeviceApi_Factory(
        gsonToServerProvider, preferencesProvider, apiHelperProvider, rxApiProvider);
  }

  /** Proxies to the constructor of {@link RxDeviceApi}. */
  public static RxDeviceApi newRxDeviceApi(
      GsonToServer gsonToServer, SyvirelSharedPreferences preferences) {
    // Calls only the constructor, so none of the inherited fields that get injects are set here.
    return new RxDeviceApi(gsonToServer, preferences);
  }
}
