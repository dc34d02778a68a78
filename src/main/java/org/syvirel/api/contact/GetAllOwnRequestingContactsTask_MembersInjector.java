/*
 * Holds six providers and, per injectMembers call, draws one value from each. It passes those
 * values to the static setters of the SyvirelTask and OkHttpTask injectors, which fill fields
 * declared by those two base classes.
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
 * Sets the fields GetAllOwnRequestingContactsTask inherits from SyvirelTask and OkHttpTask. The task
 * has no injected fields of its own.
 */
public final class GetAllOwnRequestingContactsTask_MembersInjector
    implements MembersInjector<GetAllOwnRequestingContactsTask> {
  /**
   * Providers for the two SyvirelTask fields come first; the remaining four are for OkHttpTask
   * fields.
   */
  private final Provider<SyvirelDataManager> dataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  /**
   * Only keeps the providers; none is called, so no dependency is built before injectMembers.
   */
  public GetAllOwnRequestingContactsTask_MembersInjector(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider) {
    // No null check is made here; a null provider fails only later, when injectMembers calls get()
    // on it.
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  /**
   * Static shortcut for the constructor, typed as MembersInjector so callers see only the
   * interface.
   */
  public static MembersInjector<GetAllOwnRequestingContactsTask> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new GetAllOwnRequestingContactsTask_MembersInjector(
        dataManagerProvider,
        eventBusProvider,
        okHttpClientProvider,
        gsonProvider,
        preferencesProvider,
        apiHelperProvider);
  }

  /**
   * SyvirelTask fields are injected first, then OkHttpTask fields. Each provider is asked once per
   * call, so whether tasks share an object depends on its binding. Injecting twice overwrites
   * every field with new values.
   */
  @Override
  public void injectMembers(GetAllOwnRequestingContactsTask instance) {
    // Data manager and event bus are written by SyvirelTask's injector, the class that owns those
    // fields.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // The next four setters come from OkHttpTask's injector and cover the HTTP client, Gson,
    // preferences and API helper.
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // A provider that throws stops the sequence, so setters already run keep their values and the
    // later ones never run.
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
  }
}
