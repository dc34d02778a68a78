/*
 * Wraps java.util.Date around a millisecond value. The String and Date constructors pass that
 * value through DateUtils.getWithLocalTimezoneStripped unless told to keep the zone, and
 * getWithLocalTimezone and toDateString pass it back through
 * DateUtils.getWithLocalTimezoneApplied. The static create overloads build values from calendar
 * fields in the default zone and skip the stripping step.
 */
package org.syvirel.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RawDate extends Date {

    /**
     * Pattern shared by the String constructor and toDateString; it has no zone field, so text is
     * read and written in the default time zone.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final long serialVersionUID = 5016831866927225273L;

    /**
     * Month is 1-based here, while Calendar months are 0-based, so month 3 becomes Calendar index
     * 2. Time is set to 00:00, with seconds and milliseconds set to zero.
     */
    public static RawDate create(int year, int month, int date) {
        Calendar cal = Calendar.getInstance();
        cal.clear();

        cal.set(year, month - 1, date, 0, 0);

        return new RawDate(cal.getTimeInMillis());
    }

    public static RawDate create(int year, int month, int date, int hourOfDay,
                                 int minute) {
        // This calendar is not cleared, so seconds and milliseconds keep the values of the current
        // instant. Calendar is lenient by default, so month 13 rolls over into January of the next
        // year.
        Calendar cal = Calendar.getInstance();

        cal.set(year, month - 1, date, hourOfDay, minute);

        return new RawDate(cal.getTimeInMillis());
    }

    public static RawDate create(int year, int month, int date, int hourOfDay,
                                 int minute, int second) {
        // Only milliseconds keep the current instant's value here, since the calendar is not
        // cleared.
        Calendar cal = Calendar.getInstance();

        cal.set(year, month - 1, date, hourOfDay, minute, second);

        return new RawDate(cal.getTimeInMillis());
    }


    public RawDate(long date) {
        super(date);
    }

    public RawDate(String dateString) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, java.util.Locale.US);

        // parse reads from the start of the string and throws ParseException if that leading part
        // does not match the pattern.
        Date date = dateFormat.parse(dateString);
        setDate(date, false);
    }

    public RawDate(Date date, boolean withTimezone) {
        setDate(date, withTimezone);
    }

    private void setDate(Date date, boolean withTimezone) {
        // With false, the given instant goes through the stripping step before it is stored; with
        // true, it is stored unchanged.
        if (withTimezone == false) {
            date = DateUtils.getWithLocalTimezoneStripped(date);
        }

        this.setTime(date.getTime());
    }

    public Date getWithLocalTimezone() {
        return DateUtils.getWithLocalTimezoneApplied(this);
    }

    @Override
    public String toString() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

        StringBuilder dateBuilder = new StringBuilder();
        dateBuilder.append("RawDate [date = ");
        dateBuilder.append(format.format(this));
        dateBuilder.append(", tz corrected = ");
        // Shows the value after the local zone is applied next to the stored value, both with
        // their offset.
        dateBuilder.append(format.format(getWithLocalTimezone()));
        dateBuilder.append("]");

        return dateBuilder.toString();
    }

    public String toDateString() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        return format.format(getWithLocalTimezone());
    }
}
