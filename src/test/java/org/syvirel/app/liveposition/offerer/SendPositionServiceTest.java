/*
 * The driver of a negotiated ride, with GPS on and a first fix in Berlin, taps the live position
 * toggle on the ride screen. Without location permission this must only raise a permission
 * request; once permission is granted, the departure and position services run, and a new fix must
 * reach the passenger's view of the offer. The ongoing notification's first action stops the
 * service, after which the passenger sees the ride as no longer live but as having been live.
 * startNext is package-visible and is shared with the other live-position tests for running
 * services the app starts.
 */
package org.syvirel.app.liveposition.offerer;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.syvirel.app.R;
import org.syvirel.app.ride.detail.RideDetailActivity;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.MatchSetup;
import org.syvirel.testing.Screens;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The driver of an agreed ride turns the live position on from the ride screen (only once the
 * location permission is granted), the passenger can follow the positions, and the driver turns it
 * off from the ongoing notification.
 */
@RunWith(RobolectricTestRunner.class)
public class SendPositionServiceTest {

    @Test
    public void driverSharesPositionFromRideScreenAndStopsItFromTheNotification() throws Exception {
        MatchSetup setup = MatchSetup.create(true);
        setup.negotiate();
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // An initial fix at Berlin, so a location is available before sharing begins.
        shadowOf(locationManager).simulateLocation(location(TestRides.BERLIN[0], TestRides.BERLIN[1]));

        // without the location permission the permission is asked for and nothing is sent
        RideDetailActivity ride = Screens.openRide(setup);
        // Cleared so that the peek below sees only what the toggle click started.
        shadowOf(app).clearStartedServices();
        Screens.waitForView(ride, R.id.ride_detail_item_toggle_live_position_button).performClick();
        AppTestSupport.waitUntil("the permission request", () -> shadowOf(ride).getLastRequestedPermission() != null);
        // peek does not consume the entry, and nothing may have been started before permission is
        // granted.
        assertNull(shadowOf(app).peekNextStartedService());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission result is delivered by hand with request code 60; grant result 0 is
        // PackageManager.PERMISSION_GRANTED. The permission is granted first, so the activity's
        // own check also passes.
        ride.onRequestPermissionsResult(60, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        ServiceController<DepartureIntentService> departure = startNext(DepartureIntentService.class);
        // The same order as in DepartureReminderTest: startNext discards intents of other types,
        // so the departure service comes first.
        ServiceController<SendPositionService> sending = startNext(SendPositionService.class);
        assertTrue(SendPositionService.isRunning(setup.offerId));

        // A new fix at a different latitude, so the passenger's position can be told apart from
        // the Berlin start.
        shadowOf(locationManager).simulateLocation(location(52.53, 13.38));
        AppTestSupport.waitUntil("the position at the passenger",
                () -> passengersViewOfOffer(setup).get("live").getAsBoolean() && 52.53 == position(setup));

        Notification ongoing = shadowOf(sending.get()).getLastForegroundNotification();
        // The ongoing foreground notification's first action ends the sharing.
        ongoing.actions[0].actionIntent.send();
        AtomicReference<Intent> stopped = new AtomicReference<>();
        AppTestSupport.waitUntil("the stop", () -> {
            // getNextStoppedService consumes its entry, so compareAndSet keeps the first stop seen
            // across retries.
            stopped.compareAndSet(null, shadowOf(app).getNextStoppedService());
            return stopped.get() != null;
        });
        assertEquals(SendPositionService.class.getName(), stopped.get().getComponent().getClassName());
        // The controllers are destroyed by hand, because Robolectric only records the stop
        // request; the running flag is expected to be cleared only after this.
        sending.destroy();
        departure.destroy();
        assertFalse(SendPositionService.isRunning(setup.offerId));
        AppTestSupport.waitUntil("the live position to end",
                () -> passengersViewOfOffer(setup).get("was_live").getAsBoolean());
        assertFalse(passengersViewOfOffer(setup).get("live").getAsBoolean());
    }

    /** Waits until the app starts a service of this type, and runs it as the system would. */
    static <T extends android.app.Service> ServiceController<T> startNext(Class<T> type) {
        AtomicReference<Intent> started = new AtomicReference<>();
        // Every started-service intent before the matching one is consumed and dropped. If several
        // match, the first is used and later ones stay queued.
        AppTestSupport.waitUntil("the start of " + type.getSimpleName(), () -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (type.getName().equals(intent.getComponent().getClassName())) {
                    started.set(intent);
                    return true;
                }
            }
            return false;
        });
        // Flags 0 and start id 1; the controller is returned so that the caller can destroy the
        // service later.
        return Robolectric.buildService(type, started.get()).create().startCommand(0, 1);
    }

    private static JsonObject passengersViewOfOffer(MatchSetup setup) throws Exception {
        // Reads the passenger's search as seen by the other user's session and returns the offer
        // of its first match.
        return setup.other.get("/user/searches/" + setup.searchId + ".json").getAsJsonObject("ride_search")
                .getAsJsonArray("ride_matches").get(0).getAsJsonObject().getAsJsonObject("ride_offer");
    }

    private static double position(MatchSetup setup) {
        try {
            return setup.other.get("/user/offers/" + setup.offerId + "/current_position.json")
                    .getAsJsonObject("position").get("lat").getAsDouble();
        } catch (Exception | AssertionError noPositionYet) {
            return 0;
        }
    }

    private static Location location(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The fix is stamped with the current time and an accuracy of 5 metres.
        location.setTime(System.currentTimeMillis());
        location.setAccuracy(5);
        return location;
    }
}
