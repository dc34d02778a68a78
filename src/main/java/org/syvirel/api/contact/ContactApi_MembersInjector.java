/*
 * Injects the event bus and data manager into a ContactApi that already exists, pulling one value
 * from each stored provider on every injectMembers call.
 */
package org.syvirel.api.contact;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelApi_MembersInjector;
import org.syvirel.api.core.SyvirelDataManager;

/**
 * Sets the two fields ContactApi inherits from SyvirelApi on an existing instance, in the same order
 * as ContactApi_Factory.get().
 */
public final class ContactApi_MembersInjector implements MembersInjector<ContactApi> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SyvirelDataManager> dataManagerProvider;

  /**
   * Only stores the providers; nothing is requested from them until injectMembers runs.
   */
  public ContactApi_MembersInjector(
      Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Gives the same result as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<ContactApi> create(
      Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    return new ContactApi_MembersInjector(eventBusProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(ContactApi instance) {
    // Repeating the call overwrites both fields with whatever the providers return at that moment.
    SyvirelApi_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
