/*
 * Reverses a ride's waypoint list so the trip runs from the old destination back to the old start.
 * Each output waypoint comes from a Gson-based clone, and only the clone gets its new track order
 * and recomputed distance and time; the input waypoints are only read.
 */
package org.syvirel.base.task.geo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.util.JsonHelper;

public class RideRouteReverser {
    @Inject Gson gson;

    @Inject
    public RideRouteReverser() { }

    public List<SyvirelWaypoint> reverse(final List<SyvirelWaypoint> waypoints) {
        final int wpCount = waypoints.size();

        // Fewer than two waypoints is rejected, since start and destination are both needed.
        if (wpCount < 2) {
            throw new IllegalArgumentException("waypoint size must be >= 2, but is " + wpCount);
        }

        final SyvirelWaypoint lastWp = waypoints.get(wpCount - 1);

        final int totalDistance = lastWp.getCoveredDistance();
        final int totalRelativeViaTime = lastWp.getRelativeViaTime();

        final List<SyvirelWaypoint> reversedWaypoints = new ArrayList<>(wpCount);

        for (int i=0; i<wpCount; i++) {
            final SyvirelWaypoint thisWp               = waypoints.get(wpCount - i - 1);
            final SyvirelWaypoint reversedWaypoint     = JsonHelper.clone(gson, thisWp, SyvirelWaypoint.class);

            reversedWaypoint.setTrackOrder(i);
            // Measures from the new start, for example covered distances [0, 300, 1000] with total
            // 1000 become [0, 700, 1000].
            reversedWaypoint.setCoveredDistance(totalDistance - thisWp.getCoveredDistance());
            reversedWaypoint.setRelativeViaTime(totalRelativeViaTime - thisWp.getRelativeViaTime());

            reversedWaypoints.add(reversedWaypoint);
        }

        return reversedWaypoints;
    }
}
