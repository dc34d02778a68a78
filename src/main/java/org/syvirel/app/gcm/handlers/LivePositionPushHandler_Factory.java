/*
 * Builds LivePositionPushHandler instances for Dagger. get() calls the empty constructor, then
 * fills the three injected fields through the members injector's static setters, so a returned
 * handler is ready to use. create() and the constructor only store the providers, and nothing is
 * resolved until get(). Each get() asks every provider again, so whether dependencies are shared
 * depends on how those providers are bound.
 */
package org.syvirel.app.gcm.handlers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.app.liveposition.offerer.OffererNotifications;
import org.syvirel.app.liveposition.searcher.SearcherNotifications;

public final class LivePositionPushHandler_Factory
    implements Factory<LivePositionPushHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<OffererNotifications> offererNotificationsProvider;

  private final Provider<SearcherNotifications> searcherNotificationsProvider;

  public LivePositionPushHandler_Factory(
      Provider<Context> contextProvider,
      Provider<OffererNotifications> offererNotificationsProvider,
      Provider<SearcherNotifications> searcherNotificationsProvider) {
    this.contextProvider = contextProvider;
    this.offererNotificationsProvider = offererNotificationsProvider;
    this.searcherNotificationsProvider = searcherNotificationsProvider;
  }

  @Override
  public LivePositionPushHandler get() {
    // The constructor sets no fields, so a handler used before these three calls would hold null
    // dependencies.
    LivePositionPushHandler instance = new LivePositionPushHandler();
    LivePositionPushHandler_MembersInjector.injectContext(instance, contextProvider.get());
    LivePositionPushHandler_MembersInjector.injectOffererNotifications(instance, offererNotificationsProvider.get());
    LivePositionPushHandler_MembersInjector.injectSearcherNotifications(instance, searcherNotificationsProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the three providers without resolving any of them.
   */
  public static LivePositionPushHandler_Factory create(
      Provider<Context> contextProvider,
      Provider<OffererNotifications> offererNotificationsProvider,
      Provider<SearcherNotifications> searcherNotificationsProvider) {
    return new LivePositionPushHandler_Factory(contextProvider, offererNotificationsProvider, searcherNotificationsProvider);
  }

  /** Proxies {@link LivePositionPushHandler#LivePositionPushHandler()}. */
  public static LivePositionPushHandler newLivePositionPushHandler() {
    return new LivePositionPushHandler();
  }
}
