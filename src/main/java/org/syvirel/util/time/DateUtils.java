package org.syvirel.util.time;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	/**
	 * Returns the date shifted forward by the local zone and daylight saving offset.
	 */
	public static Date getWithLocalTimezoneApplied(Date date) {
		// The offset is taken at the date's own instant, so DST applies only when it was in effect
		// then. At UTC+1 with DST, this adds 7200 seconds.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int offsetInMilliseconds = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
		int offsetInSeconds = offsetInMilliseconds / 1000;
		return dateByAddingTimeIntervalInSeconds(date, offsetInSeconds);
	}

	/**
	 * Returns a date with local timezone stripped out – not applied unlike {@link org.syvirel.util.time.DateUtils#getWithLocalTimezoneApplied(Date)}.
	 */
	public static Date getWithLocalTimezoneStripped(Date date) {
		// Inverse of getWithLocalTimezoneApplied at the same instant: it subtracts the same
		// offset.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int offsetInMilliseconds = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
		int offsetInSeconds = offsetInMilliseconds / 1000;
		offsetInSeconds *= -1;
		return dateByAddingTimeIntervalInSeconds(date, offsetInSeconds);
	}

	@NonNull public static Date getStartOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return getStartOfDay(c).getTime();
	}

	/**
	 * Midnight in the calendar's own time zone.
	 */
	@NonNull public static Calendar getStartOfDay(Calendar c) {
		Calendar calendar = (Calendar) c.clone(); // The incoming calendar shall remain intact

		// Do not preserve time if passed
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		return calendar;
	}

	/**
	 * A null date gives null. Seconds are multiplied as long, so large intervals do not overflow
	 * int.
	 */
	public static @Nullable Date dateByAddingTimeIntervalInSeconds(Date date, long seconds) {
		if (date == null) return null;
		return new Date(date.getTime() + seconds * 1000);
	}

	public static Calendar getDaysFromNow(int days) {
		Calendar yesterday = Calendar.getInstance();
		// Adding past the end of the month or year rolls over into the next one.
		yesterday.add(Calendar.DAY_OF_MONTH, days);
		return yesterday;
	}

	public static boolean isToday(Calendar calendar) {
		return isSameDay(getDaysFromNow(0), calendar);
	}

	public static boolean isTomorrow(Calendar calendar) {
		return isSameDay(getDaysFromNow(1), calendar);
	}

	public static boolean isYesterday(Calendar calendar) {
		return isSameDay(getDaysFromNow(-1), calendar);
	}

	/**
	 * Each calendar is read in its own time zone.
	 */
	public static boolean isSameDay(Calendar cal1, Calendar cal2) {
		return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
				&& cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 *
	 * @param from Date to be used as a base.
	 * @param daytime A calendar day time like anything from Waikiki 08:30AM to Stockholm 22:20PM.
	 * @return a date on the day of {@code from} or the day after, while the day time is like the given {@code daytime}
	 */
	public static @Nullable Date nextFutureDaytime(Date from, @Nullable Date daytime) {
		// A null daytime gives null. Only the hour, minute, second and millisecond of daytime are
		// used.
		if (daytime == null) return null;
		return nextFutureDaytime(toCalendar(from), toCalendar(daytime)).getTime();
	}

	public static Date nextFutureDaytime(Date daytime) {
		return nextFutureDaytime(new Date(), daytime);
	}

	public static Calendar nextFutureDaytime(Calendar from, Calendar daytime) {
		Calendar datetime = copyWithDaytime(from, daytime);
		// The comparison is strict, so a daytime equal to from stays on the same day. From 22:00
		// with daytime 08:30, the result is 08:30 on the next day.
		if (datetime.before(from)) {
			// DAY_OF_YEAR rolls into the next year after the last day.
			datetime.add(Calendar.DAY_OF_YEAR, 1);
		}
		return datetime;
	}

	public static boolean isDaytimeEarlier(@NonNull Date date1, @NonNull Date date2) {
		// Both times are moved onto the current day. Equal times give false.
		Calendar base = Calendar.getInstance();
		return copyWithDaytime(base, toCalendar(date1)).before(copyWithDaytime(base, toCalendar(date2)));
	}

	public static Calendar toCalendar(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	private static Calendar copyWithDaytime(Calendar base, Calendar daytime) {
		return copyDaytime(copy(base), daytime);
	}

	/**
	 * Sets the daytime fields of {@code main} to those of {@code daytime}, so that daytimes can be compared on the same day.
	 */
	private static Calendar copyDaytime(Calendar main, Calendar daytime) {
		// Fields are read in daytime's zone and set in main's zone.
		main.set(Calendar.HOUR_OF_DAY, daytime.get(Calendar.HOUR_OF_DAY));
		main.set(Calendar.MINUTE, daytime.get(Calendar.MINUTE));
		main.set(Calendar.SECOND, daytime.get(Calendar.SECOND));
		main.set(Calendar.MILLISECOND, daytime.get(Calendar.MILLISECOND));
		return main;
	}

	private static Calendar copy(Calendar calendar) {
		// The copy keeps base's zone and instant, so the caller's calendar is not changed.
		Calendar calendarCopy = Calendar.getInstance(calendar.getTimeZone());
		calendarCopy.setTime(calendar.getTime());
		return calendarCopy;
	}
}
