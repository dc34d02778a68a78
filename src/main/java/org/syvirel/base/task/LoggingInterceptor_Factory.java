/*
 * Dagger factory that builds a new LoggingInterceptor on every get call, while create always
 * returns the one shared factory instance.
 */
package org.syvirel.base.task;

import dagger.internal.Factory;

public final class LoggingInterceptor_Factory implements Factory<LoggingInterceptor> {
  private static final LoggingInterceptor_Factory INSTANCE = new LoggingInterceptor_Factory();

  @Override
  public LoggingInterceptor get() {
    return new LoggingInterceptor();
  }

  public static LoggingInterceptor_Factory create() {
    return INSTANCE;
  }
}
