/*
 * Dagger factory that produces the cache SQLiteDatabase. It asks its provider for an open helper
 * and passes that helper to PersistenceModule.provideCacheDatabase. Both get() and the static
 * proxy check the result with checkNotNull, so a null from the module becomes a
 * NullPointerException at injection time rather than a later failure at first query.
 */
package org.syvirel.persistence;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ProvideCacheDatabaseFactory implements Factory<SQLiteDatabase> {
  private final PersistenceModule module;

  private final javax.inject.Provider<SyvirelCacheDatabaseOpenHelper> syvirelCacheDatabaseOpenHelperProvider;

  public PersistenceModule_ProvideCacheDatabaseFactory(PersistenceModule module, javax.inject.Provider<SyvirelCacheDatabaseOpenHelper> syvirelCacheDatabaseOpenHelperProvider) {  
    this.module = module;
    this.syvirelCacheDatabaseOpenHelperProvider = syvirelCacheDatabaseOpenHelperProvider;
  }

  @Override 
  public SQLiteDatabase get() {  
    // Each call fetches a helper and calls the module again, because this factory holds no result
    // of its own.
    return Preconditions.checkNotNull(module.provideCacheDatabase(syvirelCacheDatabaseOpenHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that takes the same module and helper provider as the constructor.
   */
  public static PersistenceModule_ProvideCacheDatabaseFactory create(PersistenceModule module, javax.inject.Provider<SyvirelCacheDatabaseOpenHelper> syvirelCacheDatabaseOpenHelperProvider) {  
    return new PersistenceModule_ProvideCacheDatabaseFactory(module, syvirelCacheDatabaseOpenHelperProvider);
  }

  /**
   * Proxies {@link PersistenceModule#provideCacheDatabase(SyvirelCacheDatabaseOpenHelper)}.
   */
  public static SQLiteDatabase proxyProvideCacheDatabase(PersistenceModule instance, SyvirelCacheDatabaseOpenHelper dbHelper) {  
    // Applies the same null check as get() for callers that already hold a module instance and a
    // helper.
    return Preconditions.checkNotNull(instance.provideCacheDatabase(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
