/*
 * Dagger factory that builds PushMessageHandler: get calls the constructor and then sets the three
 * injected fields through the static methods of PushMessageHandler_MembersInjector.
 */
package org.syvirel.app.gcm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.app.gcm.handlers.LivePositionPushHandler;
import org.syvirel.app.gcm.handlers.PrivateMessagePushHandler;

public final class PushMessageHandler_Factory implements Factory<PushMessageHandler> {
  private final Provider<LivePositionPushHandler> livePositionPushHandlerProvider;

  private final Provider<PrivateMessagePushHandler> privateMessagePushHandlerProvider;

  private final Provider<Context> contextProvider;

  public PushMessageHandler_Factory(
      Provider<LivePositionPushHandler> livePositionPushHandlerProvider,
      Provider<PrivateMessagePushHandler> privateMessagePushHandlerProvider,
      Provider<Context> contextProvider) {
    this.livePositionPushHandlerProvider = livePositionPushHandlerProvider;
    this.privateMessagePushHandlerProvider = privateMessagePushHandlerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PushMessageHandler get() {
    PushMessageHandler instance = new PushMessageHandler();
    // The handler providers are stored as they are, so the handlers themselves are not created
    // here; only the context is resolved at once.
    PushMessageHandler_MembersInjector.injectLivePositionPushHandler(instance, livePositionPushHandlerProvider);
    PushMessageHandler_MembersInjector.injectPrivateMessagePushHandler(instance, privateMessagePushHandlerProvider);
    PushMessageHandler_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static PushMessageHandler_Factory create(Provider<LivePositionPushHandler> livePositionPushHandlerProvider, Provider<PrivateMessagePushHandler> privateMessagePushHandlerProvider, Provider<Context> contextProvider) {
    return new PushMessageHandler_Factory(livePositionPushHandlerProvider, privateMessagePushHandlerProvider, contextProvider);
  }

  /**
   * Returns a bare instance whose injected fields are all null; they must be set before
   * consumeMessage can route a message to a handler.
   */
  public static PushMessageHandler newPushMessageHandler() {
    return new PushMessageHandler();
  }
}
