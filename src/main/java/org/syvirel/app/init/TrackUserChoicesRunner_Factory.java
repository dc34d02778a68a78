/*
 * Dagger factory for TrackUserChoicesRunner. Because the runner uses field injection, get() calls
 * its empty constructor and then sets the context, analytics and permission helper through the
 * members injector's static setters. Each get() returns a new instance, with dependencies fetched
 * from the providers at that time.
 */
package org.syvirel.app.init;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.util.PermissionUtil;

public final class TrackUserChoicesRunner_Factory implements Factory<TrackUserChoicesRunner> {
  private final Provider<Context> contextProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<PermissionUtil> permissionUtilProvider;

  public TrackUserChoicesRunner_Factory(Provider<Context> contextProvider, Provider<Analytics> analyticsProvider, Provider<PermissionUtil> permissionUtilProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.permissionUtilProvider = permissionUtilProvider;
  }

  @Override
  public TrackUserChoicesRunner get() {
    // All three fields must be set before the instance is returned, because run() uses each of
    // them without a null check.
    TrackUserChoicesRunner instance = new TrackUserChoicesRunner();
    TrackUserChoicesRunner_MembersInjector.injectContext(instance, contextProvider.get());
    TrackUserChoicesRunner_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    TrackUserChoicesRunner_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
    return instance;
  }

  public static TrackUserChoicesRunner_Factory create(Provider<Context> contextProvider, Provider<Analytics> analyticsProvider, Provider<PermissionUtil> permissionUtilProvider) {
    return new TrackUserChoicesRunner_Factory(contextProvider, analyticsProvider, permissionUtilProvider);
  }

  /**
   * Returns a bare instance with no fields set; the caller must inject all three fields before
   * run() is invoked.
   */
  public static TrackUserChoicesRunner newTrackUserChoicesRunner() {
    return new TrackUserChoicesRunner();
  }
}
