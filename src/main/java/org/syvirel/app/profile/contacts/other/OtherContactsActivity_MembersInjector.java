/*
 * Supplies OtherContactsActivity with its LoadingOverlayHelper: injectMembers takes one instance
 * from the provider on each call and assigns it to the activity's package-private field.
 */
package org.syvirel.app.profile.contacts.other;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.app.util.LoadingOverlayHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OtherContactsActivity_MembersInjector implements MembersInjector<OtherContactsActivity> {
  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;

  public OtherContactsActivity_MembersInjector(Provider<LoadingOverlayHelper> loadingOverlayHelperProvider) {  
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
  }

  public static MembersInjector<OtherContactsActivity> create(Provider<LoadingOverlayHelper> loadingOverlayHelperProvider) {  
      return new OtherContactsActivity_MembersInjector(loadingOverlayHelperProvider);
  }

  @Override
  public void injectMembers(OtherContactsActivity instance) {  
    // A fresh get() happens on every injection, so whether activities share one helper depends on
    // how the provider is scoped.
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
  }

  // Static so the assignment can be made without an injector instance; it writes the field
  // directly, so that field must stay non-private.
  public static void injectLoadingOverlayHelper(OtherContactsActivity instance, LoadingOverlayHelper loadingOverlayHelper) {  
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }
}
