/*
 * Holds seven providers and, on injectMembers, sets the six fields an UpdateOwnRideOfferTask
 * inherits from SyvirelTask and OkHttpTask, then its own gsonToServer field. The inherited fields
 * go through the base injectors' static helpers, while gsonToServer goes through this class's own
 * injectGsonToServer. Providers are only stored at construction and are each called once per
 * injected instance.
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
import org.syvirel.base.data.gson.GsonToServer;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Fills the inherited SyvirelTask and OkHttpTask fields, plus the task's own gsonToServer field.
 */
public final class UpdateOwnRideOfferTask_MembersInjector
    implements MembersInjector<UpdateOwnRideOfferTask> {
  private final Provider<SyvirelDataManager> dataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  /**
   * This provider is the only one serving a field declared on the task itself rather than
   * inherited.
   */
  private final Provider<GsonToServer> gsonToServerProvider;

  /**
   * Stores the providers without calling them, and the argument order matches create.
   */
  public UpdateOwnRideOfferTask_MembersInjector(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<GsonToServer> gsonToServerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.gsonToServerProvider = gsonToServerProvider;
  }

  /**
   * This static factory forwards the seven providers, in order, to a new injector on each call.
   */
  public static MembersInjector<UpdateOwnRideOfferTask> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<GsonToServer> gsonToServerProvider) {
    // Because every provider has a distinct type, swapping two arguments would fail to compile
    // instead of injecting the wrong value.
    return new UpdateOwnRideOfferTask_MembersInjector(
        dataManagerProvider,
        eventBusProvider,
        okHttpClientProvider,
        gsonProvider,
        preferencesProvider,
        apiHelperProvider,
        gsonToServerProvider);
  }

  @Override
  public void injectMembers(UpdateOwnRideOfferTask instance) {
    // The data manager and event bus are written first through the SyvirelTask helper.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // The four OkHttpTask fields come next, one provider call each.
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    // The task's own field is written last, after all inherited fields. The task's constructor
    // reads this field to serialize the offer.
    injectGsonToServer(instance, gsonToServerProvider.get());
  }

  /**
   * This helper can assign the field directly because gsonToServer has package access and this
   * injector sits in the same package. Other code can use it to set the field without a provider.
   */
  public static void injectGsonToServer(
      UpdateOwnRideOfferTask instance, GsonToServer gsonToServer) {
    instance.gsonToServer = gsonToServer;
  }
}
