/*
 * Drives the live-position map. The test negotiates a match; then, acting as the driver, it starts
 * the offer and sets a current position, and opens RideMatchMapActivity from the ride screen's
 * live-position button. It checks the distance bar's text against Location.distanceBetween from
 * the driver to TestRides.BERLIN. It then obtains the GoogleMap through getMapAsync and waits for
 * a route polyline before looking for the driver marker by its title.
 */
package org.syvirel.app.ride.match;

import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.syvirel.app.R;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.MatchSetup;
import org.syvirel.testing.Screens;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The passenger of an agreed ride follows the driver, who shares the live position, on the
 * match's map: the route, the driver's marker and the distance to the pickup.
 */
@RunWith(RobolectricTestRunner.class)
public class RideMatchMapTest {

    /**
     * Latitude, then longitude, of the driver's shared position; the same array feeds the PUT body
     * and the expected values.
     */
    private static final double[] DRIVER = {52.53, 13.38};

    @Test
    public void passengerSeesRouteAndDriversPosition() throws Exception {
        MatchSetup setup = MatchSetup.create(false);
        setup.negotiate();
        setup.other.put("/user/offers/" + setup.offerId + "/start.json", "");
        setup.other.put("/user/offers/" + setup.offerId + "/current_position.json",
                "{\"position\":{\"lat\":" + DRIVER[0] + ",\"lng\":" + DRIVER[1] + "}}");

        RideMatchMapActivity mapScreen = Screens.follow(Screens.openRide(setup),
                R.id.ride_detail_item_go_to_live_position_button, RideMatchMapActivity.class);

        TextView distance = (TextView) mapScreen.findViewById(R.id.ride_match_map_distance);
        AppTestSupport.waitUntil("the distance to the pickup", () -> distance.getVisibility() == View.VISIBLE);
        // distanceBetween writes its result in meters into the first element of this array.
        float[] meters = new float[1];
        Location.distanceBetween(DRIVER[0], DRIVER[1], TestRides.BERLIN[0], TestRides.BERLIN[1], meters);
        // The expected text is the distance rounded to whole meters and then divided by 1000,
        // formatted with the app's string. For example, 2345.6 m gives 2346 / 1000d = 2.346 km, so
        // the screen must round the same way.
        assertEquals(mapScreen.getString(R.string.live_position_bottom_bar_remaining_km, Math.round(meters[0]) / 1000d),
                distance.getText().toString());

        // The map arrives through a callback, so it is held in an AtomicReference that the wait
        // lambda can read.
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        ((MapView) mapScreen.findViewById(R.id.ride_match_map)).getMapAsync(map::set);
        // Waiting for the polyline as well makes sure the map is filled before its markers are
        // read below.
        AppTestSupport.waitUntil("the route", () -> map.get() != null && !map.get().getPolylines().isEmpty());
        Marker driver = null;
        // Scans every marker and keeps the last one whose title is the driver-position string.
        for (Marker marker : map.get().getMarkers()) {
            if (mapScreen.getString(R.string.ride_match_map_driver_position).equals(marker.getTitle())) {
                driver = marker;
            }
        }
        assertTrue("driver marker", driver != null);
        // Only the latitude is compared, with a tolerance of 1e-6.
        assertEquals(DRIVER[0], driver.getPosition().latitude, 1e-6);
        assertFalse(map.get().getPolylines().get(0).getPoints().isEmpty());
    }
}
