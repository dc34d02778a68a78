/*
 * Dagger members injector for ActivityMapApi, used when an instance already exists. It keeps the
 * two providers and copies one value from each into the inherited SyvirelApi fields on every
 * injectMembers call.
 */
package org.syvirel.api.activitymap;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelApi_MembersInjector;
import org.syvirel.api.core.SyvirelDataManager;

/**
 * Injects only the SyvirelApi fields into an existing ActivityMapApi, which declares no injected
 * fields of its own.
 */
public final class ActivityMapApi_MembersInjector implements MembersInjector<ActivityMapApi> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SyvirelDataManager> dataManagerProvider;

  public ActivityMapApi_MembersInjector(
      Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(ActivityMapApi instance) {
    // The bus is set before the data manager, matching the factory's order; values are fetched
    // fresh on each call rather than cached here.
    SyvirelApi_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }

  public static MembersInjector<ActivityMapApi> create(
      Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    return new ActivityMapApi_MembersInjector(eventBusProvider, dataManagerProvider);
  }
}
