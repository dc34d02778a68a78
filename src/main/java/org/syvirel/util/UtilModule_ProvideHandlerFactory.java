/*
 * Exposes UtilModule.provideHandler() as a Factory. get() and the static proxy both call the
 * module method and reject a null result, so every Handler handed out comes from a fresh module
 * call.
 */
package org.syvirel.util;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilModule_ProvideHandlerFactory implements Factory<Handler> {
  private final UtilModule module;

  public UtilModule_ProvideHandlerFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of turning up later where the Handler is used.
    return Preconditions.checkNotNull(
        module.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UtilModule_ProvideHandlerFactory create(UtilModule module) {
    return new UtilModule_ProvideHandlerFactory(module);
  }

  public static Handler proxyProvideHandler(UtilModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
