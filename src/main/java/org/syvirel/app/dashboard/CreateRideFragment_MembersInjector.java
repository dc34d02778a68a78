/*
 * Fills the package-private gson and preferences fields of a CreateRideFragment from two
 * Providers. injectMembers asks each Provider for a value and hands it to the matching static
 * setter, which callers can also use directly.
 */
package org.syvirel.app.dashboard;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.syvirel.preferences.SyvirelSharedPreferences;

public final class CreateRideFragment_MembersInjector implements MembersInjector<CreateRideFragment> {
  private final Provider<Gson> gsonProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  public CreateRideFragment_MembersInjector(
      Provider<Gson> gsonProvider, Provider<SyvirelSharedPreferences> preferencesProvider) {
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(CreateRideFragment instance) {
    injectGson(instance, gsonProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Factory that wraps the given Providers in a new injector, so each call yields its own
   * instance.
   */
  public static MembersInjector<CreateRideFragment> create(
      Provider<Gson> gsonProvider, Provider<SyvirelSharedPreferences> preferencesProvider) {
    return new CreateRideFragment_MembersInjector(gsonProvider, preferencesProvider);
  }

  public static void injectGson(CreateRideFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPreferences(
      CreateRideFragment instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
