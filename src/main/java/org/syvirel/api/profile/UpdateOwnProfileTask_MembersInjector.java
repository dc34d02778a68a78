/*
 * Dagger members injector for UpdateOwnProfileTask. It holds one provider per injected field, and
 * on each injectMembers call it asks every provider for a value and writes that value into the
 * task. Inherited fields go through the static helpers of the superclasses' injectors, and only
 * tempAvatarContainer is written by a helper in this class. The order is SyvirelTask fields first,
 * then OkHttpTask fields, then the task's own field.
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
import org.syvirel.image.TempAvatarContainer;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Sets the task's injected fields, including those declared in SyvirelTask and OkHttpTask, through
 * their injectors.
 */
public final class UpdateOwnProfileTask_MembersInjector implements MembersInjector<UpdateOwnProfileTask> {
  private final Provider<SyvirelDataManager> dataManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<SyvirelSharedPreferences> preferencesProvider;
  private final Provider<ApiHelper> apiHelperProvider;
  private final Provider<TempAvatarContainer> tempAvatarContainerProvider;

  public UpdateOwnProfileTask_MembersInjector(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<TempAvatarContainer> tempAvatarContainerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.tempAvatarContainerProvider = tempAvatarContainerProvider;
  }

  /**
   * Equivalent to calling the constructor with the same providers; nothing is cached between
   * calls.
   */
  public static MembersInjector<UpdateOwnProfileTask> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<TempAvatarContainer> tempAvatarContainerProvider) {
    return new UpdateOwnProfileTask_MembersInjector(dataManagerProvider, eventBusProvider, okHttpClientProvider, gsonProvider, preferencesProvider, apiHelperProvider, tempAvatarContainerProvider);
  }

  @Override
  public void injectMembers(UpdateOwnProfileTask instance) {
    // Providers are queried on every call, so whether two tasks share an instance depends on each
    // provider's scope, not on this class.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    OkHttpTask_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    OkHttpTask_MembersInjector.injectGson(instance, gsonProvider.get());
    OkHttpTask_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    OkHttpTask_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    // The task's own field is set last, after every inherited field.
    injectTempAvatarContainer(instance, tempAvatarContainerProvider.get());
  }

  /**
   * Public and static so other generated code can set the field directly; it must stay in this
   * package because the field has package access.
   */
  public static void injectTempAvatarContainer(UpdateOwnProfileTask instance,
      TempAvatarContainer tempAvatarContainer) {
    instance.tempAvatarContainer = tempAvatarContainer;
  }
}
