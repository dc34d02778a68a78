/*
 * Produces BuildInfo by calling the module's unscoped method and rejecting a null result.
 */
package org.syvirel.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.syvirel.info.BuildInfo;

public final class SyvirelCoreModule_ProvideBuildInfoFactory implements Factory<BuildInfo> {
  private final SyvirelCoreModule module;

  public SyvirelCoreModule_ProvideBuildInfoFactory(SyvirelCoreModule module) {
    this.module = module;
  }

  @Override
  public BuildInfo get() {
    // Each call yields a new SyvirelBuildInfo because the module creates one per call; a null
    // result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideBuildInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SyvirelCoreModule_ProvideBuildInfoFactory create(SyvirelCoreModule module) {
    return new SyvirelCoreModule_ProvideBuildInfoFactory(module);
  }

  /**
   * Static shortcut that makes the same call and null check on a given module.
   */
  public static BuildInfo proxyProvideBuildInfo(SyvirelCoreModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBuildInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
