/*
 * Fills the eight injected fields of RideDetailActivity from providers. injectMembers calls get()
 * on each provider once per call, in a fixed order, and stores each result through a static
 * per-field setter. Whether get() hands back a shared object or a new one depends on the provider.
 * The static setters write the package-visible fields directly, so any one dependency can also be
 * set on its own. The constructor and create only store the providers.
 */
package org.syvirel.app.ride.detail;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.liveposition.LivePositionAnalytics;
import org.syvirel.app.location.DeviceLocationFinder;
import org.syvirel.app.location.GoogleApiClientWrapper;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.app.util.ShareUtil;
import org.syvirel.util.PermissionUtil;

public final class RideDetailActivity_MembersInjector implements MembersInjector<RideDetailActivity> {
  /**
   * One provider per injected field of the activity; each is read only in injectMembers.
   */
  private final Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;
  private final Provider<PermissionUtil> permissionUtilProvider;
  private final Provider<ShareUtil> shareUtilProvider;
  private final Provider<DeviceLocationFinder> deviceLocationFinderProvider;
  private final Provider<LivePositionAnalytics> livePositionAnalyticsProvider;

  public RideDetailActivity_MembersInjector(
      Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Gson> gsonProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ShareUtil> shareUtilProvider,
      Provider<DeviceLocationFinder> deviceLocationFinderProvider,
      Provider<LivePositionAnalytics> livePositionAnalyticsProvider) {
    this.googleApiClientWrapperProvider = googleApiClientWrapperProvider;
    this.analyticsProvider = analyticsProvider;
    this.gsonProvider = gsonProvider;
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.shareUtilProvider = shareUtilProvider;
    this.deviceLocationFinderProvider = deviceLocationFinderProvider;
    this.livePositionAnalyticsProvider = livePositionAnalyticsProvider;
  }

  /**
   * Static factory that only forwards its arguments to the constructor.
   */
  public static MembersInjector<RideDetailActivity> create(
      Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Gson> gsonProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ShareUtil> shareUtilProvider,
      Provider<DeviceLocationFinder> deviceLocationFinderProvider,
      Provider<LivePositionAnalytics> livePositionAnalyticsProvider) {
    return new RideDetailActivity_MembersInjector(
        googleApiClientWrapperProvider,
        analyticsProvider,
        gsonProvider,
        loadingOverlayHelperProvider,
        permissionUtilProvider,
        shareUtilProvider,
        deviceLocationFinderProvider,
        livePositionAnalyticsProvider);
  }

  @Override
  public void injectMembers(RideDetailActivity instance) {
    // Every call reads all providers again, so injecting the same activity twice replaces all
    // eight fields.
    injectGoogleApiClientWrapper(instance, googleApiClientWrapperProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectGson(instance, gsonProvider.get());
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    injectShareUtil(instance, shareUtilProvider.get());
    injectDeviceLocationFinder(instance, deviceLocationFinderProvider.get());
    injectLivePositionAnalytics(instance, livePositionAnalyticsProvider.get());
  }

  /**
   * Each static setter assigns one field directly, without going through any provider.
   */
  public static void injectGoogleApiClientWrapper(RideDetailActivity instance, GoogleApiClientWrapper googleApiClientWrapper) {
    instance.googleApiClientWrapper = googleApiClientWrapper;
  }

  public static void injectAnalytics(RideDetailActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectGson(RideDetailActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectLoadingOverlayHelper(RideDetailActivity instance, LoadingOverlayHelper loadingOverlayHelper) {
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }

  public static void injectPermissionUtil(RideDetailActivity instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  public static void injectShareUtil(RideDetailActivity instance, ShareUtil shareUtil) {
    instance.shareUtil = shareUtil;
  }

  public static void injectDeviceLocationFinder(RideDetailActivity instance, DeviceLocationFinder deviceLocationFinder) {
    instance.deviceLocationFinder = deviceLocationFinder;
  }

  public static void injectLivePositionAnalytics(RideDetailActivity instance, LivePositionAnalytics livePositionAnalytics) {
    instance.livePositionAnalytics = livePositionAnalytics;
  }
}
