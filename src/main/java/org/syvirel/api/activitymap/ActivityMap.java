/*
 * Data shape of an activity map reply: a list of rides, each holding only its start waypoint.
 */
package org.syvirel.api.activitymap;

import java.util.Collections;
import java.util.List;

import org.syvirel.base.data.SyvirelWaypoint;

public class ActivityMap {
    /**
     * Starts as an empty list, so a reply without rides leaves an empty list rather than null.
     */
    public List<ActivityMapRide> rides = Collections.emptyList();

    public static class ActivityMapRide {
        public SyvirelWaypoint start;
    }
}
