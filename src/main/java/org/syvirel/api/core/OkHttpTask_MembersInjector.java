/*
 * Dagger members injector for OkHttpTask and its generic subtypes. injectMembers draws one value
 * from each of six Providers. Its four static setters each assign a single OkHttpTask field from a
 * caller-supplied value, and AuthOkHttpTask_MembersInjector uses them for the fields its type
 * inherits.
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
 * Injects OkHttpTask. Inherited SyvirelTask fields are set through SyvirelTask's static setters, then
 * this class's own fields.
 */
public final class OkHttpTask_MembersInjector<T> implements MembersInjector<OkHttpTask<T>> {
  private final Provider<SyvirelDataManager> dataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Source of the client that enqueue and execute run calls on.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Source of the Gson that parse uses with the task's Type.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Source of the preferences that getServerEndpoint reads for every request built.
   */
  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  /**
   * Source of the helper whose auth builder starts authenticated requests.
   */
  private final Provider<ApiHelper> apiHelperProvider;

  public OkHttpTask_MembersInjector(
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
   * Static factory; T is inferred at the call site and only types the returned injector.
   */
  public static <T> MembersInjector<OkHttpTask<T>> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new OkHttpTask_MembersInjector<T>(
        dataManagerProvider,
        eventBusProvider,
        okHttpClientProvider,
        gsonProvider,
        preferencesProvider,
        apiHelperProvider);
  }

  /**
   * Must complete before the task is used, because buildRequest, enqueue, execute and parse
   * dereference these fields.
   */
  @Override
  public void injectMembers(OkHttpTask<T> instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    instance.okHttpClient = okHttpClientProvider.get();
    instance.gson = gsonProvider.get();
    // preferences and apiHelper are package-private. The injector must stay in org.syvirel.api.core.
    instance.preferences = preferencesProvider.get();
    instance.apiHelper = apiHelperProvider.get();
  }

  /**
   * Each setter bypasses the Provider, so the calling injector decides which instance the field
   * receives.
   */
  public static <T> void injectOkHttpClient(OkHttpTask<T> instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static <T> void injectGson(OkHttpTask<T> instance, Gson gson) {
    instance.gson = gson;
  }

  public static <T> void injectPreferences(OkHttpTask<T> instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static <T> void injectApiHelper(OkHttpTask<T> instance, ApiHelper apiHelper) {
    instance.apiHelper = apiHelper;
  }
}
