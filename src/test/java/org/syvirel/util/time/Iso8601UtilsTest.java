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

    @Test
    public void parsesZoneForms() {
        final Date noon = utc(2014, 3, 1, 12, 0, 0);

        assertEquals(noon, Iso8601Utils.parse("2014-03-01T12:00:00Z"));
        assertEquals(noon, Iso8601Utils.parse("2014-03-01T13:00:00+01:00"));
        assertEquals(noon, Iso8601Utils.parse("2014-03-01T13:00:00+0100"));
        assertEquals(noon, Iso8601Utils.parse("2014-03-01T07:30:00-04:30"));
        assertEquals(new Date(noon.getTime() + 250), Iso8601Utils.parse("2014-03-01T12:00:00.25Z"));
        assertEquals(noon, Iso8601Utils.parse(Iso8601Utils.dateToISO8601Full(noon)));
    }

    @Test
    public void rejectsOtherText() {
        assertNull(Iso8601Utils.parse(null));
        assertNull(Iso8601Utils.parse("2014-03-01"));
        assertNull(Iso8601Utils.parse("2014-03-01T12:00:00"));
        assertNull(Iso8601Utils.parse("2014-13-01T12:00:00Z"));
    }

    private static Date utc(int year, int month, int day, int hour, int minute, int second) {
        final Calendar calendar = new GregorianCalendar(UTC);
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTime();
    }
}
