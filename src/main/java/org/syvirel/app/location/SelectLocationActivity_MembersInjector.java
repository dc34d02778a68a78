/*
 * Fills the eleven injected fields of SelectLocationActivity from their providers. The class
 * follows the same pattern as the map activity's injector: it stores the providers, then
 * injectMembers calls get on each one once per injection and passes the value to a matching static
 * setter. Setters run in declaration order, from loginManager through deviceLocationFinder. The
 * last two dependencies are the same location client wrapper and device-location finder types that
 * the map activity receives.
 */
package org.syvirel.app.location;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.favorites.FavoriteApi;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.app.util.VoiceRecognitionUtil;
import org.syvirel.login.LoginManager;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.preferences.LocationSearchHistory;

public final class SelectLocationActivity_MembersInjector implements MembersInjector<SelectLocationActivity> {
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<SyvirelDataManager> dataManagerProvider;
  private final Provider<SyvirelSharedPreferences> preferencesProvider;
  private final Provider<FavoriteApi> favoriteApiProvider;
  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;
  private final Provider<LocationSearchHistory> locationSearchHistoryProvider;
  private final Provider<VoiceRecognitionUtil> voiceRecognitionUtilProvider;
  private final Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider;
  private final Provider<DeviceLocationFinder> deviceLocationFinderProvider;

  /**
   * The eleven provider parameters are positional and share no types, so a wrong argument order
   * fails to compile rather than swapping values silently.
   */
  public SelectLocationActivity_MembersInjector(
      Provider<LoginManager> loginManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<FavoriteApi> favoriteApiProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<LocationSearchHistory> locationSearchHistoryProvider,
      Provider<VoiceRecognitionUtil> voiceRecognitionUtilProvider,
      Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider,
      Provider<DeviceLocationFinder> deviceLocationFinderProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.gsonProvider = gsonProvider;
    this.eventBusProvider = eventBusProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.favoriteApiProvider = favoriteApiProvider;
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
    this.locationSearchHistoryProvider = locationSearchHistoryProvider;
    this.voiceRecognitionUtilProvider = voiceRecognitionUtilProvider;
    this.googleApiClientWrapperProvider = googleApiClientWrapperProvider;
    this.deviceLocationFinderProvider = deviceLocationFinderProvider;
  }

  /**
   * Forwards all eleven providers unchanged to the constructor, keeping the same order.
   */
  public static MembersInjector<SelectLocationActivity> create(
      Provider<LoginManager> loginManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<FavoriteApi> favoriteApiProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<LocationSearchHistory> locationSearchHistoryProvider,
      Provider<VoiceRecognitionUtil> voiceRecognitionUtilProvider,
      Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider,
      Provider<DeviceLocationFinder> deviceLocationFinderProvider) {
    return new SelectLocationActivity_MembersInjector(
        loginManagerProvider, gsonProvider, eventBusProvider, dataManagerProvider, preferencesProvider, favoriteApiProvider, loadingOverlayHelperProvider, locationSearchHistoryProvider, voiceRecognitionUtilProvider, googleApiClientWrapperProvider, deviceLocationFinderProvider);
  }

  /**
   * Each call fetches fresh values from the providers. Injecting the same activity twice
   * overwrites every field, and scoping is left entirely to the providers.
   */
  @Override
  public void injectMembers(SelectLocationActivity instance) {
    // No setter here depends on another field, so the order only matters if a provider's get has
    // side effects.
    injectLoginManager(instance, loginManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectFavoriteApi(instance, favoriteApiProvider.get());
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
    injectLocationSearchHistory(instance, locationSearchHistoryProvider.get());
    injectVoiceRecognitionUtil(instance, voiceRecognitionUtilProvider.get());
    injectGoogleApiClientWrapper(instance, googleApiClientWrapperProvider.get());
    injectDeviceLocationFinder(instance, deviceLocationFinderProvider.get());
  }

  /**
   * Each static setter writes one package-visible field directly and performs no null check, so
   * whatever the provider returned, including null, is stored as is.
   */
  public static void injectLoginManager(SelectLocationActivity instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectGson(SelectLocationActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectEventBus(SelectLocationActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectDataManager(SelectLocationActivity instance, SyvirelDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectPreferences(SelectLocationActivity instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectFavoriteApi(SelectLocationActivity instance, FavoriteApi favoriteApi) {
    instance.favoriteApi = favoriteApi;
  }

  public static void injectLoadingOverlayHelper(SelectLocationActivity instance, LoadingOverlayHelper loadingOverlayHelper) {
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }

  public static void injectLocationSearchHistory(SelectLocationActivity instance, LocationSearchHistory locationSearchHistory) {
    instance.locationSearchHistory = locationSearchHistory;
  }

  public static void injectVoiceRecognitionUtil(SelectLocationActivity instance, VoiceRecognitionUtil voiceRecognitionUtil) {
    instance.voiceRecognitionUtil = voiceRecognitionUtil;
  }

  public static void injectGoogleApiClientWrapper(SelectLocationActivity instance, GoogleApiClientWrapper googleApiClientWrapper) {
    instance.googleApiClientWrapper = googleApiClientWrapper;
  }

  public static void injectDeviceLocationFinder(SelectLocationActivity instance, DeviceLocationFinder deviceLocationFinder) {
    instance.deviceLocationFinder = deviceLocationFinder;
  }
}
