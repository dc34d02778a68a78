/*
 * Dagger members injector for PushMessageHandler. injectMembers sets all three fields from the
 * stored providers, and the static inject methods set one field each. PushMessageHandler_Factory
 * uses the static methods right after construction.
 */
package org.syvirel.app.gcm;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.app.gcm.handlers.LivePositionPushHandler;
import org.syvirel.app.gcm.handlers.PrivateMessagePushHandler;

public final class PushMessageHandler_MembersInjector
        implements MembersInjector<PushMessageHandler> {
  private final Provider<LivePositionPushHandler> livePositionPushHandlerProvider;

  private final Provider<PrivateMessagePushHandler> privateMessagePushHandlerProvider;

  private final Provider<Context> contextProvider;

  public PushMessageHandler_MembersInjector(
      Provider<LivePositionPushHandler> livePositionPushHandlerProvider,
      Provider<PrivateMessagePushHandler> privateMessagePushHandlerProvider,
      Provider<Context> contextProvider) {
    this.livePositionPushHandlerProvider = livePositionPushHandlerProvider;
    this.privateMessagePushHandlerProvider = privateMessagePushHandlerProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PushMessageHandler> create(
      Provider<LivePositionPushHandler> livePositionPushHandlerProvider,
      Provider<PrivateMessagePushHandler> privateMessagePushHandlerProvider,
      Provider<Context> contextProvider) {
      return new PushMessageHandler_MembersInjector(
          livePositionPushHandlerProvider,
          privateMessagePushHandlerProvider,
          contextProvider);
  }

  @Override
  public void injectMembers(PushMessageHandler instance) {
    // The providers themselves are assigned, matching the Provider-typed fields, so each handler
    // is looked up later, when a message needs it.
    instance.livePositionPushHandler = livePositionPushHandlerProvider;
    instance.privateMessagePushHandler = privateMessagePushHandlerProvider;
    // The context is the one dependency resolved to an instance immediately.
    instance.context = contextProvider.get();
  }

  public static void injectLivePositionPushHandler(
      PushMessageHandler instance,
      Provider<LivePositionPushHandler> livePositionPushHandlerProvider) {
    instance.livePositionPushHandler = livePositionPushHandlerProvider;
  }

  public static void injectPrivateMessagePushHandler(
      PushMessageHandler instance,
      Provider<PrivateMessagePushHandler> privateMessagePushHandlerProvider) {
    instance.privateMessagePushHandler = privateMessagePushHandlerProvider;
  }

  public static void injectContext(
      PushMessageHandler instance,
      Context context) {
    instance.context = context;
  }
}
