/*
 * Dagger factory that constructs SyvirelSharedPreferences with its no-argument constructor, then
 * sets its fields through the members injector's static setters. Context and Gson are pulled from
 * their providers on each get(). The controller and event bus providers are stored unresolved, so
 * building the preferences never builds a SyvirelController. Each get() returns a new instance,
 * and the factory keeps none.
 */
package org.syvirel.preferences;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import org.syvirel.base.core.SyvirelController;

public final class SyvirelSharedPreferences_Factory implements Factory<SyvirelSharedPreferences> {  
  public SyvirelSharedPreferences_Factory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<SyvirelController> controllerProvider, javax.inject.Provider<EventBus> eventBusProvider) {  
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.controllerProvider = controllerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override 
  public SyvirelSharedPreferences get() {  
    // The fields are set after the constructor returns. Because cache() is lazy, no preference
    // read happens until a getter or setter is called.
    SyvirelSharedPreferences instance = new SyvirelSharedPreferences();
    SyvirelSharedPreferences_MembersInjector.injectContext(instance, contextProvider.get());
    SyvirelSharedPreferences_MembersInjector.injectGson(instance, gsonProvider.get());
    // The provider itself is passed instead of its get() result, so no controller is created here.
    SyvirelSharedPreferences_MembersInjector.injectController(instance, controllerProvider);
    SyvirelSharedPreferences_MembersInjector.injectEventBus(instance, eventBusProvider);
    return instance;
  }

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<SyvirelController> controllerProvider;

  private final javax.inject.Provider<EventBus> eventBusProvider;

  /**
   * Static entry point that takes the same four providers as the constructor.
   */
  public static SyvirelSharedPreferences_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<SyvirelController> controllerProvider, javax.inject.Provider<EventBus> eventBusProvider) {  
    return new SyvirelSharedPreferences_Factory(contextProvider, gsonProvider, controllerProvider, eventBusProvider);
  }

  /**
   * Creates a new instance of {@link SyvirelSharedPreferences} using an {@link javax.inject.Inject @Inject}-annotated constructor and
   * members injected per {@code SyvirelSharedPreferences_MembersInjector}.
   */
  public static SyvirelSharedPreferences newSyvirelSharedPreferences() {  
    // Returns an instance whose fields are all null. Every preference read or write on it fails on
    // the null context until its members are injected.
    return new SyvirelSharedPreferences();
  }
}
