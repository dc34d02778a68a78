/*
 * Dagger members injector that fills RideDetailPresenter's seven @Inject fields from providers.
 * The presenter's fields are package-private, so the static inject methods in the same package can
 * assign them directly. Each provider is asked for its value only when injectMembers runs, not
 * when the injector is built.
 */
package org.syvirel.app.ride.detail;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.alternatives.RxAlternativeApi;
import org.syvirel.api.ride.RxRideApi;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.PermissionUtil;

/**
 * Holds one provider for each injected field of the presenter.
 */
public final class RideDetailPresenter_MembersInjector implements MembersInjector<RideDetailPresenter> {
  private final Provider<RxRideApi> rxRideApiProvider;
  private final Provider<RxAlternativeApi> rxAlternativeApiProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<RideDetailAnalytics> rideDetailAnalyticsProvider;
  private final Provider<SyvirelSharedPreferences> preferencesProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<PermissionUtil> permissionUtilProvider;

  /**
   * Only stores the providers; no value is fetched here.
   */
  public RideDetailPresenter_MembersInjector(Provider<RxRideApi> rxRideApiProvider, Provider<RxAlternativeApi> rxAlternativeApiProvider, Provider<Gson> gsonProvider, Provider<RideDetailAnalytics> rideDetailAnalyticsProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<EventBus> eventBusProvider, Provider<PermissionUtil> permissionUtilProvider) {  
    this.rxRideApiProvider = rxRideApiProvider;
    this.rxAlternativeApiProvider = rxAlternativeApiProvider;
    this.gsonProvider = gsonProvider;
    this.rideDetailAnalyticsProvider = rideDetailAnalyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventBusProvider = eventBusProvider;
    this.permissionUtilProvider = permissionUtilProvider;
  }

  /**
   * Static factory that passes its seven providers to the constructor unchanged.
   */
  public static MembersInjector<RideDetailPresenter> create(Provider<RxRideApi> rxRideApiProvider, Provider<RxAlternativeApi> rxAlternativeApiProvider, Provider<Gson> gsonProvider, Provider<RideDetailAnalytics> rideDetailAnalyticsProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<EventBus> eventBusProvider, Provider<PermissionUtil> permissionUtilProvider) {  
      return new RideDetailPresenter_MembersInjector(rxRideApiProvider, rxAlternativeApiProvider, gsonProvider, rideDetailAnalyticsProvider, preferencesProvider, eventBusProvider, permissionUtilProvider);
  }

  @Override
  public void injectMembers(RideDetailPresenter instance) {  
    injectRxRideApi(instance, rxRideApiProvider.get());  
    injectRxAlternativeApi(instance, rxAlternativeApiProvider.get());  
    injectGson(instance, gsonProvider.get());  
    injectRideDetailAnalytics(instance, rideDetailAnalyticsProvider.get());  
    injectPreferences(instance, preferencesProvider.get());  
    injectEventBus(instance, eventBusProvider.get());  
    injectPermissionUtil(instance, permissionUtilProvider.get());  
  }

  /**
   * Each static helper sets one field, so a single dependency can be assigned without the others.
   */
  public static void injectRxRideApi(RideDetailPresenter instance, RxRideApi rxRideApi) {
    instance.rxRideApi = rxRideApi;
  }

  public static void injectRxAlternativeApi(RideDetailPresenter instance, RxAlternativeApi rxAlternativeApi) {
    instance.rxAlternativeApi = rxAlternativeApi;
  }

  public static void injectGson(RideDetailPresenter instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectRideDetailAnalytics(RideDetailPresenter instance, RideDetailAnalytics rideDetailAnalytics) {
    instance.rideDetailAnalytics = rideDetailAnalytics;
  }

  public static void injectPreferences(RideDetailPresenter instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectEventBus(RideDetailPresenter instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPermissionUtil(RideDetailPresenter instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }
}
