package org.syvirel.api.vehicle;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelApi_MembersInjector;
import org.syvirel.api.core.SyvirelDataManager;

/**
 * Injects into an existing VehicleApi. Only the two SyvirelApi fields are set, because VehicleApi
 * adds no injected fields.
 */
public final class VehicleApi_MembersInjector implements MembersInjector<VehicleApi> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SyvirelDataManager> dataManagerProvider;

  public VehicleApi_MembersInjector(
      Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<VehicleApi> create(
      Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    return new VehicleApi_MembersInjector(eventBusProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(VehicleApi instance) {
    // These are the same writes as VehicleApi_Factory.get(). A change to SyvirelApi's injected
    // fields has to be made in both places.
    SyvirelApi_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
