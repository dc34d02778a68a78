/*
 * Holds five providers and, on injectMembers, writes the data manager and event bus through the
 * SyvirelTask injector. It writes the client, Gson and ApiHelper through the MultipleHttpTask
 * injector's static helpers. Providers are only stored at construction, and each is called once
 * per injected GetOwnRideSearchesTask.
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
import org.syvirel.api.ride.MultipleHttpTask_MembersInjector;

/**
 * Fills the SyvirelTask and MultipleHttpTask fields of a GetOwnRideSearchesTask. Unlike the
 * OkHttpTask injectors, it has no preferences provider.
 */
public final class GetOwnRideSearchesTask_MembersInjector
    implements MembersInjector<GetOwnRideSearchesTask> {
  /**
   * Supplies the SyvirelTask data manager.
   */
  private final Provider<SyvirelDataManager> dataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the OkHttpClient handed to the MultipleHttpTask helper.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  /**
   * Stores the five providers without calling them.
   */
  public GetOwnRideSearchesTask_MembersInjector(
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
   * This static factory has the same five parameters in the same order, and returns a new injector
   * per call.
   */
  public static MembersInjector<GetOwnRideSearchesTask> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new GetOwnRideSearchesTask_MembersInjector(
        dataManagerProvider, eventBusProvider, okHttpClientProvider, gsonProvider, apiHelperProvider);
  }

  @Override
  public void injectMembers(GetOwnRideSearchesTask instance) {
    // The SyvirelTask fields are set before the MultipleHttpTask ones.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // These three helpers belong to MultipleHttpTask's injector, not OkHttpTask's, which matches
    // the task's base class.
    MultipleHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    MultipleHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    // The ApiHelper is the last value set, and no field of the task itself is injected.
    MultipleHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
  }
}
