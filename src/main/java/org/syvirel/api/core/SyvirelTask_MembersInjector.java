/*
 * Dagger members injector for SyvirelTask. injectMembers takes one value from each Provider and
 * assigns dataManager and eventBus directly, which works because the fields are protected and
 * share this package.
 */
package org.syvirel.api.core;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Injects SyvirelTask's fields. The static setters are reused by subclass injectors for the
 * inherited fields.
 */
public final class SyvirelTask_MembersInjector implements MembersInjector<SyvirelTask> {
  private final Provider<SyvirelDataManager> dataManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public SyvirelTask_MembersInjector(
      Provider<SyvirelDataManager> dataManagerProvider, Provider<EventBus> eventBusProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SyvirelTask> create(
      Provider<SyvirelDataManager> dataManagerProvider, Provider<EventBus> eventBusProvider) {
    return new SyvirelTask_MembersInjector(dataManagerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(SyvirelTask instance) {
    // dataManager must be set before finish runs, because finish calls deleteCall on it.
    // SyvirelDataManager.enqueue does not set it.
    instance.dataManager = dataManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Used by the OkHttpTask and AuthOkHttpTask injectors with a value drawn from their own
   * Provider.
   */
  public static void injectDataManager(SyvirelTask instance, SyvirelDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectEventBus(SyvirelTask instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
