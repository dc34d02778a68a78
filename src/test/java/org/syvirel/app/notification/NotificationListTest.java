/*
 * Three users share one route and departure date. Two passengers search it first, then a driver
 * offers it, and the test waits for both passengers to show in the driver's notification list. The
 * dashboard's bell icon must switch from the unread to the read drawable. The bell opens
 * NotificationActivity, and tapping an entry must open RideMatchActivity. Pausing and stopping the
 * list screen is the step after which the bell must turn to read. bellIcon compares icons by the
 * drawable resource id recorded in the shadow.
 */
package org.syvirel.app.notification;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.syvirel.app.R;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.app.ride.match.RideMatchActivity;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.syvirel.testing.TestRides.BERLIN;
import static org.syvirel.testing.TestRides.HAMBURG;
import static org.syvirel.testing.TestRides.inDays;

/**
 * The bell shows unread notifications and opens their list; a tap opens what a notification is about,
 * and leaving the list marks them read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class NotificationListTest {

    @Test
    public void listsNotificationsAndOpensTheirTarget() throws Exception {
        AppTestSupport.useStubServer();
        // One date for all three rides, so the searches and the offer fall on the same day.
        Date departure = inDays(1);
        AppTestSupport.loginAs("bert@example.org", "secret", "Bert", "Sample");
        TestRides.search("Berlin", BERLIN, "Hamburg", HAMBURG, departure);
        AppTestSupport.loginAs("clara@example.org", "secret", "Clara", "Muster");
        TestRides.search("Berlin", BERLIN, "Hamburg", HAMBURG, departure);
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        // The offer is made last, while logged in as the user whose notifications are then
        // checked.
        TestRides.offer("Berlin", BERLIN, "Hamburg", HAMBURG, departure);

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitUntil("the bell to show unread news", () -> bellIcon(main) == R.drawable.ic_notifications_unread_24dp);
        shadowOf(main).clickMenuItem(R.id.menu_main_notifications);
        Intent bell = shadowOf(main).getNextStartedActivity();
        // The controller is kept so the lifecycle can be driven later through pause and stop.
        ActivityController<NotificationActivity> screen = Robolectric.buildActivity(NotificationActivity.class, bell).setup();
        NotificationActivity notifications = screen.get();
        final RecyclerView list = notifications.findViewById(android.R.id.list);
        AppTestSupport.waitUntil("both notifications", () -> TestRides.text(list).contains("Bert Sample")
                && TestRides.text(list).contains("Clara Muster"));

        // Child 0 is whichever row is shown first; the assertion only requires that it opens the
        // match screen.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(notifications).getNextStartedActivity();
        assertEquals(RideMatchActivity.class.getName(), opened.getComponent().getClassName());

        // The screen is left by pause and stop, not by finish; after that the bell must show all
        // read.
        screen.pause().stop();
        AppTestSupport.waitUntil("the bell to show all read", () -> bellIcon(main) == R.drawable.ic_notifications_read_24dp);
    }

    private static int bellIcon(MainActivity main) {
        MenuItem bell = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_main_notifications);
        // getCreatedFromResId returns the resource id the drawable was loaded from, so icons
        // compare as ints.
        return shadowOf(bell.getIcon()).getCreatedFromResId();
    }
}
