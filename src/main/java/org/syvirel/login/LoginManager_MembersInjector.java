/*
 * Dagger member injector for LoginManager. It holds one provider per injected field, and
 * injectMembers writes each field of an existing instance. Five fields receive the provider's
 * current value. The cache database helper field receives the provider itself, so the manager
 * resolves it later. LoginManager_Factory reuses the public static setters after constructing an
 * instance.
 */
package org.syvirel.login;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import okhttp3.Cache;

import org.syvirel.api.SyvirelApi;
import org.syvirel.base.core.SyvirelController;
import org.syvirel.persistence.SyvirelCacheDatabaseOpenHelper;
import org.syvirel.preferences.SyvirelSharedPreferences;

public final class LoginManager_MembersInjector implements MembersInjector<LoginManager> {
  /**
   * Stored and passed on as a provider, not as a resolved helper.
   */
  private final Provider<SyvirelCacheDatabaseOpenHelper> cacheDatabaseOpenHelperProvider;
  private final Provider<SyvirelSharedPreferences> preferencesProvider;
  private final Provider<SyvirelController> controllerProvider;
  private final Provider<SyvirelApi> apiProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Cache> cacheProvider;

  public LoginManager_MembersInjector(Provider<SyvirelCacheDatabaseOpenHelper> cacheDatabaseOpenHelperProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<SyvirelController> controllerProvider, Provider<SyvirelApi> apiProvider, Provider<EventBus> eventBusProvider, Provider<Cache> cacheProvider) {  
    this.cacheDatabaseOpenHelperProvider = cacheDatabaseOpenHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.controllerProvider = controllerProvider;
    this.apiProvider = apiProvider;
    this.eventBusProvider = eventBusProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<LoginManager> create(Provider<SyvirelCacheDatabaseOpenHelper> cacheDatabaseOpenHelperProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<SyvirelController> controllerProvider, Provider<SyvirelApi> apiProvider, Provider<EventBus> eventBusProvider, Provider<Cache> cacheProvider) {  
      return new LoginManager_MembersInjector(cacheDatabaseOpenHelperProvider, preferencesProvider, controllerProvider, apiProvider, eventBusProvider, cacheProvider);
  }

  /**
   * Fills the same fields as LoginManager_Factory.get, but on an instance created elsewhere.
   */
  @Override
  public void injectMembers(LoginManager instance) {  
    // No get() here: the manager keeps the provider and calls it during logout.
    injectCacheDatabaseOpenHelper(instance, cacheDatabaseOpenHelperProvider);
    injectPreferences(instance, preferencesProvider.get());
    injectController(instance, controllerProvider.get());
    injectApi(instance, apiProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectCache(instance, cacheProvider.get());
  }

  /**
   * These setters write package-private fields, so this class must stay in org.syvirel.login.
   */
  public static void injectCacheDatabaseOpenHelper(LoginManager instance, Provider<SyvirelCacheDatabaseOpenHelper> cacheDatabaseOpenHelper) {
    // Assigns the provider reference itself; nothing is resolved until the manager calls get().
    instance.cacheDatabaseOpenHelper = cacheDatabaseOpenHelper;
  }

  /**
   * Each setter overwrites the field without any check, so null is stored as given.
   */
  public static void injectPreferences(LoginManager instance, SyvirelSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectController(LoginManager instance, SyvirelController controller) {
    instance.controller = controller;
  }

  public static void injectApi(LoginManager instance, SyvirelApi api) {
    instance.api = api;
  }

  public static void injectEventBus(LoginManager instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * The manager evicts this cache on logout.
   */
  public static void injectCache(LoginManager instance, Cache cache) {
    instance.cache = cache;
  }
}
