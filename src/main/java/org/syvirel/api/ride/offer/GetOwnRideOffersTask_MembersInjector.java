/*
 * Sets five injected fields of GetOwnRideOffersTask. The data manager and event bus come from
 * SyvirelTask; the HTTP client, Gson and ApiHelper come through MultipleHttpTask_MembersInjector.
 * Unlike the OkHttpTask-based injectors here, it takes no preferences provider. create is a static
 * equivalent of the constructor.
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
import org.syvirel.api.ride.MultipleHttpTask_MembersInjector;

public final class GetOwnRideOffersTask_MembersInjector
    implements MembersInjector<GetOwnRideOffersTask> {
  /**
   * Fields follow the constructor's parameter order; they are read only inside injectMembers.
   */
  private final Provider<SyvirelDataManager> dataManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ApiHelper> apiHelperProvider;

  /**
   * Stores the providers without calling any of them.
   */
  public GetOwnRideOffersTask_MembersInjector(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<ApiHelper> apiHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  /**
   * Same parameter order as the constructor; no extra logic.
   */
  public static MembersInjector<GetOwnRideOffersTask> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new GetOwnRideOffersTask_MembersInjector(
        dataManagerProvider,
        eventBusProvider,
        okHttpClientProvider,
        gsonProvider,
        apiHelperProvider);
  }

  @Override
  public void injectMembers(GetOwnRideOffersTask instance) {
    // The inherited SyvirelTask fields are set first, then the MultipleHttpTask fields. Each
    // provider is queried once per call.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // These three setters belong to MultipleHttpTask's injector, matching the task's superclass; a
    // different superclass would need that parent's helpers instead.
    MultipleHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    MultipleHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    MultipleHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
  }
}
