/*
 * Dagger member injector for GetForeignVehiclesTask; it keeps a Provider for each of the six
 * inherited dependencies and only resolves them inside injectMembers. Since the task adds no
 * @Inject fields of its own, everything goes through the SyvirelTask and OkHttpTask static
 * setters.
 */
package org.syvirel.api.vehicle;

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
 * Fills a GetForeignVehiclesTask's inherited fields: data manager and event bus from SyvirelTask,
 * and client, Gson, preferences and ApiHelper from OkHttpTask.
 */
public final class GetForeignVehiclesTask_MembersInjector implements MembersInjector<GetForeignVehiclesTask> {
  /**
   * Each provider has its own generic type, so passing them in the wrong order to the constructor
   * or create is a compile error rather than a silent swap.
   */
  private final Provider<SyvirelDataManager> dataManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<SyvirelSharedPreferences> preferencesProvider;
  private final Provider<ApiHelper> apiHelperProvider;

  /**
   * Stores the providers untouched; no get call happens until a task is injected.
   */
  public GetForeignVehiclesTask_MembersInjector(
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
   * Static entry point mirroring the constructor, returning the injector through the
   * MembersInjector interface.
   */
  public static MembersInjector<GetForeignVehiclesTask> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider) {  
    return new GetForeignVehiclesTask_MembersInjector(
        dataManagerProvider, eventBusProvider, okHttpClientProvider, gsonProvider, preferencesProvider, apiHelperProvider);
  }
  
  /**
   * Calls each provider once per task, so unscoped bindings yield fresh instances per task. Base
   * fields go in through the parent injectors' static setters, SyvirelTask first.
   */
  @Override
  public void injectMembers(GetForeignVehiclesTask instance) {  
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    // The task posts its success and error events through this bus, so it must be present before
    // the HTTP call finishes.
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // Client, Gson, preferences and ApiHelper follow the SyvirelTask pair; each value is fetched
    // from its provider just before its setter runs.
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
  }

}
