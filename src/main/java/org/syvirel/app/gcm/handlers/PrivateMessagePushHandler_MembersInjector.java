/*
 * Sets the injected fields of an existing PrivateMessagePushHandler. injectMembers resolves one
 * value per provider and routes it through the static setters. The factory also calls these
 * setters right after construction, so both paths assign the context, notification helper and
 * event bus the same way. The setters assign directly, which relies on the fields being
 * package-visible and on this class sharing the handler's package.
 */
package org.syvirel.app.gcm.handlers;

import android.content.Context;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.app.util.NotificationUtil;

public final class PrivateMessagePushHandler_MembersInjector
    implements MembersInjector<PrivateMessagePushHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationUtil> notificationUtilProvider;

  private final Provider<EventBus> eventBusProvider;

  public PrivateMessagePushHandler_MembersInjector(
      Provider<Context> contextProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<EventBus> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.notificationUtilProvider = notificationUtilProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<PrivateMessagePushHandler> create(
      Provider<Context> contextProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<EventBus> eventBusProvider) {
    return new PrivateMessagePushHandler_MembersInjector(contextProvider, notificationUtilProvider, eventBusProvider);
  }

  /**
   * Each call re-resolves the providers and replaces the earlier values, so a handler injected
   * twice keeps the second set.
   */
  @Override
  public void injectMembers(PrivateMessagePushHandler instance) {
    injectContext(instance, contextProvider.get());
    injectNotificationUtil(instance, notificationUtilProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectContext(PrivateMessagePushHandler instance, Context context) {
    instance.context = context;
  }

  public static void injectNotificationUtil(PrivateMessagePushHandler instance, NotificationUtil notificationUtil) {
    instance.notificationUtil = notificationUtil;
  }

  public static void injectEventBus(PrivateMessagePushHandler instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
