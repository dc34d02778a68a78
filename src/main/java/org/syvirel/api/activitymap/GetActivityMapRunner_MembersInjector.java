/*
 * Dagger members injector for GetActivityMapRunner. It holds six providers and, on each
 * injectMembers call, takes one value from each and writes it into the runner's inherited fields
 * through the static helpers of SyvirelTask and OkHttpTask. The runner declares no fields of its
 * own, so this covers everything injected into it.
 */
package org.syvirel.api.activitymap;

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
 * Fills the fields GetActivityMapRunner inherits from SyvirelTask and OkHttpTask. The runner itself
 * declares no injected fields.
 */
public final class GetActivityMapRunner_MembersInjector
    implements MembersInjector<GetActivityMapRunner> {
  /**
   * Providers are kept instead of values, so each injected runner receives whatever its provider
   * returns at that moment.
   */
  private final Provider<SyvirelDataManager> dataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The remaining four providers feed OkHttpTask's fields: HTTP client, Gson, preferences and API
   * helper.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  /**
   * Parameter order is data manager, event bus, HTTP client, Gson, preferences, API helper; create
   * forwards in the same order.
   */
  public GetActivityMapRunner_MembersInjector(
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

  @Override
  public void injectMembers(GetActivityMapRunner instance) {
    // SyvirelTask fields are set first, then OkHttpTask fields. Each provider is asked once per
    // call, so a new runner may get new or shared instances depending on the provider's scope.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // These four helpers belong to OkHttpTask and run after both SyvirelTask fields are set.
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
  }

  /**
   * Static entry point; it adds no logic beyond building the injector with the given providers.
   */
  public static MembersInjector<GetActivityMapRunner> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new GetActivityMapRunner_MembersInjector(
        dataManagerProvider,
        eventBusProvider,
        okHttpClientProvider,
        gsonProvider,
        preferencesProvider,
        apiHelperProvider);
  }
}
