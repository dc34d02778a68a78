/*
 * Fills SelectImageActivity's two injected fields from Dagger providers. injectMembers takes a
 * value from each provider per call and writes it through the static inject methods, which assign
 * the fields directly and so need them non-private and in this package.
 */
package org.syvirel.app.image;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.util.PermissionUtil;

public final class SelectImageActivity_MembersInjector
    implements MembersInjector<SelectImageActivity> {
  private final Provider<SelectImageUtil> selectImageUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  public SelectImageActivity_MembersInjector(
      Provider<SelectImageUtil> selectImageUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider) {
    this.selectImageUtilProvider = selectImageUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
  }

  @Override
  public void injectMembers(SelectImageActivity instance) {
    // Each get() may return a new or a shared instance, depending on how the provider is scoped.
    injectSelectImageUtil(instance, selectImageUtilProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
  }

  public static MembersInjector<SelectImageActivity> create(
      Provider<SelectImageUtil> selectImageUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider) {
    return new SelectImageActivity_MembersInjector(selectImageUtilProvider, permissionUtilProvider);
  }

  public static void injectSelectImageUtil(
      SelectImageActivity instance, SelectImageUtil selectImageUtil) {
    instance.selectImageUtil = selectImageUtil;
  }

  public static void injectPermissionUtil(
      SelectImageActivity instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }
}
