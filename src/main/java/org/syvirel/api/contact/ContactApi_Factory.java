/*
 * Creates ContactApi objects for the dependency graph by calling the no-argument constructor and
 * then setting the two fields ContactApi inherits from SyvirelApi.
 */
package org.syvirel.api.contact;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.core.SyvirelApi_MembersInjector;
import org.syvirel.api.core.SyvirelDataManager;

public final class ContactApi_Factory implements Factory<ContactApi> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SyvirelDataManager> dataManagerProvider;

  public ContactApi_Factory(
      Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ContactApi get() {
    // Each get() builds a new instance and asks each provider once, event bus before data manager.
    ContactApi instance = new ContactApi();
    SyvirelApi_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    SyvirelApi_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static ContactApi_Factory create(
      Provider<EventBus> eventBusProvider, Provider<SyvirelDataManager> dataManagerProvider) {
    return new ContactApi_Factory(eventBusProvider, dataManagerProvider);
  }

  /** Proxies {@link ContactApi#ContactApi()}. */
  public static ContactApi newContactApi() {
    // Returns a bare instance with neither inherited field set; get() is the path that injects
    // them.
    return new ContactApi();
  }
}
