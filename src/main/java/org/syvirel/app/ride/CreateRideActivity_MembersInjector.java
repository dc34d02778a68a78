/*
 * Assigns the ten dependencies of a CreateRideActivity from Providers stored when the injector is
 * built. Nothing is obtained until injectMembers, which calls get on every provider in turn and
 * hands each value to the matching static setter of this class. Unlike the CreateMultipleRidesTask
 * injector, no field is routed through another injector, and only one EventBus provider is
 * involved.
 */
package org.syvirel.app.ride;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.app.liveposition.LivePositionAnalytics;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.location.LocationHelper;
import org.syvirel.login.LoginManager;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.PermissionUtil;

/**
 * Fills the injected fields of CreateRideActivity. The static setters assign the fields directly,
 * so they must stay visible within this package.
 */
public final class CreateRideActivity_MembersInjector implements MembersInjector<CreateRideActivity> {
  /**
   * Each provider field matches the constructor parameter of the same name, and the injector keeps
   * it unchanged for its lifetime.
   */
  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  private final Provider<SyvirelDataManager> dataManagerProvider;

  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<LivePositionAnalytics> livePositionAnalyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LoginManager> loginManagerProvider;

  /**
   * Stores the ten providers without calling get. Parameters are matched by position, and since no
   * two share a type, a misordered call fails to compile.
   */
  public CreateRideActivity_MembersInjector(
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<LivePositionAnalytics> livePositionAnalyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.permissionUtilProvider = permissionUtilProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.livePositionAnalyticsProvider = livePositionAnalyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.gsonProvider = gsonProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  /**
   * Returns a new injector on every call and caches nothing, so two calls give two injectors over
   * the same providers.
   */
  public static MembersInjector<CreateRideActivity> create(
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<LivePositionAnalytics> livePositionAnalyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new CreateRideActivity_MembersInjector(
        permissionUtilProvider,
        preferencesProvider,
        dataManagerProvider,
        loadingOverlayHelperProvider,
        analyticsProvider,
        livePositionAnalyticsProvider,
        eventBusProvider,
        locationHelperProvider,
        gsonProvider,
        loginManagerProvider);
  }

  /**
   * The setters run in the order of the constructor's parameters, permission helper first and
   * login manager last. If a provider throws, the fields after it keep their previous values, and
   * the fields already set are not rolled back.
   */
  @Override
  public void injectMembers(CreateRideActivity instance) {
    // Each provider is queried once per injection. Whether it returns a shared or a new object
    // depends on its binding.
    injectPermissionUtil(instance, permissionUtilProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
    // analytics and livePositionAnalytics come from two separate providers of different types, so
    // each is fetched on its own.
    injectAnalytics(instance, analyticsProvider.get());
    injectLivePositionAnalytics(instance, livePositionAnalyticsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectLocationHelper(instance, locationHelperProvider.get());
    injectGson(instance, gsonProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
  }

  /**
   * Public and static, so a caller with an activity and a value can set this one field alone. It
   * assigns directly, with no null check.
   */
  public static void injectPermissionUtil(CreateRideActivity instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  public static void injectPreferences(CreateRideActivity instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Writes CreateRideActivity's dataManager directly, whereas the task injector routes its data
   * manager through SyvirelTask_MembersInjector.
   */
  public static void injectDataManager(CreateRideActivity instance, SyvirelDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectLoadingOverlayHelper(CreateRideActivity instance, LoadingOverlayHelper loadingOverlayHelper) {
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }

  public static void injectAnalytics(CreateRideActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectLivePositionAnalytics(CreateRideActivity instance, LivePositionAnalytics livePositionAnalytics) {
    instance.livePositionAnalytics = livePositionAnalytics;
  }

  /**
   * The only EventBus this injector writes; a repeated injectMembers call replaces it with
   * whatever eventBusProvider returns at that time.
   */
  public static void injectEventBus(CreateRideActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectLocationHelper(CreateRideActivity instance, LocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }

  /**
   * Stores the Gson instance from gsonProvider unchanged, and this injector configures nothing on
   * it.
   */
  public static void injectGson(CreateRideActivity instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * This is the last setter injectMembers reaches, so loginManager is filled only when every
   * earlier provider succeeded.
   */
  public static void injectLoginManager(CreateRideActivity instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }
}
