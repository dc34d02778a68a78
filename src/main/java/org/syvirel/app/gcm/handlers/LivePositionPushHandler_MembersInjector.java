/*
 * Fills the package-visible injected fields of an existing LivePositionPushHandler. injectMembers
 * pulls one value from each stored provider and assigns it through the static setters. The factory
 * also calls these setters right after construction, so both routes set the context, offerer
 * notifications and searcher notifications the same way. The setters write the fields directly,
 * which works only because this class shares the handler's package and the fields are not private.
 */
package org.syvirel.app.gcm.handlers;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.app.liveposition.offerer.OffererNotifications;
import org.syvirel.app.liveposition.searcher.SearcherNotifications;

public final class LivePositionPushHandler_MembersInjector
    implements MembersInjector<LivePositionPushHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<OffererNotifications> offererNotificationsProvider;

  private final Provider<SearcherNotifications> searcherNotificationsProvider;

  public LivePositionPushHandler_MembersInjector(
      Provider<Context> contextProvider,
      Provider<OffererNotifications> offererNotificationsProvider,
      Provider<SearcherNotifications> searcherNotificationsProvider) {
    this.contextProvider = contextProvider;
    this.offererNotificationsProvider = offererNotificationsProvider;
    this.searcherNotificationsProvider = searcherNotificationsProvider;
  }

  public static MembersInjector<LivePositionPushHandler> create(
      Provider<Context> contextProvider,
      Provider<OffererNotifications> offererNotificationsProvider,
      Provider<SearcherNotifications> searcherNotificationsProvider) {
    return new LivePositionPushHandler_MembersInjector(contextProvider, offererNotificationsProvider, searcherNotificationsProvider);
  }

  /**
   * Each call re-resolves all three providers and overwrites the values set before.
   */
  @Override
  public void injectMembers(LivePositionPushHandler instance) {
    injectContext(instance, contextProvider.get());
    injectOffererNotifications(instance, offererNotificationsProvider.get());
    injectSearcherNotifications(instance, searcherNotificationsProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null context is stored as is.
   */
  public static void injectContext(LivePositionPushHandler instance, Context context) {
    instance.context = context;
  }

  public static void injectOffererNotifications(LivePositionPushHandler instance, OffererNotifications offererNotifications) {
    instance.offererNotifications = offererNotifications;
  }

  public static void injectSearcherNotifications(LivePositionPushHandler instance, SearcherNotifications searcherNotifications) {
    instance.searcherNotifications = searcherNotifications;
  }
}
