/*
 * Sets ChatOutbox's package-visible eventBus and rxMessageApi fields on an existing instance.
 * injectMembers pulls a value from each provider and assigns it through the static setters.
 * ChatOutbox_Factory also calls those setters directly.
 */
package org.syvirel.app.ride.match;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.api.message.RxMessageApi;

public final class ChatOutbox_MembersInjector implements MembersInjector<ChatOutbox> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<RxMessageApi> rxMessageApiProvider;

  public ChatOutbox_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<RxMessageApi> rxMessageApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.rxMessageApiProvider = rxMessageApiProvider;
  }

  public static MembersInjector<ChatOutbox> create(
      Provider<EventBus> eventBusProvider,
      Provider<RxMessageApi> rxMessageApiProvider) {
    return new ChatOutbox_MembersInjector(
        eventBusProvider, rxMessageApiProvider);
  }

  @Override
  public void injectMembers(ChatOutbox instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectRxMessageApi(instance, rxMessageApiProvider.get());
  }

  /**
   * A plain field assignment with no check, so a null argument leaves the field null.
   */
  public static void injectEventBus(ChatOutbox instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRxMessageApi(ChatOutbox instance, RxMessageApi rxMessageApi) {
    instance.rxMessageApi = rxMessageApi;
  }
}
