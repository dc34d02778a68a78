/*
 * Fills the two injectable fields of an OverviewContactsActivity from providers. injectMembers
 * asks each provider for a value and writes it through the matching static inject method, first
 * the loading overlay helper and then the preferences. The static inject methods can also be
 * called on their own with ready values, and create is a shorthand for the constructor.
 */
package org.syvirel.app.profile.contacts.overview;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.preferences.SyvirelSharedPreferences;

public final class OverviewContactsActivity_MembersInjector
    implements MembersInjector<OverviewContactsActivity> {
  private final Provider<LoadingOverlayHelper> loadingOverlayHelperProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  public OverviewContactsActivity_MembersInjector(
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider) {
    this.loadingOverlayHelperProvider = loadingOverlayHelperProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<OverviewContactsActivity> create(
      Provider<LoadingOverlayHelper> loadingOverlayHelperProvider,
      Provider<SyvirelSharedPreferences> preferencesProvider) {
    return new OverviewContactsActivity_MembersInjector(
        loadingOverlayHelperProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(OverviewContactsActivity instance) {
    // A provider's get is called again on every injection, so whether two activities receive the
    // same helper or preferences object depends on how that provider is scoped.
    injectLoadingOverlayHelper(instance, loadingOverlayHelperProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectLoadingOverlayHelper(
      OverviewContactsActivity instance, LoadingOverlayHelper loadingOverlayHelper) {
    instance.loadingOverlayHelper = loadingOverlayHelper;
  }

  public static void injectPreferences(
      OverviewContactsActivity instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
