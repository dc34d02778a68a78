/*
 * Keeps one provider per dependency of GetRideOfferTask and copies their values onto a task on
 * request. It never writes a field itself. The writes go through the static helpers of
 * SyvirelTask_MembersInjector and OkHttpTask_MembersInjector, which own the field names.
 */
package org.syvirel.api.ride.offer;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.core.SyvirelTask_MembersInjector;
import org.syvirel.api.core.OkHttpTask_MembersInjector;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Fills the six injected fields of a GetRideOfferTask. Two belong to SyvirelTask and four to
 * OkHttpTask. Each injectMembers call fetches a new value from every provider.
 */
public final class GetRideOfferTask_MembersInjector implements MembersInjector<GetRideOfferTask> {
  /**
   * Providers are stored as passed; none is resolved until injectMembers runs.
   */
  private final Provider<SyvirelDataManager> dataManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<SyvirelSharedPreferences> preferencesProvider;
  private final Provider<ApiHelper> apiHelperProvider;

  /**
   * All six parameters differ in Provider type argument, so a swapped pair fails to compile
   * instead of injecting the wrong object.
   */
  public GetRideOfferTask_MembersInjector(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  /**
   * Static factory with the constructor's parameter order and no added logic.
   */
  public static MembersInjector<GetRideOfferTask> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new GetRideOfferTask_MembersInjector(
        dataManagerProvider,
        eventBusProvider,
        okHttpClientProvider,
        gsonProvider,
        preferencesProvider,
        apiHelperProvider);
  }

  @Override
  public void injectMembers(GetRideOfferTask instance) {
    // Follows the class hierarchy: the SyvirelTask fields are set first, then the OkHttpTask fields.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // The four setters from here on target fields declared on OkHttpTask; a change of superclass
    // would require that parent's helpers.
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    // The preferences provider is read only here.
    OkHttpTask_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
  }
}
