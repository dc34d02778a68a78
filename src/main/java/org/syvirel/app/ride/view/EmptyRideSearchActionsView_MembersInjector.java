/*
 * Assigns the two injected fields of EmptyRideSearchActionsView from Dagger providers.
 * injectMembers fetches one value per provider and routes it through the static methods, which
 * write the view's package-private fields and can also be called alone.
 */
package org.syvirel.app.ride.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.util.ShareUtil;

public final class EmptyRideSearchActionsView_MembersInjector implements MembersInjector<EmptyRideSearchActionsView> {
  private final Provider<ShareUtil> shareUtilProvider;
  private final Provider<Analytics> analyticsProvider;

  public EmptyRideSearchActionsView_MembersInjector(Provider<ShareUtil> shareUtilProvider,
      Provider<Analytics> analyticsProvider) {
    this.shareUtilProvider = shareUtilProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<EmptyRideSearchActionsView> create(
      Provider<ShareUtil> shareUtilProvider,
      Provider<Analytics> analyticsProvider) {
    return new EmptyRideSearchActionsView_MembersInjector(shareUtilProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(EmptyRideSearchActionsView instance) {
    // Each call asks every provider again.
    injectShareUtil(instance, shareUtilProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectShareUtil(EmptyRideSearchActionsView instance, ShareUtil shareUtil) {
    instance.shareUtil = shareUtil;
  }

  public static void injectAnalytics(EmptyRideSearchActionsView instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
