/*
 * Dagger factory for LoadingOverlayHelper: one shared factory instance whose get() builds a new
 * helper on every call, with nothing injected.
 */
package org.syvirel.app.util;

import dagger.internal.Factory;

public final class LoadingOverlayHelper_Factory implements Factory<LoadingOverlayHelper> {
  private static final LoadingOverlayHelper_Factory INSTANCE = new LoadingOverlayHelper_Factory();

  @Override
  public LoadingOverlayHelper get() {  
    return new LoadingOverlayHelper();
  }

  public static LoadingOverlayHelper_Factory create() {
    return INSTANCE;
  }
}
