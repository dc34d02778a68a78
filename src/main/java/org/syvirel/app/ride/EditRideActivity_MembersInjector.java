/*
 * Holds one provider per injected field of EditRideActivity, and on injectMembers asks each one
 * for a value and writes it straight into the activity's field. The static create factory and the
 * public constructor build the same injector. The per-field static methods do the bare assignment
 * and need no provider.
 */
package org.syvirel.app.ride;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.app.util.LoadingOverlayHelper;

/**
 * Fills the fields EditRideActivity declares. The subclasses' injectors call the static helpers
 * for these before setting their own API field.
 */
public final class EditRideActivity_MembersInjector implements MembersInjector<EditRideActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;

  private final Provider<SyvirelDataManager> dataManagerProvider;

  /**
   * The providers are only stored here, and none is called yet. get() runs later, once per field
   * for each injectMembers call.
   */
  public EditRideActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<SyvirelDataManager> dataManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.eventBusProvider = eventBusProvider;
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<EditRideActivity> create(
      Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<SyvirelDataManager> dataManagerProvider) {
    return new EditRideActivity_MembersInjector(gsonProvider, eventBusProvider, loadingOverlayHelperProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(EditRideActivity instance) {
    // Fields are set in a fixed order, gson first and dataManager last. Each get() is called right
    // before its own assignment, so a provider that throws leaves the earlier fields set and the
    // later ones untouched.
    injectGson(instance, gsonProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectGson(EditRideActivity instance, Gson gson) {
    // These direct writes need gson, eventBus, loadingOverlayHelper and dataManager to be visible
    // from this package.
    instance.gson = gson;
  }

  public static void injectEventBus(EditRideActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectLoadingOverlayHelper(
      EditRideActivity instance, LoadingOverlayHelper loadingOverlayHelper) {
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }

  public static void injectDataManager(EditRideActivity instance, SyvirelDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
