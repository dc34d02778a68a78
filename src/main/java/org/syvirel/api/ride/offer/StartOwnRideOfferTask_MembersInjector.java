/*
 * Holds six providers and, on injectMembers, takes one value from each and writes it into a
 * StartOwnRideOfferTask. It writes through the static helpers of the SyvirelTask and OkHttpTask
 * injectors rather than touching the fields itself. The constructor and create only store the
 * providers, so nothing is fetched until injectMembers is called.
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
 * Fills the inherited SyvirelTask and OkHttpTask fields of a StartOwnRideOfferTask. The task
 * declares no injected fields of its own, so nothing task-specific is set here.
 */
public final class StartOwnRideOfferTask_MembersInjector implements MembersInjector<StartOwnRideOfferTask> {
  /**
   * Supplies the value passed to the SyvirelTask data manager injection.
   */
  private final Provider<SyvirelDataManager> dataManagerProvider;

  /**
   * Supplies the event bus handed to the SyvirelTask injection helper.
   */
  private final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the OkHttpClient written into the OkHttpTask part.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies the Gson written into the OkHttpTask part.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the shared preferences written into the OkHttpTask part.
   */
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  /**
   * Supplies the ApiHelper written into the OkHttpTask part.
   */
  private final Provider<ApiHelper> apiHelperProvider;

  /**
   * Only stores references and calls no provider, so whether an injected value is new or shared is
   * up to each provider at injection time.
   */
  public StartOwnRideOfferTask_MembersInjector(Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider, Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  /**
   * This static factory takes the same six providers in the same order as the constructor and just
   * forwards them.
   */
  public static MembersInjector<StartOwnRideOfferTask> create(
      Provider<SyvirelDataManager> dataManagerProvider, Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider) {
    // Returns a new injector on every call, so two calls yield separate instances over the same
    // providers.
    return new StartOwnRideOfferTask_MembersInjector(dataManagerProvider, eventBusProvider,
        okHttpClientProvider, gsonProvider, preferencesProvider, apiHelperProvider);
  }

  @Override
  public void injectMembers(StartOwnRideOfferTask instance) {
    // SyvirelTask fields are set first, then OkHttpTask fields. Each provider is asked once per
    // injected instance.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // The HTTP-related fields follow, again one provider call each.
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
  }
}
