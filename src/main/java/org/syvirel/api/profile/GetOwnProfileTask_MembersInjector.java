/*
 * Fills the injected fields of a GetOwnProfileTask from six providers, one per value. The
 * preferences provider feeds two fields: the one OkHttpTask declares and the one this task
 * declares. It is asked separately for each, so the two fields hold the same object only if that
 * provider hands out one shared instance. Every injectMembers call pulls values afresh.
 */
package org.syvirel.api.profile;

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
 * Sets the injected fields declared in SyvirelTask, OkHttpTask and GetOwnProfileTask itself.
 */
public final class GetOwnProfileTask_MembersInjector implements MembersInjector<GetOwnProfileTask> {
  private final Provider<SyvirelDataManager> dataManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<SyvirelSharedPreferences> preferencesProvider;
  private final Provider<ApiHelper> apiHelperProvider;

  public GetOwnProfileTask_MembersInjector(Provider<SyvirelDataManager> dataManagerProvider, Provider<EventBus> eventBusProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<ApiHelper> apiHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<GetOwnProfileTask> create(Provider<SyvirelDataManager> dataManagerProvider, Provider<EventBus> eventBusProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<ApiHelper> apiHelperProvider) {
    return new GetOwnProfileTask_MembersInjector(dataManagerProvider, eventBusProvider, okHttpClientProvider, gsonProvider, preferencesProvider, apiHelperProvider);
  }

  @Override
  public void injectMembers(GetOwnProfileTask instance) {
    // Order goes from superclass to subclass: SyvirelTask, then OkHttpTask, then this class.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    // Second call to preferencesProvider: it sets the task's own field, the one onResponse writes
    // the fetched profile to.
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why this class sits in the task's package.
   * Being static, it can be called without an injector instance.
   */
  public static void injectPreferences(GetOwnProfileTask instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
