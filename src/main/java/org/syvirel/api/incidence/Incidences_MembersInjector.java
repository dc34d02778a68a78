/*
 * Dagger members injector that fills the three @Inject fields of an existing Incidences from
 * providers. injectMembers reads each provider once per call and delegates to the static setters,
 * which Incidences_Factory also calls, so both paths assign the fields the same way.
 */
package org.syvirel.api.incidence;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.syvirel.api.ApiHelper;

public final class Incidences_MembersInjector implements MembersInjector<Incidences> {
  /**
   * The providers are stored rather than their values, so each injectMembers call asks them again.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<ApiHelper> apiHelperProvider;
  private final Provider<Gson> gsonProvider;

  public Incidences_MembersInjector(Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHelper> apiHelperProvider, Provider<Gson> gsonProvider) {  
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<Incidences> create(Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHelper> apiHelperProvider, Provider<Gson> gsonProvider) {  
      return new Incidences_MembersInjector(okHttpClientProvider, apiHelperProvider, gsonProvider);
  }

  @Override
  public void injectMembers(Incidences instance) {  
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectApiHelper(instance, apiHelperProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * These static setters are also used by Incidences_Factory.get(). They write the fields
   * directly, which works only while those fields are not private and both classes stay in
   * org.syvirel.api.incidence.
   */
  public static void injectOkHttpClient(Incidences instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectApiHelper(Incidences instance, ApiHelper apiHelper) {
    instance.apiHelper = apiHelper;
  }

  public static void injectGson(Incidences instance, Gson gson) {
    instance.gson = gson;
  }

}
