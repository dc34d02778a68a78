/*
 * Builds a new LocationHelper on each get() by taking a Context and a PermissionUtil from their
 * providers and calling the injectable constructor.
 */
package org.syvirel.location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.util.PermissionUtil;

public final class LocationHelper_Factory implements Factory<LocationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  public LocationHelper_Factory(
      Provider<Context> contextProvider, Provider<PermissionUtil> permissionUtilProvider) {
    this.contextProvider = contextProvider;
    this.permissionUtilProvider = permissionUtilProvider;
  }

  @Override
  public LocationHelper get() {
    // Each call also builds a new GoogleApiClient inside the helper, or leaves it null when Play
    // services is unavailable.
    return new LocationHelper(contextProvider.get(), permissionUtilProvider.get());
  }

  public static LocationHelper_Factory create(
      Provider<Context> contextProvider, Provider<PermissionUtil> permissionUtilProvider) {
    return new LocationHelper_Factory(contextProvider, permissionUtilProvider);
  }
}
