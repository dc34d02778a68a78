/*
 * Checks RideRouteReverser.reverse on a two-stop route. The reverser's gson field is set by hand
 * from GsonModule because the test creates the reverser with new. The result is expected in
 * reverse order, with track order and covered distance counted from the new start. The outbound
 * waypoints must stay unchanged when a copy is edited.
 */
package org.syvirel.base.task.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Application;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.base.data.gson.GsonModule;
import org.syvirel.location.GeoCoordinate;

/**
 * The return trip is built from deep copies (JsonHelper.clone) of the outbound waypoints.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RideRouteReverserTest {

    @Test
    public void reversesCopiesAndLeavesTheOutboundRideAlone() {
        final GsonModule module = new GsonModule();
        final RideRouteReverser reverser = new RideRouteReverser();
        reverser.gson = module.provideGson(module.provideGsonBuilder());

        // Berlin is at order 0 with 0 m; Potsdam is at order 1, after 30000 m and 1800 s.
        final SyvirelWaypoint start = waypoint("Berlin", 52.5, 13.4, 0, 0, 0);
        final SyvirelWaypoint end = waypoint("Potsdam", 52.4, 13.06, 1, 30000, 1800);
        final List<SyvirelWaypoint> outbound = Arrays.asList(start, end);

        final List<SyvirelWaypoint> back = reverser.reverse(outbound);

        // A distinct object from the outbound Potsdam shows that the result is a copy.
        assertNotSame(end, back.get(0));
        assertEquals("Potsdam", back.get(0).getCity());
        assertEquals(52.4, back.get(0).getCoordinate().getLatitude(), 1e-9);
        // Reversed, Potsdam becomes order 0 with a covered distance of 0. Berlin then carries the
        // full 30000 m and 1800 s, measured from the new start.
        assertEquals(0, back.get(0).getTrackOrder());
        assertEquals(Integer.valueOf(0), back.get(0).getCoveredDistance());
        assertEquals("Berlin", back.get(1).getCity());
        assertEquals(Integer.valueOf(30000), back.get(1).getCoveredDistance());
        assertEquals(Integer.valueOf(1800), back.get(1).getRelativeViaTime());

        // Editing the copy must leave the outbound waypoint's city, order and distance as they
        // were.
        back.get(0).setCity("Changed");
        assertEquals("Potsdam", end.getCity());
        assertEquals(1, end.getTrackOrder());
        assertEquals(Integer.valueOf(30000), end.getCoveredDistance());
    }

    /**
     * Builds a waypoint from a city, a coordinate, a track order, a covered distance in meters and
     * a relative via time in seconds.
     */
    private static SyvirelWaypoint waypoint(String city, double lat, double lng, int order, int distance, int seconds) {
        final SyvirelWaypoint waypoint = new SyvirelWaypoint();
        waypoint.setCity(city);
        waypoint.setCoordinate(new GeoCoordinate(lat, lng));
        waypoint.setTrackOrder(order);
        waypoint.setCoveredDistance(distance);
        waypoint.setRelativeViaTime(seconds);
        return waypoint;
    }
}
