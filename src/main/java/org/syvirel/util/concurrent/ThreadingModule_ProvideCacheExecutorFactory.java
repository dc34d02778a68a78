/*
 * Supplies the cache executor from ThreadingModule. It has one worker thread over an unbounded
 * LinkedBlockingQueue, and rejected tasks, such as those sent after shutdown, are dropped
 * silently. Every get() calls the module again and returns a separate executor, so tasks run one
 * at a time only among those sharing an instance.
 */
package org.syvirel.util.concurrent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ThreadPoolExecutor;

public final class ThreadingModule_ProvideCacheExecutorFactory implements Factory<ThreadPoolExecutor> {
  private final ThreadingModule module;

  public ThreadingModule_ProvideCacheExecutorFactory(ThreadingModule module) {
    this.module = module;
  }

  @Override
  public ThreadPoolExecutor get() {
    return Preconditions.checkNotNull(
        module.provideCacheExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThreadingModule_ProvideCacheExecutorFactory create(ThreadingModule module) {
    return new ThreadingModule_ProvideCacheExecutorFactory(module);
  }

  public static ThreadPoolExecutor proxyProvideCacheExecutor(ThreadingModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCacheExecutor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
