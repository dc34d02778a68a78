/*
 * Keeps one provider per injected field of OfferDetailsFragment, and when injectMembers runs it
 * takes a value from each provider and assigns it directly to the fragment's matching field. The
 * public static setters each do one such assignment and can be called without any provider, for
 * example by another injector.
 */
package org.syvirel.app.ride;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.api.vehicle.VehicleApi;
import org.syvirel.preferences.SyvirelSharedPreferences;

public final class OfferDetailsFragment_MembersInjector implements MembersInjector<OfferDetailsFragment> {
  private final Provider<VehicleApi> vehicleApiProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  /**
   * Providers are only stored here, and nothing is fetched until injectMembers runs.
   */
  public OfferDetailsFragment_MembersInjector(
      Provider<VehicleApi> vehicleApiProvider,
      Provider<Analytics> analyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider) {
    this.vehicleApiProvider = vehicleApiProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Builds the same injector as the constructor, returned under the MembersInjector interface.
   */
  public static MembersInjector<OfferDetailsFragment> create(
      Provider<VehicleApi> vehicleApiProvider,
      Provider<Analytics> analyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider) {
    return new OfferDetailsFragment_MembersInjector(
        vehicleApiProvider, analyticsProvider, eventBusProvider, gsonProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(OfferDetailsFragment instance) {
    // The order is vehicleApi, analytics, eventBus, gson, then preferences. Every get() is called
    // anew on each injectMembers call, so injecting the same fragment twice asks each provider
    // again.
    injectVehicleApi(instance, vehicleApiProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectGson(instance, gsonProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectVehicleApi(OfferDetailsFragment instance, VehicleApi vehicleApi) {
    // These writes depend on the fragment's @Inject fields being package-visible, which works
    // because this class sits in the same package.
    instance.vehicleApi = vehicleApi;
  }

  public static void injectAnalytics(OfferDetailsFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectEventBus(OfferDetailsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectGson(OfferDetailsFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPreferences(OfferDetailsFragment instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
