/*
 * The first test shares an own offer from the menu. It checks that the chooser wraps an intent
 * whose text holds both cities and an /offers/ link, and that the server records a share
 * incidence. The second test uses MatchSetup to create a match and negotiate it, then opens the
 * ride with Screens.openRide and waits for the passenger Paula. It then taps the navigation
 * button, picks the first of three points in the dialog, and checks that the navigation intent it
 * starts has a google.navigation data string.
 */
package org.syvirel.app.ride.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.syvirel.app.R;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.MatchSetup;
import org.syvirel.testing.Screens;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.syvirel.testing.TestRides.BERLIN;
import static org.syvirel.testing.TestRides.HAMBURG;
import static org.syvirel.testing.TestRides.inDays;

/** Sharing an own offer from the ride screen, and navigating to an agreed passenger's pickup. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ShareAndNavigateTest {

    @Test
    public void sharesTheRideAsTextWithItsLink() throws Exception {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        TestRides.offer("Berlin", BERLIN, "Hamburg", HAMBURG, inDays(1));
        RideDetailActivity detail = TestRides.openFirstRide("Hamburg", "Hamburg");
        shadowOf(detail).clickMenuItem(R.id.menu_share);

        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT, and the text is read from
        // that inner intent.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Berlin") && text.contains("Hamburg") && text.contains("/offers/"));
        // The incidence is written separately from the chooser, so the server's list is polled
        // until "share" appears.
        AppTestSupport.waitUntil("the share incidence", () -> TestRides.serverGet("/user/incidences.json").contains("share"));
    }

    @Test
    public void navigatesToThePassengersPickup() throws Exception {
        MatchSetup setup = MatchSetup.create(true);
        // negotiate runs before the ride screen opens, so the screen loads the passenger as
        // already agreed.
        setup.negotiate();
        RideDetailActivity detail = Screens.openRide(setup);
        final RecyclerView items = detail.findViewById(R.id.matches_and_alternatives);
        AppTestSupport.waitUntil("the agreed passenger", () -> TestRides.text(items).contains("Paula"));

        View fab = detail.findViewById(R.id.ride_detail_start_navigation);
        // The navigation button only counts as present if it is visible for this ride.
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        // The wait requires both a dialog and its waypoint root view, so the point-selection
        // dialog is not mistaken for an earlier one.
        AppTestSupport.waitUntil("the choice of points", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.select_navigation_waypoint_root) != null);
        RecyclerView list = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.select_navigation_list);
        List<View> points = new ArrayList<>();
        // Only rows that contain a waypoint root are counted, and only among the children the list
        // has laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.select_navigation_waypoint_root);
            if (row != null) {
                points.add(row);
            }
        }
        // The passenger's pickup and drop-off under the passenger's name, then the own destination.
        assertTrue(TestRides.text(list), TestRides.text(list).contains("Paula") && points.size() == 3);
        points.get(0).performClick();
        Intent navigation = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // The data string must start with google.navigation:q= and a latitude beginning with
        // 52.52; the prefix check leaves the remaining digits free.
        assertTrue(navigation.getDataString(), navigation.getDataString().startsWith("google.navigation:q=52.52"));
    }
}
