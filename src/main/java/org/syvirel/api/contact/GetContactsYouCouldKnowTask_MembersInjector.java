/*
 * Fills the dependency fields of a GetContactsYouCouldKnowTask from six Dagger providers. The
 * providers are captured once, through the constructor or the static create factory, and are only
 * read later when injectMembers runs. At that point it asks each provider for a value and passes
 * it to the helpers of the task's base classes. SyvirelTask_MembersInjector receives the data
 * manager and event bus, and OkHttpTask_MembersInjector receives the HTTP client, Gson,
 * preferences and ApiHelper.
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

public final class GetContactsYouCouldKnowTask_MembersInjector implements MembersInjector<GetContactsYouCouldKnowTask> {
  /**
   * Providers are stored rather than resolved here, so values are obtained only when injectMembers
   * is called.
   */
  private final Provider<SyvirelDataManager> dataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  public GetContactsYouCouldKnowTask_MembersInjector(Provider<SyvirelDataManager> dataManagerProvider, Provider<EventBus> eventBusProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<ApiHelper> apiHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor and returning the
   * injector typed as a MembersInjector.
   */
  public static MembersInjector<GetContactsYouCouldKnowTask> create(Provider<SyvirelDataManager> dataManagerProvider, Provider<EventBus> eventBusProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<ApiHelper> apiHelperProvider) {
      return new GetContactsYouCouldKnowTask_MembersInjector(dataManagerProvider, eventBusProvider, okHttpClientProvider, gsonProvider, preferencesProvider, apiHelperProvider);
  }

  /**
   * Calls get() on every provider on each invocation, so whether instances are shared between
   * tasks depends on how the component binds them.
   */
  @Override
  public void injectMembers(GetContactsYouCouldKnowTask instance) {
    // Every field this injector sets goes through the base-class helpers; nothing is written
    // directly on the instance here.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
  }
}
