/*
 * Fills an UpdateOwnRideSearchTask from seven providers. The six fields it inherits are set
 * through the SyvirelTask and OkHttpTask injectors, and its own gsonToServer is set through the
 * static helper below. Each provider is stored once, at construction, and each is queried again on
 * every injectMembers call, so each injected task gets whatever its provider returns at that
 * moment.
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
import org.syvirel.base.data.gson.GsonToServer;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Injects the inherited SyvirelTask and OkHttpTask fields and the task's own gsonToServer field. The
 * constructor of UpdateOwnRideSearchTask calls the component's inject before it serializes, so
 * gsonToServer must be set by the time that call returns.
 */
public final class UpdateOwnRideSearchTask_MembersInjector
    implements MembersInjector<UpdateOwnRideSearchTask> {
  private final Provider<SyvirelDataManager> dataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  /**
   * This is the only provider the base-class injectors lack. It feeds the field that the task's
   * constructor uses to serialize.
   */
  private final Provider<GsonToServer> gsonToServerProvider;

  public UpdateOwnRideSearchTask_MembersInjector(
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

  public static MembersInjector<UpdateOwnRideSearchTask> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<GsonToServer> gsonToServerProvider) {
    // create only forwards to the constructor, and all seven providers keep the same order.
    return new UpdateOwnRideSearchTask_MembersInjector(
        dataManagerProvider,
        eventBusProvider,
        okHttpClientProvider,
        gsonProvider,
        preferencesProvider,
        apiHelperProvider,
        gsonToServerProvider);
  }

  @Override
  public void injectMembers(UpdateOwnRideSearchTask instance) {
    // The base-class fields go first, in the same order as the other task injectors, and the
    // task's own field goes last.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    // Without this line gsonToServer stays null, and the gson() call in the task's constructor
    // would throw a NullPointerException.
    injectGsonToServer(instance, gsonToServerProvider.get());
  }

  /**
   * This is public and static so it can set the field on an instance on its own, without the other
   * six providers.
   */
  public static void injectGsonToServer(
      UpdateOwnRideSearchTask instance, GsonToServer gsonToServer) {
    // This is a direct write to the package-private field, which works only because this injector
    // is in the task's package.
    instance.gsonToServer = gsonToServer;
  }
}
