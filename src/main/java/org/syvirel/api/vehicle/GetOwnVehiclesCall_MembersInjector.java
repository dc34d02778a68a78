/*
 * Dagger member injector for GetOwnVehiclesCall that assigns its three @Inject fields directly,
 * since they are declared on the call itself rather than inherited.
 */
package org.syvirel.api.vehicle;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.syvirel.api.ApiHelper;

public final class GetOwnVehiclesCall_MembersInjector implements MembersInjector<GetOwnVehiclesCall> {
  private final Provider<ApiHelper> apiHelperProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * Stores the providers; nothing is resolved until injectMembers.
   */
  public GetOwnVehiclesCall_MembersInjector(
      Provider<ApiHelper> apiHelperProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {  
    this.apiHelperProvider = apiHelperProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<GetOwnVehiclesCall> create(
      Provider<ApiHelper> apiHelperProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {  
    return new GetOwnVehiclesCall_MembersInjector(
        apiHelperProvider, okHttpClientProvider, gsonProvider);
  }
  
  /**
   * Each field gets a fresh provider lookup per call instance; the assignment order differs from
   * the declaration order, but the three writes are independent.
   */
  @Override
  public void injectMembers(GetOwnVehiclesCall instance) {  
    instance.apiHelper = apiHelperProvider.get();
    instance.okHttpClient = okHttpClientProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * Static setters write one field each with a ready value, bypassing the providers; a caller
   * using them must set all three before execute.
   */
  public static void injectApiHelper(GetOwnVehiclesCall instance, ApiHelper apiHelper) {
    instance.apiHelper = apiHelper;
  }

  public static void injectOkHttpClient(GetOwnVehiclesCall instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectGson(GetOwnVehiclesCall instance, Gson gson) {
    instance.gson = gson;
  }
}
