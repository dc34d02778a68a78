/*
 * Dagger members injector for AuthOkHttpTask and its generic subtypes. The constructor and create
 * only store six Providers, so no value is fetched until injectMembers runs. injectMembers then
 * draws one value from each Provider and passes it to the static setters of the SyvirelTask and
 * OkHttpTask injectors, which assign the inherited fields.
 */
package org.syvirel.api.core;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.syvirel.api.ApiHelper;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Injects an AuthOkHttpTask. It has no injected fields of its own, so everything goes to the
 * injectors of SyvirelTask and OkHttpTask.
 */
public final class AuthOkHttpTask_MembersInjector<T> implements MembersInjector<AuthOkHttpTask<T>> {
  /**
   * Source of the task registry; finish calls deleteCall on it to remove the task once its call
   * completes.
   */
  private final Provider<SyvirelDataManager> dataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Source of the client that enqueue and execute run their calls on.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Source of the Gson that parse uses with the task's Type.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Source of the preferences whose environment server URL prefixes every API path.
   */
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  /**
   * Source of the helper whose auth builder starts each request built by buildAuthRequest.
   */
  private final Provider<ApiHelper> apiHelperProvider;

  public AuthOkHttpTask_MembersInjector(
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
   * Static factory; T is inferred at the call site and only types the returned injector, since no
   * injected value depends on it.
   */
  public static <T> MembersInjector<AuthOkHttpTask<T>> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new AuthOkHttpTask_MembersInjector<T>(
        dataManagerProvider,
        eventBusProvider,
        okHttpClientProvider,
        gsonProvider,
        preferencesProvider,
        apiHelperProvider);
  }

  /**
   * Must run before the task is enqueued or executed, because buildRequest, enqueue, execute and
   * parse dereference these fields.
   */
  @Override
  public void injectMembers(AuthOkHttpTask<T> instance) {
    // Superclass fields go first, in hierarchy order: SyvirelTask, then OkHttpTask. Each get() runs
    // once per injection, so whether instances are shared depends on the providers' scope.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
  }
}
