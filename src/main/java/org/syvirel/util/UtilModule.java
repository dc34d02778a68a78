/*
 * Provides a new Handler on the main Looper each time one is requested, so work posted to it runs
 * on the main thread.
 */
package org.syvirel.util;

import android.os.Handler;
import android.os.Looper;

import dagger.Module;
import dagger.Provides;

@Module
public class UtilModule {

	@Provides public Handler provideHandler() {
		return new Handler(Looper.getMainLooper());
	}
}
