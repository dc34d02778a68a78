/*
 * Creates PrivateMessagePushHandler instances for Dagger. get() runs the empty constructor, then
 * sets the context, notification helper and event bus through the members injector's static
 * setters, so get() never returns a handler with those fields unset. The constructor and create()
 * only store the providers, and each get() resolves all three afresh.
 */
package org.syvirel.app.gcm.handlers;

import android.content.Context;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.app.util.NotificationUtil;

public final class PrivateMessagePushHandler_Factory
    implements Factory<PrivateMessagePushHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationUtil> notificationUtilProvider;

  private final Provider<EventBus> eventBusProvider;

  public PrivateMessagePushHandler_Factory(
      Provider<Context> contextProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<EventBus> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.notificationUtilProvider = notificationUtilProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public PrivateMessagePushHandler get() {
    // Fields are set right after construction, in the same order as in the members injector.
    PrivateMessagePushHandler instance = new PrivateMessagePushHandler();
    PrivateMessagePushHandler_MembersInjector.injectContext(instance, contextProvider.get());
    PrivateMessagePushHandler_MembersInjector.injectNotificationUtil(instance, notificationUtilProvider.get());
    PrivateMessagePushHandler_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    return instance;
  }

  public static PrivateMessagePushHandler_Factory create(
      Provider<Context> contextProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<EventBus> eventBusProvider) {
    return new PrivateMessagePushHandler_Factory(contextProvider, notificationUtilProvider, eventBusProvider);
  }

  /** Proxies {@link PrivateMessagePushHandler#PrivateMessagePushHandler()}. */
  public static PrivateMessagePushHandler newPrivateMessagePushHandler() {
    // Builds a bare handler with no fields set, and its members must be injected before it handles
    // any push.
    return new PrivateMessagePushHandler();
  }
}
