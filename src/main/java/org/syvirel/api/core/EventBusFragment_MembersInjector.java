/*
 * Dagger injector that sets EventBusFragment's eventBus field, either from the stored Provider in
 * injectMembers or from a given instance through the static injectEventBus.
 */
package org.syvirel.api.core;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class EventBusFragment_MembersInjector implements MembersInjector<EventBusFragment> {
  private final Provider<EventBus> eventBusProvider;

  public EventBusFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<EventBusFragment> create(Provider<EventBus> eventBusProvider) {
    return new EventBusFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(EventBusFragment instance) {
    // Direct assignment, so the field must not be private and this injector must stay in
    // EventBusFragment's package.
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectEventBus(EventBusFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
