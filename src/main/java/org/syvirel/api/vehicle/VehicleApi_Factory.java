/*
 * Dagger factory that creates VehicleApi. get() calls the no-argument constructor, then writes the
 * two SyvirelApi fields from its providers, and returns the instance. The object handed out is
 * fully injected, but newVehicleApi alone gives one with both fields unset.
 */
package org.syvirel.api.vehicle;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelApi_MembersInjector;
import org.syvirel.api.core.SyvirelDataManager;

/**
 * Builds a VehicleApi and then sets its SyvirelApi fields. The constructor takes nothing, so every
 * dependency arrives by field injection.
 */
public final class VehicleApi_Factory implements Factory<VehicleApi> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SyvirelDataManager> dataManagerProvider;

  public VehicleApi_Factory(
      Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public VehicleApi get() {
    // The constructor takes no arguments, so the event bus and data manager can only be set after
    // construction.
    VehicleApi instance = newVehicleApi();
    // Both fields are filled before the instance is returned, so a caller of get() never sees them
    // unset.
    SyvirelApi_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static VehicleApi_Factory create(
      Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    return new VehicleApi_Factory(eventBusProvider, dataManagerProvider);
  }

  /**
   * Returns a bare instance; a caller using this directly must inject the fields itself.
   */
  public static VehicleApi newVehicleApi() {
    return new VehicleApi();
  }
}
