/*
 * Dagger factory that builds a LoginManager and fills its injected fields from one provider per
 * field. It is created through create() with six providers. get() calls the no-argument
 * constructor and then sets each field through LoginManager_MembersInjector's static setters.
 */
package org.syvirel.login;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import okhttp3.Cache;

import org.syvirel.api.SyvirelApi;
import org.syvirel.base.core.SyvirelController;
import org.syvirel.persistence.SyvirelCacheDatabaseOpenHelper;
import org.syvirel.preferences.SyvirelSharedPreferences;

public final class LoginManager_Factory implements Factory<LoginManager> {
  /**
   * Passed on as the provider itself, matching the manager's Provider field.
   */
  private final Provider<SyvirelCacheDatabaseOpenHelper> cacheDatabaseOpenHelperProvider;
  private final Provider<SyvirelSharedPreferences> preferencesProvider;
  private final Provider<SyvirelController> controllerProvider;
  private final Provider<SyvirelApi> apiProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Cache> cacheProvider;

  public LoginManager_Factory(Provider<SyvirelCacheDatabaseOpenHelper> cacheDatabaseOpenHelperProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<SyvirelController> controllerProvider, Provider<SyvirelApi> apiProvider, Provider<EventBus> eventBusProvider, Provider<Cache> cacheProvider) {  
    this.cacheDatabaseOpenHelperProvider = cacheDatabaseOpenHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.controllerProvider = controllerProvider;
    this.apiProvider = apiProvider;
    this.eventBusProvider = eventBusProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Each call builds a new LoginManager and asks each value provider for a fresh value.
   */
  @Override
  public LoginManager get() {  
    LoginManager instance = new LoginManager();
    // The provider is injected, not its value, so the cache database helper is resolved only when
    // logout clears data.
    LoginManager_MembersInjector.injectCacheDatabaseOpenHelper(instance, cacheDatabaseOpenHelperProvider);
    LoginManager_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    LoginManager_MembersInjector.injectController(instance, controllerProvider.get());
    LoginManager_MembersInjector.injectApi(instance, apiProvider.get());
    LoginManager_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    LoginManager_MembersInjector.injectCache(instance, cacheProvider.get());
    return instance;
  }

  public static LoginManager_Factory create(Provider<SyvirelCacheDatabaseOpenHelper> cacheDatabaseOpenHelperProvider, Provider<SyvirelSharedPreferences> preferencesProvider, Provider<SyvirelController> controllerProvider, Provider<SyvirelApi> apiProvider, Provider<EventBus> eventBusProvider, Provider<Cache> cacheProvider) {  
      return new LoginManager_Factory(cacheDatabaseOpenHelperProvider, preferencesProvider, controllerProvider, apiProvider, eventBusProvider, cacheProvider);
  }

  /**
   * Returns an instance with no fields injected; each field stays null until injected.
   */
  public static LoginManager newLoginManager() {  
    return new LoginManager();
  }
}
