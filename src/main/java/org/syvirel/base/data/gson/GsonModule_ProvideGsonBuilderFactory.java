/*
 * Dagger factory that produces a GsonBuilder by calling GsonModule.provideGsonBuilder and
 * rejecting a null result.
 */
package org.syvirel.base.data.gson;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_ProvideGsonBuilderFactory implements Factory<GsonBuilder> {
  private final GsonModule module;

  public GsonModule_ProvideGsonBuilderFactory(GsonModule module) {
    this.module = module;
  }

  @Override
  public GsonBuilder get() {
    // Keeps no instance: every get() calls the module method again, so each caller receives a
    // separate builder.
    return Preconditions.checkNotNull(
        module.provideGsonBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GsonModule_ProvideGsonBuilderFactory create(GsonModule module) {
    return new GsonModule_ProvideGsonBuilderFactory(module);
  }

  /** Proxies {@link GsonModule#provideGsonBuilder()}. */
  public static GsonBuilder proxyProvideGsonBuilder(GsonModule instance) {
    // Runs the same null check for callers that hold a module instance directly rather than this
    // factory.
    return Preconditions.checkNotNull(
        instance.provideGsonBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
