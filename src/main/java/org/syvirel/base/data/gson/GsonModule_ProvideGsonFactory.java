/*
 * Dagger factory for the general Gson. It takes a builder from its provider, passes it to
 * GsonModule.provideGson and fails if null comes back.
 */
package org.syvirel.base.data.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GsonModule_ProvideGsonFactory implements Factory<Gson> {
  private final GsonModule module;

  /**
   * Asked again on every get(). With the builder factory above, that means a separate builder per
   * call.
   */
  private final Provider<GsonBuilder> builderProvider;

  public GsonModule_ProvideGsonFactory(
      GsonModule module, Provider<GsonBuilder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Gson get() {
    // The factory itself stores nothing, so each call here builds a new Gson from a new builder.
    return Preconditions.checkNotNull(
        module.provideGson(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GsonModule_ProvideGsonFactory create(
      GsonModule module, Provider<GsonBuilder> builderProvider) {
    return new GsonModule_ProvideGsonFactory(module, builderProvider);
  }

  /** Proxies {@link GsonModule#provideGson(GsonBuilder)}. */
  public static Gson proxyProvideGson(GsonModule instance, GsonBuilder builder) {
    // Performs the same null check for callers that supply the module and builder themselves.
    return Preconditions.checkNotNull(
        instance.provideGson(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
