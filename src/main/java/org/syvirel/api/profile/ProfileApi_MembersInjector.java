/*
 * Sets the event bus and data manager on a ProfileApi that already exists, with one get() per
 * provider each time injectMembers runs.
 */
package org.syvirel.api.profile;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelApi_MembersInjector;
import org.syvirel.api.core.SyvirelDataManager;

/**
 * Sets only the fields inherited from SyvirelApi; ProfileApi declares none of its own.
 */
public final class ProfileApi_MembersInjector implements MembersInjector<ProfileApi> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<SyvirelDataManager> dataManagerProvider;

  /**
   * Keeps the providers; nothing is fetched until injectMembers.
   */
  public ProfileApi_MembersInjector(Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ProfileApi> create(Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    return new ProfileApi_MembersInjector(eventBusProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(ProfileApi instance) {
    // Same order as the factory uses: event bus first, then data manager.
    SyvirelApi_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
