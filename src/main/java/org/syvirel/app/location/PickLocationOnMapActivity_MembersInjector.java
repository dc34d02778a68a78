/*
 * Fills the five injected fields of the map-picking activity from their providers. injectMembers
 * calls get on each provider once per injection, in the order the fields are declared, and hands
 * each value to a static setter. The static setters can also be called on their own to set a
 * single field. The activity calls this injection from onCreate, before any of these fields are
 * used.
 */
package org.syvirel.app.location;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.location.RxGeocodeApi;

public final class PickLocationOnMapActivity_MembersInjector implements MembersInjector<PickLocationOnMapActivity> {
  private final Provider<Gson> gsonProvider;
  private final Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider;
  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;
  private final Provider<RxGeocodeApi> rxGeocodeApiProvider;
  private final Provider<DeviceLocationFinder> deviceLocationFinderProvider;

  /**
   * Stores the providers without calling them; nothing is fetched until injectMembers runs.
   */
  public PickLocationOnMapActivity_MembersInjector(
      Provider<Gson> gsonProvider,
      Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<RxGeocodeApi> rxGeocodeApiProvider,
      Provider<DeviceLocationFinder> deviceLocationFinderProvider) {
    this.gsonProvider = gsonProvider;
    this.googleApiClientWrapperProvider = googleApiClientWrapperProvider;
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
    this.rxGeocodeApiProvider = rxGeocodeApiProvider;
    this.deviceLocationFinderProvider = deviceLocationFinderProvider;
  }

  /**
   * A factory that takes the same arguments in the same order as the constructor.
   */
  public static MembersInjector<PickLocationOnMapActivity> create(
      Provider<Gson> gsonProvider,
      Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<RxGeocodeApi> rxGeocodeApiProvider,
      Provider<DeviceLocationFinder> deviceLocationFinderProvider) {
    return new PickLocationOnMapActivity_MembersInjector(
        gsonProvider, googleApiClientWrapperProvider, loadingOverlayHelperProvider, rxGeocodeApiProvider, deviceLocationFinderProvider);
  }

  /**
   * Runs get on each provider again on every call, so whether two activities share an instance
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(PickLocationOnMapActivity instance) {
    injectGson(instance, gsonProvider.get());
    injectGoogleApiClientWrapper(instance, googleApiClientWrapperProvider.get());
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
    injectRxGeocodeApi(instance, rxGeocodeApiProvider.get());
    injectDeviceLocationFinder(instance, deviceLocationFinderProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why this class sits in the same package as
   * the activity.
   */
  public static void injectGson(PickLocationOnMapActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectGoogleApiClientWrapper(PickLocationOnMapActivity instance, GoogleApiClientWrapper googleApiClientWrapper) {
    instance.googleApiClientWrapper = googleApiClientWrapper;
  }

  public static void injectLoadingOverlayHelper(PickLocationOnMapActivity instance, LoadingOverlayHelper loadingOverlayHelper) {
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }

  public static void injectRxGeocodeApi(PickLocationOnMapActivity instance, RxGeocodeApi rxGeocodeApi) {
    instance.rxGeocodeApi = rxGeocodeApi;
  }

  public static void injectDeviceLocationFinder(PickLocationOnMapActivity instance, DeviceLocationFinder deviceLocationFinder) {
    instance.deviceLocationFinder = deviceLocationFinder;
  }
}
