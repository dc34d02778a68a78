package org.syvirel.app.ride.match;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of ReplyWithMessageReceiver directly, so they must stay non-private and in this package.
 */
public final class ReplyWithMessageReceiver_MembersInjector implements MembersInjector<ReplyWithMessageReceiver> {
  private final Provider<ChatOutbox> chatOutboxProvider;

  public ReplyWithMessageReceiver_MembersInjector(
      Provider<ChatOutbox> chatOutboxProvider) {
    this.chatOutboxProvider = chatOutboxProvider;
  }

  public static MembersInjector<ReplyWithMessageReceiver> create(
      Provider<ChatOutbox> chatOutboxProvider) {
    return new ReplyWithMessageReceiver_MembersInjector(
        chatOutboxProvider);
  }

  @Override
  public void injectMembers(ReplyWithMessageReceiver instance) {
    injectChatOutbox(instance, chatOutboxProvider.get());
  }

  public static void injectChatOutbox(ReplyWithMessageReceiver instance, ChatOutbox chatOutbox) {
    instance.chatOutbox = chatOutbox;
  }
}
