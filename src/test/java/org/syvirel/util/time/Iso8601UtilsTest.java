/*
 * Checks that dateToISO8601Full writes UTC with a Z suffix whatever the default time zone is, and
 * returns null for null.
 */
package org.syvirel.util.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class Iso8601UtilsTest {

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private TimeZone defaultZone;

    /**
     * A non-UTC default zone is set so that a formatter using the default zone would print a
     * shifted hour; tearDown restores the JVM-wide default for the other tests.
     */
    @Before
    public void setUp() {
        defaultZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(defaultZone);
    }

    @Test
    public void formatsInUtcWhateverTheDeviceZone() {
        assertEquals("2014-03-01T12:00:00Z", Iso8601Utils.dateToISO8601Full(utc(2014, 3, 1, 12, 0, 0)));
        assertEquals("2014-07-31T23:30:05Z", Iso8601Utils.dateToISO8601Full(utc(2014, 7, 31, 23, 30, 5)));
        assertNull(Iso8601Utils.dateToISO8601Full(null));
    }

    /**
     * Builds the instant in UTC. The month is 1-based here, so utc(2014, 3, 1, ...) sets Calendar
     * month 2, which is March, and clear() zeroes the milliseconds.
     */
    private static Date utc(int year, int month, int day, int hour, int minute, int second) {
        final Calendar calendar = new GregorianCalendar(UTC);
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTime();
    }
}
