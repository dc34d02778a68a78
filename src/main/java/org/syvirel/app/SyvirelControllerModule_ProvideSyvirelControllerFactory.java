/*
 * Supplies the SyvirelController binding to the component and rejects a null result from the
 * module.
 */
package org.syvirel.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.syvirel.base.core.SyvirelController;

/**
 * Produces the SyvirelController binding by delegating to the module method with the controller
 * obtained from its provider.
 */
public final class SyvirelControllerModule_ProvideSyvirelControllerFactory
    implements Factory<SyvirelController> {
  /**
   * The module has no fields, so any instance of it gives the same result.
   */
  private final SyvirelControllerModule module;

  private final Provider<SyvirelAppController> syvirelAppControllerProvider;

  public SyvirelControllerModule_ProvideSyvirelControllerFactory(
      SyvirelControllerModule module,
      Provider<SyvirelAppController> syvirelAppControllerProvider) {
    this.module = module;
    this.syvirelAppControllerProvider = syvirelAppControllerProvider;
  }

  @Override
  public SyvirelController get() {
    // The module returns its argument, so the check only fails when the provider yields null; it
    // then throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSyvirelController(syvirelAppControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SyvirelControllerModule_ProvideSyvirelControllerFactory create(
      SyvirelControllerModule module,
      Provider<SyvirelAppController> syvirelAppControllerProvider) {
    return new SyvirelControllerModule_ProvideSyvirelControllerFactory(
        module, syvirelAppControllerProvider);
  }

  /**
   * Static variant for callers that already hold both the module and the controller; it skips the
   * provider but keeps the same null check.
   */
  public static SyvirelController proxyProvideSyvirelController(
      SyvirelControllerModule instance,
      SyvirelAppController controller) {
    return Preconditions.checkNotNull(
        instance.provideSyvirelController(controller),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
