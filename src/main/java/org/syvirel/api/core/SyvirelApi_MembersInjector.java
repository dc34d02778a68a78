/*
 * Dagger members injector for SyvirelApi. injectMembers draws an event bus and the data manager
 * from the stored Providers and assigns both, while the two static setters each assign a
 * caller-supplied value to one field.
 */
package org.syvirel.api.core;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Writes SyvirelApi's protected fields directly. This works because both classes are in the same
 * package.
 */
public final class SyvirelApi_MembersInjector implements MembersInjector<SyvirelApi> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SyvirelDataManager> dataManagerProvider;

  public SyvirelApi_MembersInjector(
      Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SyvirelApi> create(
      Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    return new SyvirelApi_MembersInjector(eventBusProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(SyvirelApi instance) {
    instance.eventBus = eventBusProvider.get();
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectEventBus(SyvirelApi instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectDataManager(SyvirelApi instance, SyvirelDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
