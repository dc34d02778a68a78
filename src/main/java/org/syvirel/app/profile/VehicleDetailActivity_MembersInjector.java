/*
 * Sets the one injected field of VehicleDetailActivity, its LoadingOverlayHelper. The constructor
 * or create keeps the provider. injectMembers fetches an instance from it and writes that instance
 * through the static setter.
 */
package org.syvirel.app.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.app.util.LoadingOverlayHelper;

public final class VehicleDetailActivity_MembersInjector implements MembersInjector<VehicleDetailActivity> {
  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;

  public VehicleDetailActivity_MembersInjector(Provider<LoadingOverlayHelper> loadingOverlayHelperProvider) {
    // Stores the provider without calling it; no helper exists until injectMembers.
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
  }

  public static MembersInjector<VehicleDetailActivity> create(Provider<LoadingOverlayHelper> loadingOverlayHelperProvider) {
    return new VehicleDetailActivity_MembersInjector(loadingOverlayHelperProvider);
  }

  @Override
  public void injectMembers(VehicleDetailActivity instance) {
    // Asks the provider each time, so scope decides whether activities share a helper.
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
  }

  public static void injectLoadingOverlayHelper(VehicleDetailActivity instance, LoadingOverlayHelper loadingOverlayHelper) {
    // Direct assignment, which requires the field to be non-private.
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }
}
