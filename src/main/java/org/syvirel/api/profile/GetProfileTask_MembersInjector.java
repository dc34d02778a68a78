/*
 * Fills the six inherited fields of a GetProfileTask from one provider each, calling each
 * provider's get() exactly once per injectMembers.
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
 * Sets the fields declared in SyvirelTask and OkHttpTask. GetProfileTask declares no injected fields
 * of its own, so there is no subclass step.
 */
public final class GetProfileTask_MembersInjector implements MembersInjector<GetProfileTask> {
  /**
   * Each provider feeds the field whose name it mirrors, and nothing else.
   */
  private final Provider<SyvirelDataManager> dataManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<SyvirelSharedPreferences> preferencesProvider;
  private final Provider<ApiHelper> apiHelperProvider;

  public GetProfileTask_MembersInjector(Provider<SyvirelDataManager> dataManagerProvider, Provider<EventBus> eventBusProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<ApiHelper> apiHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  /**
   * Only stores the providers; values are fetched later, each time injectMembers runs.
   */
  public static MembersInjector<GetProfileTask> create(Provider<SyvirelDataManager> dataManagerProvider, Provider<EventBus> eventBusProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<ApiHelper> apiHelperProvider) {
    return new GetProfileTask_MembersInjector(dataManagerProvider, eventBusProvider, okHttpClientProvider, gsonProvider, preferencesProvider, apiHelperProvider);
  }

  /**
   * Every call pulls fresh values, so injecting the same task twice can replace its fields with
   * different objects unless a provider returns one shared instance.
   */
  @Override
  public void injectMembers(GetProfileTask instance) {
    // Superclass order: SyvirelTask fields first, then OkHttpTask fields.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    // Here preferences goes only into the OkHttpTask field, since GetProfileTask has no
    // preferences field of its own.
    OkHttpTask_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
  }
}
