/*
 * Assigns the fourteen dependencies of a CreateMultipleRidesTask from Providers handed in when the
 * injector is built. The constructor and create only store the providers, and no dependency is
 * obtained until injectMembers runs. injectMembers calls get on every provider in a fixed order
 * and passes each value to a setter. Two of those setters belong to SyvirelTask_MembersInjector;
 * the other twelve are the static methods below, which write the task's fields directly and can
 * also be called alone with a value already at hand.
 */
package org.syvirel.app.ride;

import android.content.Context;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.core.SyvirelTask_MembersInjector;
import org.syvirel.api.ride.offer.RideOfferApi;
import org.syvirel.api.ride.search.RideSearchApi;
import org.syvirel.api.vehicle.VehicleApi;
import org.syvirel.base.task.geo.RideRouteReverser;
import org.syvirel.base.task.geo.RouteApi;
import org.syvirel.preferences.LocationSearchHistory;

/**
 * Fills the injected fields of CreateMultipleRidesTask. The two SyvirelTask fields are set through
 * SyvirelTask_MembersInjector first; the task's own eventBus field is set again from its own provider.
 */
public final class CreateMultipleRidesTask_MembersInjector implements MembersInjector<CreateMultipleRidesTask> {
  /**
   * Its value goes to SyvirelTask_MembersInjector.injectDataManager rather than to a setter of
   * this class, since no injectDataManager is defined here.
   */
  private final Provider<SyvirelDataManager> dataManagerProvider;

  /**
   * Supplies the bus passed to SyvirelTask_MembersInjector.injectEventBus, while eventBusProvider2
   * supplies the one passed to this class's own injectEventBus.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<VehicleApi> vehicleApiProvider;

  private final Provider<RouteApi> routeApiProvider;

  private final Provider<RideOfferApi> rideOfferApiProvider;

  private final Provider<RideSearchApi> rideSearchApiProvider;

  private final Provider<RideRouteReverser> rideRouteReverserProvider;

  /**
   * It has the same type as eventBusProvider, so the two are told apart only by their position
   * among the constructor and create arguments.
   */
  private final Provider<EventBus> eventBusProvider2;

  private final Provider<Context> contextProvider;

  private final Provider<LocationSearchHistory> locationSearchHistoryProvider;

  private final Provider<CreateRideAnalytics> createRideAnalyticsProvider;

  private final Provider<FreshlyCreatedRides> freshlyCreatedRidesProvider;

  /**
   * Only stores the providers, so building the injector fetches nothing. Arguments map to fields
   * by position, and swapping the two Provider<EventBus> arguments would still compile but would
   * send each bus to the other setter.
   */
  public CreateMultipleRidesTask_MembersInjector(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<VehicleApi> vehicleApiProvider,
      Provider<RouteApi> routeApiProvider,
      Provider<RideOfferApi> rideOfferApiProvider,
      Provider<RideSearchApi> rideSearchApiProvider,
      Provider<RideRouteReverser> rideRouteReverserProvider,
      Provider<EventBus> eventBusProvider2,
      Provider<Context> contextProvider,
      Provider<LocationSearchHistory> locationSearchHistoryProvider,
      Provider<CreateRideAnalytics> createRideAnalyticsProvider,
      Provider<FreshlyCreatedRides> freshlyCreatedRidesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.vehicleApiProvider = vehicleApiProvider;
    this.routeApiProvider = routeApiProvider;
    this.rideOfferApiProvider = rideOfferApiProvider;
    this.rideSearchApiProvider = rideSearchApiProvider;
    this.rideRouteReverserProvider = rideRouteReverserProvider;
    this.eventBusProvider2 = eventBusProvider2;
    this.contextProvider = contextProvider;
    this.locationSearchHistoryProvider = locationSearchHistoryProvider;
    this.createRideAnalyticsProvider = createRideAnalyticsProvider;
    this.freshlyCreatedRidesProvider = freshlyCreatedRidesProvider;
  }

  /**
   * Equivalent to the constructor, with the same argument order. The result is typed as
   * MembersInjector, so a caller holding it reaches only injectMembers, while the static setters
   * stay reachable through the class.
   */
  public static MembersInjector<CreateMultipleRidesTask> create(
      Provider<SyvirelDataManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<VehicleApi> vehicleApiProvider,
      Provider<RouteApi> routeApiProvider,
      Provider<RideOfferApi> rideOfferApiProvider,
      Provider<RideSearchApi> rideSearchApiProvider,
      Provider<RideRouteReverser> rideRouteReverserProvider,
      Provider<EventBus> eventBusProvider2,
      Provider<Context> contextProvider,
      Provider<LocationSearchHistory> locationSearchHistoryProvider,
      Provider<CreateRideAnalytics> createRideAnalyticsProvider,
      Provider<FreshlyCreatedRides> freshlyCreatedRidesProvider) {
    return new CreateMultipleRidesTask_MembersInjector(
        dataManagerProvider,
        eventBusProvider,
        apiHelperProvider,
        okHttpClientProvider,
        vehicleApiProvider,
        routeApiProvider,
        rideOfferApiProvider,
        rideSearchApiProvider,
        rideRouteReverserProvider,
        eventBusProvider2,
        contextProvider,
        locationSearchHistoryProvider,
        createRideAnalyticsProvider,
        freshlyCreatedRidesProvider);
  }

  /**
   * The superclass setters run before the task's own ones. A provider that throws stops the
   * sequence and leaves every later field as it was, and calling injectMembers again fetches new
   * values and overwrites all fourteen.
   */
  @Override
  public void injectMembers(CreateMultipleRidesTask instance) {
    // Each provider is queried once per injection. Whether it returns a shared or a new object
    // depends on its binding.
    SyvirelTask_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyvirelTask_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // From here on, each value goes to a static setter of this class, in the same order as the
    // constructor's parameters.
    injectApiHelper(instance, apiHelperProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectVehicleApi(instance, vehicleApiProvider.get());
    injectRouteApi(instance, routeApiProvider.get());
    injectRideOfferApi(instance, rideOfferApiProvider.get());
    injectRideSearchApi(instance, rideSearchApiProvider.get());
    injectRideRouteReverser(instance, rideRouteReverserProvider.get());
    injectEventBus(instance, eventBusProvider2.get());
    injectContext(instance, contextProvider.get());
    injectLocationSearchHistory(instance, locationSearchHistoryProvider.get());
    injectCreateRideAnalytics(instance, createRideAnalyticsProvider.get());
    injectFreshlyCreatedRides(instance, freshlyCreatedRidesProvider.get());
  }

  /**
   * Public and static, so a single field can be set with a ready value without building the
   * injector. The assignment has no null check, so a null argument is stored as it is.
   */
  public static void injectApiHelper(CreateMultipleRidesTask instance, ApiHelper apiHelper) {
    instance.apiHelper = apiHelper;
  }

  public static void injectOkHttpClient(CreateMultipleRidesTask instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectVehicleApi(CreateMultipleRidesTask instance, VehicleApi vehicleApi) {
    instance.vehicleApi = vehicleApi;
  }

  public static void injectRouteApi(CreateMultipleRidesTask instance, RouteApi routeApi) {
    instance.routeApi = routeApi;
  }

  public static void injectRideOfferApi(CreateMultipleRidesTask instance, RideOfferApi rideOfferApi) {
    instance.rideOfferApi = rideOfferApi;
  }

  public static void injectRideSearchApi(CreateMultipleRidesTask instance, RideSearchApi rideSearchApi) {
    instance.rideSearchApi = rideSearchApi;
  }

  public static void injectRideRouteReverser(CreateMultipleRidesTask instance, RideRouteReverser rideRouteReverser) {
    instance.rideRouteReverser = rideRouteReverser;
  }

  /**
   * This is the setter injectMembers uses with eventBusProvider2's value, and it writes
   * instance.eventBus as seen through the CreateMultipleRidesTask type.
   */
  public static void injectEventBus(CreateMultipleRidesTask instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Stores whatever Context the provider returns; this setter does not narrow it to the
   * application context.
   */
  public static void injectContext(CreateMultipleRidesTask instance, Context context) {
    instance.context = context;
  }

  public static void injectLocationSearchHistory(CreateMultipleRidesTask instance, LocationSearchHistory locationSearchHistory) {
    instance.locationSearchHistory = locationSearchHistory;
  }

  public static void injectCreateRideAnalytics(CreateMultipleRidesTask instance, CreateRideAnalytics createRideAnalytics) {
    instance.createRideAnalytics = createRideAnalytics;
  }

  /**
   * This is the last field injectMembers writes, so it is set only when every earlier provider
   * returned without throwing.
   */
  public static void injectFreshlyCreatedRides(CreateMultipleRidesTask instance, FreshlyCreatedRides freshlyCreatedRides) {
    instance.freshlyCreatedRides = freshlyCreatedRides;
  }
}
