/*
 * Fills the single injectable field of a SearchContactsActivity. injectMembers takes a
 * LoadingOverlayHelper from the provider and writes it through injectLoadingOverlayHelper, which
 * can also be called alone with a ready value. create is a shorthand for the constructor.
 */
package org.syvirel.app.profile.contacts.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.app.util.LoadingOverlayHelper;

public final class SearchContactsActivity_MembersInjector
    implements MembersInjector<SearchContactsActivity> {
  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;

  public SearchContactsActivity_MembersInjector(
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider) {
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
  }

  public static MembersInjector<SearchContactsActivity> create(
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider) {
    return new SearchContactsActivity_MembersInjector(loadingOverlayHelperProvider);
  }

  @Override
  public void injectMembers(SearchContactsActivity instance) {
    // The provider is asked again for each activity injected, so sharing a helper between
    // instances depends on how the provider is scoped.
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
  }

  public static void injectLoadingOverlayHelper(
      SearchContactsActivity instance, LoadingOverlayHelper loadingOverlayHelper) {
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }
}
