/*
 * Supplies ProfileApi instances from an event bus provider and a data manager provider, making a
 * new instance on each get().
 */
package org.syvirel.api.profile;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelApi_MembersInjector;
import org.syvirel.api.core.SyvirelDataManager;

/**
 * Builds a ProfileApi with a no-argument constructor, then sets the fields inherited from
 * SyvirelApi.
 */
public final class ProfileApi_Factory implements Factory<ProfileApi> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<SyvirelDataManager> dataManagerProvider;

  public ProfileApi_Factory(Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ProfileApi get() {
    ProfileApi instance = new ProfileApi();
    // The instance is returned only after both inherited fields are set.
    SyvirelApi_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  /**
   * Static way to wrap the two providers in a factory.
   */
  public static ProfileApi_Factory create(Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    return new ProfileApi_Factory(eventBusProvider, dataManagerProvider);
  }

  /**
   * Proxies {@link ProfileApi#ProfileApi} constructor.  
   */
  public static ProfileApi newProfileApi() {
    // Skips injection: the result has neither event bus nor data manager set.
    return new ProfileApi();
  }
}
