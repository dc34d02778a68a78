/*
 * Checks DateRange.splitIntoWeeks: the first week spans seven days, each end date is the next
 * start date, and a count of zero gives an empty list.
 */
package org.syvirel.api.ride;

import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dashboard asks for its rides one week per request. */
public class DateRangeTest {

    @Test
    public void splitsIntoConsecutiveWeeksWithoutGapOrOverlap() {
        List<DateRange> weeks = DateRange.splitIntoWeeks(new LocalDate(2014, 12, 29), 3);
        assertEquals(3, weeks.size());
        assertEquals(new LocalDate(2014, 12, 29), weeks.get(0).start);
        assertEquals(new LocalDate(2015, 1, 5), weeks.get(0).end);
        assertEquals(weeks.get(0).end, weeks.get(1).start);
        assertEquals(weeks.get(1).end, weeks.get(2).start);
        // Three weeks from 2014-12-29 end 21 days later, on 2015-01-19, across the year change.
        assertEquals(new LocalDate(2015, 1, 19), weeks.get(2).end);
        assertTrue(DateRange.splitIntoWeeks(new LocalDate(2014, 12, 29), 0).isEmpty());
    }
}
