/*
 * Formats dates into localized display strings and compares them by calendar day. Most text*
 * methods OR together format flags from the small flag helpers and pass them to formatDateTime.
 * The relative variant first checks whether the date lies within one day of today. getRideTime
 * instead picks a string-resource pattern by the day (today, tomorrow, yesterday or other) and by
 * whether the text opens a sentence.
 */
package org.syvirel.util.time;

import static android.text.format.DateUtils.DAY_IN_MILLIS;
import static android.text.format.DateUtils.FORMAT_ABBREV_MONTH;
import static android.text.format.DateUtils.FORMAT_ABBREV_WEEKDAY;
import static android.text.format.DateUtils.FORMAT_SHOW_DATE;
import static android.text.format.DateUtils.FORMAT_SHOW_TIME;
import static android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY;
import static android.text.format.DateUtils.FORMAT_SHOW_YEAR;
import static android.text.format.DateUtils.formatDateTime;
import static android.text.format.DateUtils.getRelativeDateTimeString;

import android.content.Context;
import android.support.annotation.StringRes;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.syvirel.base.R;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class DateFormatUtils {

	public static boolean isSameDay(Date dateA, Date dateB) {
		return compareDays(dateA, dateB) == 0;
	}

	public static int compareDays(Date dateA, Date dateB) {
		DateTime dayA = new DateTime(dateA.getTime()).withTimeAtStartOfDay();
		DateTime dayB = new DateTime(dateB.getTime()).withTimeAtStartOfDay();
		// Both instants are truncated to local midnight in Joda's default zone, and whole days are
		// counted from B to A, so the result is positive when A is later. A on day 3 at 15:00 and
		// B on day 1 at 09:00 give 2; swapping them gives -2.
		return Days.daysBetween(dayB, dayA).getDays();
	}

	public static String textDaytime(Context context, Date date) {
		int timeFlag = timeFlag();
		return formatDateTime(context, date.getTime(), timeFlag);
	}

	public static String textDateShortWeekdayFull(Context context, Date date) {
		// Full weekday name plus date, with no time, because the weekday flag lacks the
		// abbreviation bit.
		int flags = dateFlags(false, false) | longWeekdayFlags();
		return formatDateTime(context, date.getTime(), flags);
	}

	public static String textDateShort(Context context, Date date) {
		int flags = dateFlags(false, false);
		return formatDateTime(context, date.getTime(), flags);
	}

	public static String textDateShortWithYear(Context context, Date date) {
		int flags = dateFlags(false, true);
		return formatDateTime(context, date.getTime(), flags);
	}

	public static String textDateShortWithYear(Context context, LocalDate localDate) {
		Date date = localDate.toDate();
		int flags = dateFlags(false, true);
		return formatDateTime(context, date.getTime(), flags);
	}

	public static String textDateLong(Context context, Date date) {
		int flags = dateFlags(true, false);
		return formatDateTime(context, date.getTime(), flags);
	}

	public static String textDateShortTime(Context context, Date date) {
		int flags = dateFlags(false, false) | timeFlag();

		return formatDateTime(context, date.getTime(), flags);
	}

	public static String textDateShortTimeWeekdayShort(Context context, Date date) {
		int flags = dateFlags(false, false) | timeFlag() | shortWeekdayFlags();

		return formatDateTime(context, date.getTime(), flags);
	}

	/**
	 * Uses relative day names for yesterday, today and tomorrow, otherwise the date with short weekday and time.
	 */
	public static String textDateShortTimeWeekdayFullRelative(Context context, Date date) {
		// Only three days qualify: compareDays must return -1, 0 or 1, since its absolute value
		// has to be below 2.
		if (isYesterdayOrTodayOrTomorrow(date)) {
			int flags = dateFlags(false, false) | timeFlag();
			return textYesterdayOrTodayOrTomorrow(context, date, flags);
		} else {
			return textDateShortTimeWeekdayShort(context, date);
		}
	}

	private static String textYesterdayOrTodayOrTomorrow(Context context, Date date, int flags) {
		// With day resolution and a two-day transition, the day is phrased relative to today,
		// followed by the time asked for in flags.
		return getRelativeDateTimeString(context, date.getTime(),
				// minResolution: one day
				DAY_IN_MILLIS,
				// transitionResolution: two days
				2 * DAY_IN_MILLIS,
				flags
		).toString();
	}

	private static boolean isYesterdayOrTodayOrTomorrow(Date date) {
		return Math.abs(compareDays(date, new Date())) < 2;
	}

	private static int dateFlags(boolean largest, boolean withYear) {
		// Callers OR this with time or weekday flags; for example, textDateShortTime passes
		// FORMAT_SHOW_DATE | FORMAT_SHOW_TIME.
		int weekDayFlags = largest ? FORMAT_SHOW_DATE | FORMAT_ABBREV_MONTH : FORMAT_SHOW_DATE;
		if (withYear) {
			weekDayFlags |= FORMAT_SHOW_YEAR;
		}
		return weekDayFlags;
	}

	private static int longWeekdayFlags() {
		return FORMAT_SHOW_WEEKDAY;
	}

	private static int shortWeekdayFlags() {
		return FORMAT_SHOW_WEEKDAY | FORMAT_ABBREV_WEEKDAY;
	}

	private static int timeFlag() {
		return FORMAT_SHOW_TIME;
	}

	/**
	 * Get formatted date time with ride time pattern with proper day/month/year text.
	 *
	 * @param date Date object to format.
	 * @param beginSentence Do you formatted date time to begin sentence or not?
	 * @return formatted date time string
	 */
	public static String getRideTime(Context context, Date date, boolean beginSentence) {
		Calendar rideTimeCalendar = Calendar.getInstance();
		rideTimeCalendar.setTime(date);

		// DateUtils here is this package's class, not the android.text.format one the static
		// imports come from. It judges the day by Calendar year and day-of-year in the default
		// zone.
		int rideTimeRedId = getRideTimePatternResId(rideTimeCalendar, beginSentence);
		String rideTimePattern = context.getString(rideTimeRedId);
		// The pattern comes from string resources, so each locale defines its own wording. A new
		// formatter is made per call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat(rideTimePattern, Locale.getDefault());

		return format.format(date);
	}

	@StringRes private static int getRideTimePatternResId(Calendar rideTimeCalendar, boolean beginSentence) {
		// Today is checked first. A date matching none of the three relative days gets the plain
		// pattern.
		if (DateUtils.isToday(rideTimeCalendar)) {
			return beginSentence ? R.string.ride_time_begin_sentence_today : R.string.ride_time_today;

		} else if (DateUtils.isTomorrow(rideTimeCalendar)) {
			return beginSentence ? R.string.ride_time_begin_sentence_tomorrow : R.string.ride_time_tomorrow;

		} else if (DateUtils.isYesterday(rideTimeCalendar)) {
			return beginSentence ? R.string.ride_time_begin_sentence_yesterday : R.string.ride_time_yesterday;

		} else {
			return beginSentence ? R.string.ride_time_begin_sentence : R.string.ride_time;
		}
	}
}
