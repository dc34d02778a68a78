package org.syvirel.util.concurrent;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;

@Module
public class ThreadingModule {
	/**
	 * This is a single threaded executor service.
	 * There should only be one thread that accesses the cache at the same time.
	 *
	 * @return Cache executor service.
	 */
	@Provides @Named("cacheExecutor") public ThreadPoolExecutor provideCacheExecutor() {
		// Core and max size are both 1, so tasks run one after another in submit order. The queue
		// is unbounded, so submissions are dropped silently only after shutdown.
		BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
		return new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
				queue, new ThreadPoolExecutor.DiscardPolicy());
	}
}
