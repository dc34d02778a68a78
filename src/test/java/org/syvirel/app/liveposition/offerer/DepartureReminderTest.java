/*
 * Negotiates an offer, grants fine location, enables GPS and pushes a departure reminder to the
 * driver. The first test fires the reminder's first action, runs the departure service and then
 * the position service, and checks that the reminder is gone and the passenger sees the ride as
 * live. The second test makes the server unreachable before firing the action and expects a new
 * reminder to be posted, with no position being sent. An @After method restores reachability for
 * later tests.
 */
package org.syvirel.app.liveposition.offerer;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.LocationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.syvirel.app.util.Notifications;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.MatchSetup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A departure reminder pushed to the driver shows a notification whose action starts the live
 * position of the ride; if the server cannot be told, the reminder comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class DepartureReminderTest {

    /**
     * One manager shared by both tests, so the reminder is always looked up under the same
     * notification id.
     */
    private final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE);

    /** A negotiated offer whose driver may share the position has got the reminder. */
    private Notification remindedOffer(MatchSetup setup) throws Exception {
        // Permission and GPS are set before the push, so the reminder's action can go on to start
        // position sending.
        setup.negotiate();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        setup.push("departure_reminder", "body", "Your ride starts soon");
        // Returns null if no reminder was posted under that id.
        return shadowOf(manager).getNotification(Notifications.ID_OFFERER___WHEN_DO_YOU_DEPART);
    }

    @Test
    public void reminderActionStartsTheLivePosition() throws Exception {
        MatchSetup setup = MatchSetup.create(true);
        // The first action of the reminder is the departure action.
        remindedOffer(setup).actions[0].actionIntent.send();

        // The departure service must be run before the position service. startNext discards the
        // started services of other types, so asking in the other order would drop the departure
        // start.
        SendPositionServiceTest.startNext(DepartureIntentService.class);
        SendPositionServiceTest.startNext(SendPositionService.class);
        assertTrue(SendPositionService.isRunning(setup.offerId));
        // Once sending has begun, the reminder is cancelled.
        assertNull(shadowOf(manager).getNotification(Notifications.ID_OFFERER___WHEN_DO_YOU_DEPART));
        AppTestSupport.waitUntil("the ride to be live at the passenger", () -> setup.other
                .get("/user/searches/" + setup.searchId + ".json").getAsJsonObject("ride_search")
                .getAsJsonArray("ride_matches").get(0).getAsJsonObject().getAsJsonObject("ride_offer")
                .get("live").getAsBoolean());
    }

    @Test
    public void departureTheServerDoesNotHearOfShowsTheReminderAgain() throws Exception {
        MatchSetup setup = MatchSetup.create(true);
        Notification reminder = remindedOffer(setup);
        // The server is cut off before the action fires, so the departure report fails.
        AppTestSupport.serverUnreachable(true);
        reminder.actions[0].actionIntent.send();

        SendPositionServiceTest.startNext(DepartureIntentService.class);
        AppTestSupport.waitUntil("the reminder again", () -> {
            Notification shown = shadowOf(manager).getNotification(Notifications.ID_OFFERER___WHEN_DO_YOU_DEPART);
            // Identity comparison: a reposted reminder is a new Notification object, while the
            // captured one would still satisfy a plain null check.
            return shown != null && shown != reminder;
        });
        assertFalse(SendPositionService.isRunning(setup.offerId));
    }

    @After
    public void reachable() {
        // Runs after every test, even a failed one, so a test left unreachable does not break the
        // tests that follow.
        AppTestSupport.serverUnreachable(false);
    }
}
