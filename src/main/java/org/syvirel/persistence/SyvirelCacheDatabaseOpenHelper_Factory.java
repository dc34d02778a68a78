/*
 * Dagger factory that builds a new SyvirelCacheDatabaseOpenHelper on every get(), passing it the
 * Context from its provider. create is the static way to wire it with that provider.
 */
package org.syvirel.persistence;

import android.content.Context;

import dagger.internal.Factory;

public final class SyvirelCacheDatabaseOpenHelper_Factory implements Factory<SyvirelCacheDatabaseOpenHelper> {
  private final javax.inject.Provider<Context> contextProvider;

  public SyvirelCacheDatabaseOpenHelper_Factory(javax.inject.Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override 
  public SyvirelCacheDatabaseOpenHelper get() {  
    // No instance is kept here, so every call yields a separate helper object.
    return new SyvirelCacheDatabaseOpenHelper(contextProvider.get());
  }

  public static SyvirelCacheDatabaseOpenHelper_Factory create(javax.inject.Provider<Context> contextProvider) {  
    return new SyvirelCacheDatabaseOpenHelper_Factory(contextProvider);
  }
}
