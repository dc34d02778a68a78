package org.syvirel.app.ride.match;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Sets the injected fields of RideMatchActivity directly, so they must stay non-private and in this package.
 */
public final class RideMatchActivity_MembersInjector implements MembersInjector<RideMatchActivity> {
  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<SyvirelSharedPreferences> preferencesProvider;
  private final Provider<Analytics> analyticsProvider;

  public RideMatchActivity_MembersInjector(
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<Analytics> analyticsProvider) {
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<RideMatchActivity> create(
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider,
      Provider<Analytics> analyticsProvider) {
    return new RideMatchActivity_MembersInjector(
        loadingOverlayHelperProvider, gsonProvider, preferencesProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(RideMatchActivity instance) {
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
    injectGson(instance, gsonProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectLoadingOverlayHelper(RideMatchActivity instance, LoadingOverlayHelper loadingOverlayHelper) {
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }

  public static void injectGson(RideMatchActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPreferences(RideMatchActivity instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAnalytics(RideMatchActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
