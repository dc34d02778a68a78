package org.syvirel.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the module's Context on every get(); the module always holds the same one.
 */
public final class SyvirelCoreModule_ProvideContextFactory implements Factory<Context> {
  private final SyvirelCoreModule module;

  public SyvirelCoreModule_ProvideContextFactory(SyvirelCoreModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SyvirelCoreModule_ProvideContextFactory create(SyvirelCoreModule module) {
    return new SyvirelCoreModule_ProvideContextFactory(module);
  }

  /**
   * Same call without a factory instance, with the same null check.
   */
  public static Context proxyProvideContext(SyvirelCoreModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
