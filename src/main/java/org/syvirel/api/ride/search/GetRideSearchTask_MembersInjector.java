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
 * Fills the fields that GetRideSearchTask inherits from SyvirelTask and OkHttpTask. It adds no
 * fields of its own, so it keeps exactly six providers.
 */
public final class GetRideSearchTask_MembersInjector
    implements MembersInjector<GetRideSearchTask> {
  private final Provider<SyvirelDataManager> dataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  /**
   * Providers are stored as given and are only resolved inside injectMembers.
   */
  public GetRideSearchTask_MembersInjector(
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

  public static MembersInjector<GetRideSearchTask> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new GetRideSearchTask_MembersInjector(
        dataManagerProvider,
        eventBusProvider,
        okHttpClientProvider,
        gsonProvider,
        preferencesProvider,
        apiHelperProvider);
  }

  /**
   * Fields are set in order from the base class upward: SyvirelTask fields first, then OkHttpTask
   * fields. Each provider is queried once per call, so every injected task gets whatever its
   * provider returns at that moment.
   */
  @Override
  public void injectMembers(GetRideSearchTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
  }
}
