/*
 * Factory that supplies BuildInfo by calling provideBuildInfo on the module it was created with.
 * It does this on every get, so each call returns a fresh object.
 */
package org.syvirel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.syvirel.info.BuildInfo;

public final class CoreModule_ProvideBuildInfoFactory implements Factory<BuildInfo> {
  private final CoreModule module;

  public CoreModule_ProvideBuildInfoFactory(CoreModule module) {  
    this.module = module;
  }

  @Override
  public BuildInfo get() {  
    // The binding is not marked @Nullable, so a null from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideBuildInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreModule_ProvideBuildInfoFactory create(CoreModule module) {  
    return new CoreModule_ProvideBuildInfoFactory(module);
  }

  /** Proxies {@link CoreModule#provideBuildInfo()}. */
  public static BuildInfo proxyProvideBuildInfo(CoreModule instance) {
    // Runs the same null check as get, for callers that hold a module but no factory.
    return Preconditions.checkNotNull(
        instance.provideBuildInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
