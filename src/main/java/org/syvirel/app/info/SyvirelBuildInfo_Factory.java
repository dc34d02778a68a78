/*
 * Dagger factory that builds a new SyvirelBuildInfo on each get() call, taking the Context from
 * its provider at that moment rather than when the factory is created.
 */
package org.syvirel.app.info;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyvirelBuildInfo_Factory implements Factory<SyvirelBuildInfo> {
  private final Provider<Context> contextProvider;

  public SyvirelBuildInfo_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SyvirelBuildInfo get() {
    return new SyvirelBuildInfo(contextProvider.get());
  }

  public static SyvirelBuildInfo_Factory create(Provider<Context> contextProvider) {
    return new SyvirelBuildInfo_Factory(contextProvider);
  }
}
