/*
 * Sets the three package-visible injected fields of an existing TrackUserChoicesRunner. The static
 * setters are also used by the factory. injectMembers fetches each dependency from its provider
 * and applies them in the order context, analytics, permission helper.
 */
package org.syvirel.app.init;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.analytics.Analytics;
import org.syvirel.util.PermissionUtil;

public final class TrackUserChoicesRunner_MembersInjector implements MembersInjector<TrackUserChoicesRunner> {
  private final Provider<Context> contextProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<PermissionUtil> permissionUtilProvider;

  public TrackUserChoicesRunner_MembersInjector(Provider<Context> contextProvider, Provider<Analytics> analyticsProvider, Provider<PermissionUtil> permissionUtilProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.permissionUtilProvider = permissionUtilProvider;
  }

  public static MembersInjector<TrackUserChoicesRunner> create(Provider<Context> contextProvider, Provider<Analytics> analyticsProvider, Provider<PermissionUtil> permissionUtilProvider) {
    return new TrackUserChoicesRunner_MembersInjector(contextProvider, analyticsProvider, permissionUtilProvider);
  }

  @Override
  public void injectMembers(TrackUserChoicesRunner instance) {
    injectContext(instance, contextProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
  }

  /**
   * These setters write the fields directly, which works because the injector is in the runner's
   * package and the fields are not private.
   */
  public static void injectContext(TrackUserChoicesRunner instance, Context context) {
    instance.context = context;
  }

  public static void injectAnalytics(TrackUserChoicesRunner instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPermissionUtil(TrackUserChoicesRunner instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }
}
