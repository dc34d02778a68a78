/*
 * Holds six providers and, on injectMembers, calls each once and writes the results into a
 * GetOwnRideSearchTask through the static helpers of the SyvirelTask and OkHttpTask injectors. The
 * constructor and create only store the providers.
 */
package org.syvirel.api.ride.search;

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
 * Fills the inherited SyvirelTask and OkHttpTask fields of a GetOwnRideSearchTask. The task declares
 * no fields of its own.
 */
public final class GetOwnRideSearchTask_MembersInjector
    implements MembersInjector<GetOwnRideSearchTask> {
  /**
   * Supplies the data manager for the SyvirelTask part.
   */
  private final Provider<SyvirelDataManager> dataManagerProvider;

  /**
   * Supplies the event bus for the SyvirelTask part.
   */
  private final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the OkHttpClient for the OkHttpTask part.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies the Gson for the OkHttpTask part.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the preferences for the OkHttpTask part.
   */
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  /**
   * Supplies the ApiHelper for the OkHttpTask part.
   */
  private final Provider<ApiHelper> apiHelperProvider;

  /**
   * Keeps the providers without calling them, so a value provided later is what gets injected.
   */
  public GetOwnRideSearchTask_MembersInjector(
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
   * This static factory matches the constructor's parameter order, and each call builds a new
   * injector.
   */
  public static MembersInjector<GetOwnRideSearchTask> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider) {
    // Only forwards the providers, without checking them for null.
    return new GetOwnRideSearchTask_MembersInjector(
        dataManagerProvider,
        eventBusProvider,
        okHttpClientProvider,
        gsonProvider,
        preferencesProvider,
        apiHelperProvider);
  }

  @Override
  public void injectMembers(GetOwnRideSearchTask instance) {
    // SyvirelTask fields are set before OkHttpTask fields.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // From here on, each OkHttpTask field costs one call to its provider per injected task.
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // The ApiHelper is set last, after the client, Gson and preferences.
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
  }
}
