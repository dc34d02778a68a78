/*
 * injectMembers resolves Context and Gson from their providers immediately, but passes the
 * controller and event bus providers on unresolved. The static setters write the package-visible
 * fields directly. SyvirelSharedPreferences_Factory uses the same setters, so both injection paths
 * set the same four fields in the same order.
 */
package org.syvirel.preferences;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import org.syvirel.base.core.SyvirelController;

/**
 * Dagger injector that sets the injected fields on an already constructed SyvirelSharedPreferences.
 */
public final class SyvirelSharedPreferences_MembersInjector implements MembersInjector<SyvirelSharedPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SyvirelController> controllerProvider;

  private final Provider<EventBus> eventBusProvider;

  public SyvirelSharedPreferences_MembersInjector(Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<SyvirelController> controllerProvider, Provider<EventBus> eventBusProvider) {  
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.controllerProvider = controllerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override 
  public void injectMembers(SyvirelSharedPreferences instance) {  
    // Context must be set before any preference access, because getPreferences reads it on every
    // call.
    injectContext(instance, contextProvider.get());
    // saveJson, loadJson and the login setters all need Gson.
    injectGson(instance, gsonProvider.get());
    injectController(instance, controllerProvider);
    injectEventBus(instance, eventBusProvider);
  }

  /**
   * Each call returns a new injector that holds only the providers.
   */
  public static MembersInjector<SyvirelSharedPreferences> create(Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<SyvirelController> controllerProvider, Provider<EventBus> eventBusProvider) {  
    return new SyvirelSharedPreferences_MembersInjector(contextProvider, gsonProvider, controllerProvider, eventBusProvider);
  }

  public static void injectContext(SyvirelSharedPreferences instance, Context context) {  
    // Assigns the field directly. A later call replaces the context that getPreferences uses.
    instance.context = context;
  }

  public static void injectGson(SyvirelSharedPreferences instance, Gson gson) {  
    instance.gson = gson;
  }

  /**
   * Stores the provider itself, so a SyvirelController is created only when a setter such as
   * setEnvironment calls get().
   */
  public static void injectController(SyvirelSharedPreferences instance, Provider<SyvirelController> controllerProvider) {  
    instance.controller = controllerProvider;
  }

  public static void injectEventBus(SyvirelSharedPreferences instance, Provider<EventBus> eventBusProvider) {  
    instance.eventBus = eventBusProvider;
  }
}
