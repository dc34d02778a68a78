/*
 * Keeps six providers. On each injectMembers call it passes one value from each to the static
 * setters of the SyvirelTask and OkHttpTask injectors, which write fields declared by those base
 * classes.
 */
package org.syvirel.api.contact;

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
 * Sets the fields GetAllOwnContactsTask inherits from SyvirelTask and OkHttpTask. The task declares
 * no injected fields of its own.
 */
public final class GetAllOwnContactsTask_MembersInjector
    implements MembersInjector<GetAllOwnContactsTask> {
  /**
   * The first two providers supply SyvirelTask fields; the last four supply OkHttpTask fields.
   */
  private final Provider<SyvirelDataManager> dataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injection
   * happens.
   */
  public GetAllOwnContactsTask_MembersInjector(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider) {
    // Each provider is kept as given with no null check, so a null one fails only when
    // injectMembers calls get() on it.
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the injector through the
   * MembersInjector interface.
   */
  public static MembersInjector<GetAllOwnContactsTask> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new GetAllOwnContactsTask_MembersInjector(
        dataManagerProvider,
        eventBusProvider,
        okHttpClientProvider,
        gsonProvider,
        preferencesProvider,
        apiHelperProvider);
  }

  /**
   * SyvirelTask fields go first, then OkHttpTask fields. Every provider is queried once per call, so
   * sharing between tasks depends on the provider's binding. A repeated call replaces all six
   * fields.
   */
  @Override
  public void injectMembers(GetAllOwnContactsTask instance) {
    // Data manager and event bus go through SyvirelTask's injector because that class declares
    // them.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // The remaining four setters belong to OkHttpTask's injector, which writes the HTTP client,
    // Gson, preferences and API helper.
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // If any provider throws, the setters before it have already run and those after it have not,
    // which leaves the task partly injected.
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
  }
}
