/*
 * Dagger factory that builds a fully injected Incidences. get constructs one through the
 * no-argument constructor, then writes each field through the static setters of
 * Incidences_MembersInjector, drawing a value from each provider on every call. create only wraps
 * the three providers, and newIncidences returns an instance with no fields set.
 */
package org.syvirel.api.incidence;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.syvirel.api.ApiHelper;

public final class Incidences_Factory implements Factory<Incidences> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<ApiHelper> apiHelperProvider;
  private final Provider<Gson> gsonProvider;

  public Incidences_Factory(Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHelper> apiHelperProvider, Provider<Gson> gsonProvider) {  
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Incidences get() {  
    // The factory keeps no instance, so each get call constructs a new Incidences.
    Incidences instance = new Incidences();
    Incidences_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    Incidences_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    Incidences_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static Incidences_Factory create(Provider<OkHttpClient> okHttpClientProvider, Provider<ApiHelper> apiHelperProvider, Provider<Gson> gsonProvider) {  
    return new Incidences_Factory(okHttpClientProvider, apiHelperProvider, gsonProvider);
  }

  public static Incidences newIncidences() {    
    return new Incidences();
  }
}
