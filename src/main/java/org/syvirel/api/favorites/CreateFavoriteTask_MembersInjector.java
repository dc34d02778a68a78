/*
 * Keeps one provider for each inherited field of CreateFavoriteTask. On each injectMembers call it
 * takes a fresh value from every provider and writes it through the SyvirelTask and OkHttpTask
 * injector helpers.
 */
package org.syvirel.api.favorites;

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
 * Fills the fields a CreateFavoriteTask inherits from SyvirelTask and OkHttpTask. It works on an
 * instance that already exists, so those fields stay null until injectMembers has run.
 * CreateFavoriteTask reads gson in its constructor right after its own inject call.
 */
public final class CreateFavoriteTask_MembersInjector implements MembersInjector<CreateFavoriteTask> {
  private final Provider<SyvirelDataManager> dataManagerProvider;
  /**
   * Source of the event bus that onResponse and onFailure post their CreateFavoriteEvents to.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  /**
   * Source of the Gson that CreateFavoriteTask uses to build its request body.
   */
  private final Provider<Gson> gsonProvider;
  private final Provider<SyvirelSharedPreferences> preferencesProvider;
  private final Provider<ApiHelper> apiHelperProvider;

  /**
   * Stores the six providers without calling them; values are fetched only inside injectMembers.
   */
  public CreateFavoriteTask_MembersInjector(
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
   * The two SyvirelTask fields, the data manager and the event bus, are set first, then the four
   * OkHttpTask ones. All six are written on every call, replacing any earlier values.
   */
  @Override
  public void injectMembers(CreateFavoriteTask instance) {
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
  }

  /**
   * Static entry that just forwards its six providers to the constructor, in the same order.
   */
  public static MembersInjector<CreateFavoriteTask> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider) {
    return new CreateFavoriteTask_MembersInjector(
        dataManagerProvider,
        eventBusProvider,
        okHttpClientProvider,
        gsonProvider,
        preferencesProvider,
        apiHelperProvider);
  }
}
