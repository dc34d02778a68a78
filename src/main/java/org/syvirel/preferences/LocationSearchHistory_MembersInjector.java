/*
 * Field injector for LocationSearchHistory. injectMembers pulls one value from each provider and
 * passes it to a static setter that writes the package-visible field directly.
 * LocationSearchHistory_Factory calls the same static setters after it constructs an instance, so
 * both paths assign the same three fields in the same order.
 */
package org.syvirel.preferences;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets Context, Gson and SyvirelSharedPreferences on an existing
 * LocationSearchHistory.
 */
public final class LocationSearchHistory_MembersInjector implements MembersInjector<LocationSearchHistory> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SyvirelSharedPreferences> preferencesProvider;

  public LocationSearchHistory_MembersInjector(Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<SyvirelSharedPreferences> preferencesProvider) {  
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override 
  public void injectMembers(LocationSearchHistory instance) {  
    // All three dependencies are fetched from their providers immediately, unlike the deferred
    // providers in SyvirelSharedPreferences.
    injectContext(instance, contextProvider.get());
    injectGson(instance, gsonProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Each call returns a new injector that holds only the providers, not resolved values.
   */
  public static MembersInjector<LocationSearchHistory> create(Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<SyvirelSharedPreferences> preferencesProvider) {  
    return new LocationSearchHistory_MembersInjector(contextProvider, gsonProvider, preferencesProvider);
  }

  /**
   * Assigns the field directly, with no check on the value.
   */
  public static void injectContext(LocationSearchHistory instance, Context context) {  
    instance.context = context;
  }

  public static void injectGson(LocationSearchHistory instance, Gson gson) {  
    instance.gson = gson;
  }

  /**
   * getHistory and setHistory read and write through this field, so it must be set before either
   * of them is called.
   */
  public static void injectPreferences(LocationSearchHistory instance, SyvirelSharedPreferences preferences) {  
    instance.preferences = preferences;
  }
}
