/*
 * Sets the activity's package-private loadingOverlayHelper field from a provider. The injector
 * must live in the activity's package to reach that field.
 */
package org.syvirel.app.profile.contacts.my;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.app.util.LoadingOverlayHelper;

public final class MyContactsActivity_MembersInjector
    implements MembersInjector<MyContactsActivity> {
  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;

  public MyContactsActivity_MembersInjector(
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider) {
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
  }

  public static MembersInjector<MyContactsActivity> create(
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider) {
    return new MyContactsActivity_MembersInjector(loadingOverlayHelperProvider);
  }

  @Override
  public void injectMembers(MyContactsActivity instance) {
    // Takes a value from the provider on each injection, so what an activity receives depends on
    // the provider's scope.
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
  }

  public static void injectLoadingOverlayHelper(MyContactsActivity instance,
      LoadingOverlayHelper loadingOverlayHelper) {
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }
}
