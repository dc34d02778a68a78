/*
 * Fills five fields of a ProfileEditActivity from Dagger providers. The constructor, or create,
 * stores one Provider per dependency. injectMembers then calls get on each provider in a fixed
 * order and hands each value to a static setter that assigns the matching activity field directly.
 * Because the setters write the fields from outside the class, those fields must be visible within
 * this package. Each setter is public and static, so one field can also be set on its own without
 * building the whole injector.
 */
package org.syvirel.app.profile;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.profile.ProfileApi;
import org.syvirel.app.util.LoadingOverlayHelper;

public final class ProfileEditActivity_MembersInjector implements MembersInjector<ProfileEditActivity> {
  private final Provider<ProfileApi> profileApiProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;

  private final Provider<SyvirelDataManager> dataManagerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Only keeps the providers and calls none of them, so no dependency is created until
   * injectMembers runs.
   */
  public ProfileEditActivity_MembersInjector(
      Provider<ProfileApi> profileApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<Gson> gsonProvider) {
    this.profileApiProvider = profileApiProvider;
    this.eventBusProvider = eventBusProvider;
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ProfileEditActivity> create(
      Provider<ProfileApi> profileApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<Gson> gsonProvider) {
    // The result is a plain new injector, so two calls give two independent injectors over the
    // same providers.
    return new ProfileEditActivity_MembersInjector(
        profileApiProvider, eventBusProvider, loadingOverlayHelperProvider, dataManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ProfileEditActivity instance) {
    // Every injection asks each provider again, so whether the activity shares an instance with
    // other objects depends on how that provider is scoped.
    injectProfileApi(instance, profileApiProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Overwrites any value the field already holds, so injecting twice replaces the earlier
   * dependencies.
   */
  public static void injectProfileApi(ProfileEditActivity instance, ProfileApi profileApi) {
    instance.profileApi = profileApi;
  }

  public static void injectEventBus(ProfileEditActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectLoadingOverlayHelper(ProfileEditActivity instance, LoadingOverlayHelper loadingOverlayHelper) {
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }

  public static void injectDataManager(ProfileEditActivity instance, SyvirelDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectGson(ProfileEditActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
