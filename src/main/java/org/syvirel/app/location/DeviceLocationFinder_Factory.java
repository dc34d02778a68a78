/*
 * Creates DeviceLocationFinder objects: get() calls the no-argument constructor and then sets
 * permissionUtil through DeviceLocationFinder_MembersInjector. The activity and
 * GoogleApiClientWrapper are not set here, so setActivity must be called on the result before a
 * location is requested.
 */
package org.syvirel.app.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.syvirel.util.PermissionUtil;

public final class DeviceLocationFinder_Factory implements Factory<DeviceLocationFinder> {
  private final Provider<PermissionUtil> permissionUtilProvider;

  public DeviceLocationFinder_Factory(Provider<PermissionUtil> permissionUtilProvider) {
    this.permissionUtilProvider = permissionUtilProvider;
  }

  @Override
  public DeviceLocationFinder get() {
    DeviceLocationFinder instance = new DeviceLocationFinder();
    DeviceLocationFinder_MembersInjector.injectPermissionUtil(
        instance, permissionUtilProvider.get());
    return instance;
  }

  public static DeviceLocationFinder_Factory create(
      Provider<PermissionUtil> permissionUtilProvider) {
    return new DeviceLocationFinder_Factory(permissionUtilProvider);
  }

  /**
   * Skips injection, so permissionUtil is not assigned by this call.
   */
  public static DeviceLocationFinder newDeviceLocationFinder() {
    return new DeviceLocationFinder();
  }
}
