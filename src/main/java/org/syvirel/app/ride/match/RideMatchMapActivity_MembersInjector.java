/*
 * Assigns RideMatchMapActivity's three injected fields (the API client wrapper, the loading
 * overlay helper and the permission util) from providers. The constructor and create only store
 * the providers. injectMembers then asks each provider once and hands the value to a static setter
 * that writes one field. Those setters can also be called on their own, without an injector
 * instance.
 */
package org.syvirel.app.ride.match;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.app.location.GoogleApiClientWrapper;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.util.PermissionUtil;

/**
 * Sets the injected fields of RideMatchMapActivity directly, so they must stay non-private and in this package.
 */
public final class RideMatchMapActivity_MembersInjector implements MembersInjector<RideMatchMapActivity> {
  private final Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider;
  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;
  private final Provider<PermissionUtil> permissionUtilProvider;

  public RideMatchMapActivity_MembersInjector(
      Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<PermissionUtil> permissionUtilProvider) {
    this.googleApiClientWrapperProvider = googleApiClientWrapperProvider;
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
    this.permissionUtilProvider = permissionUtilProvider;
  }

  public static MembersInjector<RideMatchMapActivity> create(
      Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<PermissionUtil> permissionUtilProvider) {
    return new RideMatchMapActivity_MembersInjector(
        googleApiClientWrapperProvider, loadingOverlayHelperProvider, permissionUtilProvider);
  }

  @Override
  public void injectMembers(RideMatchMapActivity instance) {
    // Each call asks its provider again, so the provider's scoping decides whether the activity
    // gets a shared instance or a new one.
    injectGoogleApiClientWrapper(instance, googleApiClientWrapperProvider.get());
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
  }

  /**
   * Static and usable without an injector; it overwrites the field even when a value is already
   * set.
   */
  public static void injectGoogleApiClientWrapper(RideMatchMapActivity instance, GoogleApiClientWrapper googleApiClientWrapper) {
    instance.googleApiClientWrapper = googleApiClientWrapper;
  }

  public static void injectLoadingOverlayHelper(RideMatchMapActivity instance, LoadingOverlayHelper loadingOverlayHelper) {
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }

  public static void injectPermissionUtil(RideMatchMapActivity instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }
}
