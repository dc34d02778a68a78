/*
 * Dagger members injector for SyvirelGcmListenerService. injectMembers pulls the app controller,
 * notification helper, push handler and event bus from their providers and assigns them to the
 * service's package-visible fields. The static inject methods each set a single field.
 */
package org.syvirel.app.gcm;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.app.SyvirelAppController;
import org.syvirel.app.util.NotificationUtil;

public final class SyvirelGcmListenerService_MembersInjector
        implements MembersInjector<SyvirelGcmListenerService> {
  private final Provider<SyvirelAppController> syvirelAppControllerProvider;

  private final Provider<NotificationUtil> notificationUtilProvider;

  private final Provider<PushMessageHandler> pushMessageHandlerProvider;

  private final Provider<EventBus> eventBusProvider;

  public SyvirelGcmListenerService_MembersInjector(
      Provider<SyvirelAppController> syvirelAppControllerProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<EventBus> eventBusProvider) {
    this.syvirelAppControllerProvider = syvirelAppControllerProvider;
    this.notificationUtilProvider = notificationUtilProvider;
    this.pushMessageHandlerProvider = pushMessageHandlerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SyvirelGcmListenerService> create(
      Provider<SyvirelAppController> syvirelAppControllerProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<EventBus> eventBusProvider) {
      return new SyvirelGcmListenerService_MembersInjector(
          syvirelAppControllerProvider,
          notificationUtilProvider,
          pushMessageHandlerProvider,
          eventBusProvider);
  }

  @Override
  public void injectMembers(SyvirelGcmListenerService instance) {
    instance.syvirelAppController = syvirelAppControllerProvider.get();
    instance.notificationUtil = notificationUtilProvider.get();
    // Unlike the handler fields inside PushMessageHandler, each dependency here is resolved to an
    // instance now rather than kept as a provider.
    instance.pushMessageHandler = pushMessageHandlerProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Each static setter assigns one field and leaves the other three as they are.
   */
  public static void injectSyvirelAppController(
      SyvirelGcmListenerService instance,
      SyvirelAppController syvirelAppController) {
    instance.syvirelAppController = syvirelAppController;
  }

  public static void injectNotificationUtil(
      SyvirelGcmListenerService instance,
      NotificationUtil notificationUtil) {
    instance.notificationUtil = notificationUtil;
  }

  public static void injectPushMessageHandler(
      SyvirelGcmListenerService instance,
      PushMessageHandler pushMessageHandler) {
    instance.pushMessageHandler = pushMessageHandler;
  }

  public static void injectEventBus(
      SyvirelGcmListenerService instance,
      EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
