/*
 * Sets the two fields that an existing RideSearchApi inherits from SyvirelApi, leaving each
 * assignment to SyvirelApi_MembersInjector. Both providers are held from construction, and each is
 * queried once on every injectMembers call.
 */
package org.syvirel.api.ride.search;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelApi_MembersInjector;
import org.syvirel.api.core.SyvirelDataManager;

public final class RideSearchApi_MembersInjector
    implements MembersInjector<RideSearchApi> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SyvirelDataManager> dataManagerProvider;

  public RideSearchApi_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<SyvirelDataManager> dataManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<RideSearchApi> create(
      Provider<EventBus> eventBusProvider,
      Provider<SyvirelDataManager> dataManagerProvider) {
    // This just wraps the constructor and keeps the same provider order.
    return new RideSearchApi_MembersInjector(eventBusProvider, dataManagerProvider);
  }

  /**
   * Sets the two fields inherited from SyvirelApi on an existing instance, event bus first. It can
   * be used on objects built through newRideSearchApi.
   */
  @Override
  public void injectMembers(RideSearchApi instance) {
    SyvirelApi_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
