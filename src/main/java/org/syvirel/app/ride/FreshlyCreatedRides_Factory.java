/*
 * Builds FreshlyCreatedRides objects: get runs the empty constructor, then sets the handler and
 * event bus through the members injector's static methods. Every get call creates a new object and
 * draws new values from both providers.
 */
package org.syvirel.app.ride;

import android.os.Handler;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class FreshlyCreatedRides_Factory implements Factory<FreshlyCreatedRides> {
  private final Provider<Handler> handlerProvider;

  private final Provider<EventBus> eventBusProvider;

  public FreshlyCreatedRides_Factory(Provider<Handler> handlerProvider,
      Provider<EventBus> eventBusProvider) {  
    this.handlerProvider = handlerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public FreshlyCreatedRides get() {  
    FreshlyCreatedRides instance = new FreshlyCreatedRides();
    FreshlyCreatedRides_MembersInjector.injectHandler(instance, handlerProvider.get());
    FreshlyCreatedRides_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    return instance;
  }

  public static FreshlyCreatedRides_Factory create(Provider<Handler> handlerProvider,
      Provider<EventBus> eventBusProvider) {  
    return new FreshlyCreatedRides_Factory(handlerProvider, eventBusProvider);
  }

  public static FreshlyCreatedRides newFreshlyCreatedRides() {
    // Returns an instance whose handler and eventBus are still null; both must be injected before
    // start or finish is called.
    return new FreshlyCreatedRides();
  }
}
