/*
 * Dagger factory that turns NetworkModule.provideCache into a Provider<Cache>. It resolves the
 * Context on each call and rejects a null result.
 */
package org.syvirel.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvideCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideCacheFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // Calls the module method anew on every get(), so keeping a single cache is left to whoever
    // wraps this factory. A null cache throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCache(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideCacheFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideCacheFactory(module, contextProvider);
  }

  /**
   * Same null check as get(), for callers that already hold the module and a Context.
   */
  public static Cache proxyProvideCache(NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideCache(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
