package org.syvirel.api.ride;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Days from start (inclusive) to end (exclusive).
 */
public class DateRange {

    public final LocalDate start;
    public final LocalDate end;

    public DateRange(LocalDate start, LocalDate end) {
        this.start = start;
        this.end = end;
    }

    /**
     * nweeks consecutive weeks from start: each range ends where the next one starts. For example
     * 2014-03-10 and 2 give [03-10, 03-17) and [03-17, 03-24).
     */
    public static List<DateRange> splitIntoWeeks(LocalDate start, int nweeks) {
        final List<DateRange> ranges = new ArrayList<>();
        for (int week = 0; week < nweeks; week++) {
            ranges.add(new DateRange(start.plusWeeks(week), start.plusWeeks(week + 1)));
        }
        return ranges;
    }
}
