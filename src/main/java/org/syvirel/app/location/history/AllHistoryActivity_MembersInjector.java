/*
 * Fills the four @Inject fields of AllHistoryActivity (Gson, LocationSearchHistory, FavoriteApi,
 * EventBus) from the Providers passed at construction. injectMembers calls get() on each provider
 * once per injection and hands the value to a static setter, which assigns the package-private
 * field directly. Whether two activities receive the same instance depends on how each Provider is
 * scoped, not on this class.
 */
package org.syvirel.app.location.history;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.favorites.FavoriteApi;
import org.syvirel.preferences.LocationSearchHistory;

public final class AllHistoryActivity_MembersInjector implements MembersInjector<AllHistoryActivity> {
  private final Provider<Gson> gsonProvider;
  private final Provider<LocationSearchHistory> locationSearchHistoryProvider;
  private final Provider<FavoriteApi> favoriteApiProvider;
  private final Provider<EventBus> eventBusProvider;

  public AllHistoryActivity_MembersInjector(Provider<Gson> gsonProvider, Provider<LocationSearchHistory> locationSearchHistoryProvider, Provider<FavoriteApi> favoriteApiProvider, Provider<EventBus> eventBusProvider) {  
    this.gsonProvider = gsonProvider;
    this.locationSearchHistoryProvider = locationSearchHistoryProvider;
    this.favoriteApiProvider = favoriteApiProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static factory that only forwards to the constructor; it keeps the four providers in the same
   * order.
   */
  public static MembersInjector<AllHistoryActivity> create(Provider<Gson> gsonProvider, Provider<LocationSearchHistory> locationSearchHistoryProvider, Provider<FavoriteApi> favoriteApiProvider, Provider<EventBus> eventBusProvider) {  
      return new AllHistoryActivity_MembersInjector(gsonProvider, locationSearchHistoryProvider, favoriteApiProvider, eventBusProvider);
  }

  /**
   * Every field is set in a single call, so after it returns the activity can use all four
   * dependencies.
   */
  @Override
  public void injectMembers(AllHistoryActivity instance) {  
    injectGson(instance, gsonProvider.get());
    injectLocationSearchHistory(instance, locationSearchHistoryProvider.get());
    injectFavoriteApi(instance, favoriteApiProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * The static setters also let a single field be set without a Provider, for example in a test.
   */
  public static void injectGson(AllHistoryActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectLocationSearchHistory(AllHistoryActivity instance, LocationSearchHistory locationSearchHistory) {
    instance.locationSearchHistory = locationSearchHistory;
  }

  public static void injectFavoriteApi(AllHistoryActivity instance, FavoriteApi favoriteApi) {
    instance.favoriteApi = favoriteApi;
  }

  public static void injectEventBus(AllHistoryActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
