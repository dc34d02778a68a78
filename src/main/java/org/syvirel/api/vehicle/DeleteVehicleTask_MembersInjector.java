/*
 * Dagger member injector that fills a DeleteVehicleTask after construction, holding one Provider
 * per dependency and resolving them only when injectMembers runs. The task declares no injected
 * fields of its own, so every value is routed to the SyvirelTask or OkHttpTask setters.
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
 * Fills a DeleteVehicleTask's inherited fields: data manager and event bus on SyvirelTask, and
 * client, Gson, preferences and ApiHelper on OkHttpTask.
 */
public final class DeleteVehicleTask_MembersInjector implements MembersInjector<DeleteVehicleTask> {
  /**
   * Six providers, one per inherited field; each has a distinct generic type, so mixing up their
   * order in create or the constructor fails to compile.
   */
  private final Provider<SyvirelDataManager> dataManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<SyvirelSharedPreferences> preferencesProvider;
  private final Provider<ApiHelper> apiHelperProvider;

  /**
   * Only stores the providers; none is called here, so building the injector resolves no
   * dependency.
   */
  public DeleteVehicleTask_MembersInjector(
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
   * Static factory with the same parameters and order as the constructor, returning the injector
   * typed as the MembersInjector interface.
   */
  public static MembersInjector<DeleteVehicleTask> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider) {  
    return new DeleteVehicleTask_MembersInjector(
        dataManagerProvider, eventBusProvider, okHttpClientProvider, gsonProvider, preferencesProvider, apiHelperProvider);
  }
  
  /**
   * Calls each provider's get once per task, so unscoped bindings give every task its own
   * instance. The SyvirelTask fields are set before the OkHttpTask fields, through the parents'
   * static setters.
   */
  @Override
  public void injectMembers(DeleteVehicleTask instance) {  
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    // The task's onResponse and onFailure post through this event bus, so it has to be set before
    // the request completes.
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // Accepted here because DeleteVehicleTask inherits the client, Gson, preferences and ApiHelper
    // fields from OkHttpTask.
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
  }

}
