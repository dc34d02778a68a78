/*
 * Dagger factory for the argument-free SyvirelExceptionInterceptor. create always returns one
 * shared factory instance, whose get() builds a new interceptor on each call.
 */
package org.syvirel.network;

import dagger.internal.Factory;

public final class SyvirelExceptionInterceptor_Factory
    implements Factory<SyvirelExceptionInterceptor> {
  private static final SyvirelExceptionInterceptor_Factory INSTANCE =
      new SyvirelExceptionInterceptor_Factory();

  @Override
  public SyvirelExceptionInterceptor get() {
    return new SyvirelExceptionInterceptor();
  }

  public static SyvirelExceptionInterceptor_Factory create() {
    return INSTANCE;
  }
}
