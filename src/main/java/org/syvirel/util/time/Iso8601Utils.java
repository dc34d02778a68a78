package org.syvirel.util.time;

import android.support.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * ISO 8601 date-times as the server exchanges them, e.g. "2014-03-01T12:00:00Z".
 */
public final class Iso8601Utils {

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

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
}
