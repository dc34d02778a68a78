/*
 * Gives the millisecond length of common units, as constants and as multiplier helpers, meant to
 * be summed: hours(12) + minutes(30) = 43,200,000 + 1,800,000 = 45,000,000 ms.
 */
package org.syvirel.util.time;

/**
 * For multiplying.
 * E.g. Duration.hours(12) + Duration.minutes(30).
 */
public class Duration {

	public final static long MILLISECOND = 1;
	/**
	 * Each constant builds on the one before, so DAY = 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	public final static long SECOND = 1000 * MILLISECOND;
	public final static long MINUTE = 60 * SECOND;
	public final static long HOUR = 60 * MINUTE;
	public final static long DAY = 24 * HOUR;

	/**
	 * Value for 7 days.
	 */
	public final static long WEEK = 7 * DAY;

	private Duration() {
	}

	public static long milliseconds(long multiplier) {
		return multiplier * MILLISECOND;
	}

	public static long seconds(long multiplier) {
		return multiplier * SECOND;
	}

	public static long minutes(long multiplier) {
		return multiplier * MINUTE;
	}

	public static long hours(long multiplier) {
		return multiplier * HOUR;
	}

	public static long days(long multiplier) {
		return multiplier * DAY;
	}

	/**
	 * Results are plain long products. One week is 604,800,000 ms, so weeks(n) stays within long
	 * range only up to roughly fifteen billion.
	 */
	public static long weeks(long multiplier) {
		return multiplier * WEEK;
	}
}
