/*
 * Dagger field injector for UpdateVehicleTask that holds six providers, one for each injected
 * field the task inherits. injectMembers takes one value from each provider and writes it through
 * the static helpers of the base classes' own injectors. The two SyvirelTask fields, the data
 * manager and the event bus, are written first, followed by the four OkHttpTask fields: the HTTP
 * client, Gson, preferences and ApiHelper. UpdateVehicleTask reads gson inside its constructor
 * straight after inject(this), and it reads eventBus when a response or failure arrives. Because
 * of that, both must already be set whenever this injector is the one that inject(this) runs.
 * Neither the field order nor the provider order matters for correctness, since each write is
 * independent.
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
 * Sets the fields UpdateVehicleTask inherits from SyvirelTask and OkHttpTask. The task declares no
 * injected fields of its own, so every write goes through a base class's injector.
 */
public final class UpdateVehicleTask_MembersInjector implements MembersInjector<UpdateVehicleTask> {
  private final Provider<SyvirelDataManager> dataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  public UpdateVehicleTask_MembersInjector(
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

  public static MembersInjector<UpdateVehicleTask> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider) {
    // The argument order has to match the constructor's parameter order, because all six
    // parameters are Providers and a swap of two of them would still compile.
    return new UpdateVehicleTask_MembersInjector(
        dataManagerProvider,
        eventBusProvider,
        okHttpClientProvider,
        gsonProvider,
        preferencesProvider,
        apiHelperProvider);
  }

  @Override
  public void injectMembers(UpdateVehicleTask instance) {
    // SyvirelTask's fields are written through that class's injector rather than directly, so any
    // change to how they are set stays in that one place.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // The OkHttpTask writes come from a separate injector because these fields are declared on
    // OkHttpTask, not on SyvirelTask.
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
  }
}
