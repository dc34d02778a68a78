/*
 * Dagger factory for ActivityMapApi. create stores the event bus and data manager providers, and
 * each get call builds a new instance and fills its inherited fields from them.
 */
package org.syvirel.api.activitymap;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelApi_MembersInjector;
import org.syvirel.api.core.SyvirelDataManager;

/**
 * Builds ActivityMapApi and fills the event bus and data manager fields it inherits from SyvirelApi.
 */
public final class ActivityMapApi_Factory implements Factory<ActivityMapApi> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SyvirelDataManager> dataManagerProvider;

  public ActivityMapApi_Factory(
      Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ActivityMapApi get() {
    // The constructor does nothing, so the instance gets its bus and data manager only from the
    // two inject calls below.
    ActivityMapApi instance = new ActivityMapApi();
    // Each get asks both providers again, so two instances share a bus only if the provider
    // returns the same one.
    SyvirelApi_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static ActivityMapApi_Factory create(
      Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    return new ActivityMapApi_Factory(eventBusProvider, dataManagerProvider);
  }

  /** Proxies {@link ActivityMapApi#ActivityMapApi()}. */
  public static ActivityMapApi newActivityMapApi() {
    // Unlike get, this only calls the constructor and sets no inherited fields; a caller must
    // inject them separately.
    return new ActivityMapApi();
  }
}
