/*
 * Writes nine service and helper dependencies into a ProfileActivity. The constructor and create
 * keep one provider per dependency. injectMembers then calls get() on each provider and passes the
 * value to the matching static setter, which assigns the activity's field directly. The setters
 * are public and static, so a single field can also be set without building the injector. The
 * providers are final and fixed at construction, and the same set is reused for every injection.
 */
package org.syvirel.app.profile;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.contact.ContactApi;
import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.profile.ProfileApi;
import org.syvirel.api.user.UserApi;
import org.syvirel.api.vehicle.VehicleApi;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.image.TempAvatarContainer;
import org.syvirel.preferences.SyvirelSharedPreferences;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ProfileApi> profileApiProvider;

  private final Provider<VehicleApi> vehicleApiProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<ContactApi> contactApiProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<SyvirelDataManager> dataManagerProvider;

  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;

  private final Provider<TempAvatarContainer> tempAvatarContainerProvider;

  /**
   * Each provider is stored in the field of its own type. All nine types differ, so passing two of
   * them in swapped positions fails to compile rather than wiring the wrong dependency.
   */
  public ProfileActivity_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ProfileApi> profileApiProvider, Provider<VehicleApi> vehicleApiProvider, Provider<UserApi> userApiProvider, Provider<ContactApi> contactApiProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<SyvirelDataManager> dataManagerProvider, Provider<LoadingOverlayHelper> loadingOverlayHelperProvider, Provider<TempAvatarContainer> tempAvatarContainerProvider) {  
    this.eventBusProvider = eventBusProvider;
    this.profileApiProvider = profileApiProvider;
    this.vehicleApiProvider = vehicleApiProvider;
    this.userApiProvider = userApiProvider;
    this.contactApiProvider = contactApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
    this.tempAvatarContainerProvider = tempAvatarContainerProvider;
  }

  @Override
  public void injectMembers(ProfileActivity instance) {  
    injectEventBus(instance, eventBusProvider.get());
    injectProfileApi(instance, profileApiProvider.get());
    injectVehicleApi(instance, vehicleApiProvider.get());
    injectUserApi(instance, userApiProvider.get());
    injectContactApi(instance, contactApiProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
    injectTempAvatarContainer(instance, tempAvatarContainerProvider.get());
  }

  /**
   * This does the same as the constructor but returns the MembersInjector interface, so callers
   * depend only on injectMembers.
   */
  public static MembersInjector<ProfileActivity> create(Provider<EventBus> eventBusProvider, Provider<ProfileApi> profileApiProvider, Provider<VehicleApi> vehicleApiProvider, Provider<UserApi> userApiProvider, Provider<ContactApi> contactApiProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<SyvirelDataManager> dataManagerProvider, Provider<LoadingOverlayHelper> loadingOverlayHelperProvider, Provider<TempAvatarContainer> tempAvatarContainerProvider) {  
      return new ProfileActivity_MembersInjector(eventBusProvider, profileApiProvider, vehicleApiProvider, userApiProvider, contactApiProvider, preferencesProvider, dataManagerProvider, loadingOverlayHelperProvider, tempAvatarContainerProvider);
  }

  /**
   * This and the following setters write straight into the activity's fields, so those fields must
   * not be private and must be reachable from this package.
   */
  public static void injectEventBus(ProfileActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectProfileApi(ProfileActivity instance, ProfileApi profileApi) {
    instance.profileApi = profileApi;
  }

  public static void injectVehicleApi(ProfileActivity instance, VehicleApi vehicleApi) {
    instance.vehicleApi = vehicleApi;
  }

  public static void injectUserApi(ProfileActivity instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  public static void injectContactApi(ProfileActivity instance, ContactApi contactApi) {
    instance.contactApi = contactApi;
  }

  public static void injectPreferences(ProfileActivity instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDataManager(ProfileActivity instance, SyvirelDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectLoadingOverlayHelper(ProfileActivity instance, LoadingOverlayHelper loadingOverlayHelper) {
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }

  /**
   * None of the setters checks its argument, so a provider that returns null leaves the matching
   * field null without any error here.
   */
  public static void injectTempAvatarContainer(ProfileActivity instance, TempAvatarContainer tempAvatarContainer) {
    instance.tempAvatarContainer = tempAvatarContainer;
  }
}
