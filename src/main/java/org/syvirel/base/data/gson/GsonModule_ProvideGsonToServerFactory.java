/*
 * Dagger factory for GsonToServer. It takes a builder from its provider, passes it to
 * GsonModule.provideGsonToServer and fails if null comes back.
 */
package org.syvirel.base.data.gson;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GsonModule_ProvideGsonToServerFactory implements Factory<GsonToServer> {
  private final GsonModule module;

  /**
   * A separate builder per get() matters here, because provideGsonToServer adds an exclusion
   * strategy and a waypoint adapter to the builder it receives.
   */
  private final Provider<GsonBuilder> builderProvider;

  public GsonModule_ProvideGsonToServerFactory(
      GsonModule module, Provider<GsonBuilder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public GsonToServer get() {
    // Nothing is cached by this factory: each call builds a new server-bound Gson.
    return Preconditions.checkNotNull(
        module.provideGsonToServer(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GsonModule_ProvideGsonToServerFactory create(
      GsonModule module, Provider<GsonBuilder> builderProvider) {
    return new GsonModule_ProvideGsonToServerFactory(module, builderProvider);
  }

  /** Proxies {@link GsonModule#provideGsonToServer(GsonBuilder)}. */
  public static GsonToServer proxyProvideGsonToServer(GsonModule instance, GsonBuilder builder) {
    // Performs the same null check for callers that hand in the module and builder directly.
    return Preconditions.checkNotNull(
        instance.provideGsonToServer(builder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
