/*
 * Assigns eight dependencies into the fields of a MobilePhoneVerificationActivity, implementing
 * Dagger's MembersInjector. Each dependency comes from its own Provider, kept since construction.
 * injectMembers calls get on every provider in a fixed order and hands each value to a matching
 * static setter, which writes the activity's field directly. The static setters can also be called
 * alone to set a single field. Because of the direct assignment, the activity's fields must be
 * visible to this package.
 */
package org.syvirel.app.profile.verification;

import android.telephony.TelephonyManager;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.device.RxDeviceApi;
import org.syvirel.api.profile.ProfileApi;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.PermissionUtil;

public final class MobilePhoneVerificationActivity_MembersInjector
    implements MembersInjector<MobilePhoneVerificationActivity> {
  /**
   * The fields hold Providers rather than values, so each injectMembers call asks them again;
   * whether that yields a new or a shared object depends on how the provider is bound.
   */
  private final Provider<SyvirelDataManager> dataManagerProvider;

  private final Provider<ProfileApi> profileApiProvider;

  private final Provider<RxDeviceApi> rxDeviceApiProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  public MobilePhoneVerificationActivity_MembersInjector(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<ProfileApi> profileApiProvider,
      Provider<RxDeviceApi> rxDeviceApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.profileApiProvider = profileApiProvider;
    this.rxDeviceApiProvider = rxDeviceApiProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  /**
   * Forwards its eight providers unchanged, in the same order, to the constructor, and returns the
   * result as the MembersInjector interface type.
   */
  public static MembersInjector<MobilePhoneVerificationActivity> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<ProfileApi> profileApiProvider,
      Provider<RxDeviceApi> rxDeviceApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    return new MobilePhoneVerificationActivity_MembersInjector(dataManagerProvider,
        profileApiProvider,
        rxDeviceApiProvider,
        eventBusProvider,
        preferencesProvider,
        permissionUtilProvider,
        loadingOverlayHelperProvider,
        telephonyManagerProvider);
  }

  @Override
  public void injectMembers(MobilePhoneVerificationActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectProfileApi(instance, profileApiProvider.get());
    injectRxDeviceApi(instance, rxDeviceApiProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
    injectTelephonyManager(instance, telephonyManagerProvider.get());
  }

  /**
   * Assigns without a null check, so a null argument leaves the activity's field null; the other
   * setters below behave the same way.
   */
  public static void injectDataManager(
      MobilePhoneVerificationActivity instance, SyvirelDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectProfileApi(
      MobilePhoneVerificationActivity instance, ProfileApi profileApi) {
    instance.profileApi = profileApi;
  }

  public static void injectRxDeviceApi(
      MobilePhoneVerificationActivity instance, RxDeviceApi rxDeviceApi) {
    instance.rxDeviceApi = rxDeviceApi;
  }

  public static void injectEventBus(
      MobilePhoneVerificationActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPreferences(
      MobilePhoneVerificationActivity instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPermissionUtil(
      MobilePhoneVerificationActivity instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  public static void injectLoadingOverlayHelper(
      MobilePhoneVerificationActivity instance, LoadingOverlayHelper loadingOverlayHelper) {
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }

  /**
   * Last step of injectMembers, so when this field is set, all seven earlier fields have already
   * been written.
   */
  public static void injectTelephonyManager(
      MobilePhoneVerificationActivity instance, TelephonyManager telephonyManager) {
    instance.telephonyManager = telephonyManager;
  }
}
