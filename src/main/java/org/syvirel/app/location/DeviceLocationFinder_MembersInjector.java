/*
 * Sets permissionUtil, the only @Inject field of an existing DeviceLocationFinder. injectMembers
 * pulls a value from the stored provider, and the static injectPermissionUtil writes it directly.
 * DeviceLocationFinder_Factory also uses that setter after construction.
 */
package org.syvirel.app.location;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.util.PermissionUtil;

public final class DeviceLocationFinder_MembersInjector
    implements MembersInjector<DeviceLocationFinder> {
  private final Provider<PermissionUtil> permissionUtilProvider;

  public DeviceLocationFinder_MembersInjector(Provider<PermissionUtil> permissionUtilProvider) {
    this.permissionUtilProvider = permissionUtilProvider;
  }

  public static MembersInjector<DeviceLocationFinder> create(
      Provider<PermissionUtil> permissionUtilProvider) {
    return new DeviceLocationFinder_MembersInjector(permissionUtilProvider);
  }

  @Override
  public void injectMembers(DeviceLocationFinder instance) {
    injectPermissionUtil(instance, permissionUtilProvider.get());
  }

  public static void injectPermissionUtil(
      DeviceLocationFinder instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }
}
