package org.syvirel.api.ride.search;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelApi_MembersInjector;
import org.syvirel.api.core.SyvirelDataManager;

public final class RideSearchApi_Factory implements Factory<RideSearchApi> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SyvirelDataManager> dataManagerProvider;

  public RideSearchApi_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<SyvirelDataManager> dataManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Builds the instance and then sets the SyvirelApi fields. Code that uses the object returned here
   * can rely on the event bus and data manager being set.
   */
  @Override
  public RideSearchApi get() {
    RideSearchApi instance = new RideSearchApi();
    SyvirelApi_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static RideSearchApi_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<SyvirelDataManager> dataManagerProvider) {
    return new RideSearchApi_Factory(eventBusProvider, dataManagerProvider);
  }

  /** Proxies {@link RideSearchApi#RideSearchApi()}. */
  public static RideSearchApi newRideSearchApi() {
    return new RideSearchApi();
  }
}
