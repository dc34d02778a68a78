/*
 * Builds ChatOutbox instances. get creates the object with its no-argument constructor, then sets
 * the event bus and message API fields through ChatOutbox_MembersInjector, fetching each value
 * from its provider on every call.
 */
package org.syvirel.app.ride.match;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.message.RxMessageApi;

public final class ChatOutbox_Factory implements Factory<ChatOutbox> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<RxMessageApi> rxMessageApiProvider;

  public ChatOutbox_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<RxMessageApi> rxMessageApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.rxMessageApiProvider = rxMessageApiProvider;
  }

  @Override
  public ChatOutbox get() {
    ChatOutbox instance = new ChatOutbox();
    ChatOutbox_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    ChatOutbox_MembersInjector.injectRxMessageApi(instance, rxMessageApiProvider.get());
    return instance;
  }

  public static ChatOutbox_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<RxMessageApi> rxMessageApiProvider) {
    return new ChatOutbox_Factory(
        eventBusProvider, rxMessageApiProvider);
  }

  /**
   * Returns an instance with no fields injected, so its eventBus and rxMessageApi stay null until
   * they are set.
   */
  public static ChatOutbox newChatOutbox() {
    return new ChatOutbox();
  }
}
