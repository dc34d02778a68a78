/*
 * Measures intervals on the monotonic since-boot clock. Pass start()'s value to end() to get the
 * elapsed milliseconds, unaffected by wall-clock changes.
 */
package org.syvirel.util.time;

import android.os.SystemClock;

public class Clock {

	private Clock() {
	}

	public static long start() {
		return SystemClock.elapsedRealtime();
	}

	public static long end(long startTime) {
		return SystemClock.elapsedRealtime() - startTime;
	}
}
