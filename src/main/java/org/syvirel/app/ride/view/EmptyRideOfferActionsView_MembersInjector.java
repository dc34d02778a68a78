/*
 * Assigns the three injected fields of EmptyRideOfferActionsView from Dagger providers.
 * injectMembers takes one value from each provider and passes it to the matching static method,
 * which writes the view's package-private field directly. Those static methods can also be called
 * alone with ready values, and create is a factory with the same effect as the constructor.
 */
package org.syvirel.app.ride.view;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.util.ShareUtil;

public final class EmptyRideOfferActionsView_MembersInjector implements MembersInjector<EmptyRideOfferActionsView> {
  private final Provider<ShareUtil> shareUtilProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<Gson> gsonProvider;

  public EmptyRideOfferActionsView_MembersInjector(Provider<ShareUtil> shareUtilProvider,
      Provider<Analytics> analyticsProvider, Provider<Gson> gsonProvider) {
    this.shareUtilProvider = shareUtilProvider;
    this.analyticsProvider = analyticsProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<EmptyRideOfferActionsView> create(
      Provider<ShareUtil> shareUtilProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Gson> gsonProvider) {
    return new EmptyRideOfferActionsView_MembersInjector(shareUtilProvider, analyticsProvider, gsonProvider);
  }

  @Override
  public void injectMembers(EmptyRideOfferActionsView instance) {
    // Each call asks every provider again. Whether that yields a fresh or shared instance depends
    // on the provider's binding.
    injectShareUtil(instance, shareUtilProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectShareUtil(EmptyRideOfferActionsView instance, ShareUtil shareUtil) {
    instance.shareUtil = shareUtil;
  }

  public static void injectAnalytics(EmptyRideOfferActionsView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectGson(EmptyRideOfferActionsView instance, Gson gson) {
    instance.gson = gson;
  }
}
