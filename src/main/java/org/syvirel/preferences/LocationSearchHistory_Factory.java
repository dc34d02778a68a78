/*
 * Dagger factory that builds a LocationSearchHistory with its no-argument constructor, then fills
 * its Context, Gson and SyvirelSharedPreferences fields through the members injector's static
 * setters. Every get() pulls each dependency from its provider at once and returns a new instance.
 * This factory itself caches nothing.
 */
package org.syvirel.preferences;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class LocationSearchHistory_Factory implements Factory<LocationSearchHistory> {  
  public LocationSearchHistory_Factory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<SyvirelSharedPreferences> preferencesProvider) {  
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override 
  public LocationSearchHistory get() {  
    // The fields are set only after construction, so the constructor must not use gson, context or
    // preferences.
    LocationSearchHistory instance = new LocationSearchHistory();
    LocationSearchHistory_MembersInjector.injectContext(instance, contextProvider.get());
    LocationSearchHistory_MembersInjector.injectGson(instance, gsonProvider.get());
    // Preferences are fetched eagerly here, so SyvirelSharedPreferences is built before this
    // instance is returned.
    LocationSearchHistory_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<SyvirelSharedPreferences> preferencesProvider;

  /**
   * Static entry point that takes the same three providers as the constructor.
   */
  public static LocationSearchHistory_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<SyvirelSharedPreferences> preferencesProvider) {  
    return new LocationSearchHistory_Factory(contextProvider, gsonProvider, preferencesProvider);
  }

  /**
   * Creates a new instance of {@link LocationSearchHistory} using an {@link javax.inject.Inject @Inject}-annotated constructor and
   * members injected per {@code LocationSearchHistory_MembersInjector}.
   */
  public static LocationSearchHistory newLocationSearchHistory() {  
    // Builds a bare instance with no fields injected. Until its members are injected, getHistory
    // fails with a NullPointerException on the null preferences field, because only
    // JsonSyntaxException is caught there.
    return new LocationSearchHistory();
  }
}
