/*
 * Sets the handler and event bus fields of an existing FreshlyCreatedRides from two providers.
 * injectMembers reads each provider once per call and delegates to the two static setters, which
 * the factory also calls directly.
 */
package org.syvirel.app.ride;

import android.os.Handler;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class FreshlyCreatedRides_MembersInjector implements MembersInjector<FreshlyCreatedRides> {
  private final Provider<Handler> handlerProvider;

  private final Provider<EventBus> eventBusProvider;

  public FreshlyCreatedRides_MembersInjector(Provider<Handler> handlerProvider,
      Provider<EventBus> eventBusProvider) {  
    this.handlerProvider = handlerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<FreshlyCreatedRides> create(Provider<Handler> handlerProvider,
      Provider<EventBus> eventBusProvider) {  
    return new FreshlyCreatedRides_MembersInjector(handlerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(FreshlyCreatedRides instance) {  
    injectHandler(instance, handlerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectHandler(
      FreshlyCreatedRides instance, Handler handler) {
    // The field is written directly, which works because it has package access and this class
    // shares its package.
    instance.handler = handler;
  }

  public static void injectEventBus(
      FreshlyCreatedRides instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
