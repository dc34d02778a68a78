package org.syvirel.util.time;

import android.support.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ISO 8601 date-times as the server exchanges them, e.g. "2014-03-01T12:00:00Z".
 */
public final class Iso8601Utils {

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private static final Pattern DATE_TIME = Pattern.compile(
            "(\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2})(\\.\\d{1,9})?(Z|[+-]\\d{2}(?::?\\d{2})?)");

    private Iso8601Utils() {}

    /**
     * Date and time of day to the second, in UTC with the "Z" designator. Null gives null.
     */
    @Nullable
    public static String dateToISO8601Full(@Nullable Date date) {
        if (date == null) {
            return null;
        }
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(UTC);
        return format.format(date);
    }

    /**
     * Reads a date-time with seconds, optional fraction (kept to the millisecond) and a zone of
     * "Z", "+hh", "+hhmm" or "+hh:mm". Null, or text in any other form, gives null.
     */
    @Nullable
    public static Date parse(@Nullable String text) {
        if (text == null) {
            return null;
        }
        final Matcher m = DATE_TIME.matcher(text.trim());
        if (!m.matches()) {
            return null;
        }

        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setLenient(false);
        format.setTimeZone(toTimeZone(m.group(3)));

        final String fraction = m.group(2);
        final int millis = fraction == null ? 0 : Integer.parseInt((fraction.substring(1) + "00").substring(0, 3));
        try {
            return new Date(format.parse(m.group(1)).getTime() + millis);
        }
        catch (ParseException e) {
            return null;
        }
    }

    private static TimeZone toTimeZone(String zone) {
        if ("Z".equals(zone)) {
            return UTC;
        }
        final String digits = zone.substring(1).replace(":", "");
        final String minutes = digits.length() > 2 ? digits.substring(2) : "00";
        return TimeZone.getTimeZone("GMT" + zone.charAt(0) + digits.substring(0, 2) + ":" + minutes);
    }
}
