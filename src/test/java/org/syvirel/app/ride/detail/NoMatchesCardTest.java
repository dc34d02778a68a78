/*
 * Opens a ride that has no matches and acts on the card the ride screen shows for it. The test
 * finds the card by scrolling the matches list to the view of a given action. For a short
 * Berlin–Potsdam offer, it checks that the other two actions are hidden and that the recurring
 * action starts CreateRideActivity with a recurring CreateRideInfo. For a search, the share action
 * must open a chooser, and the server must record a share incidence.
 */
package org.syvirel.app.ride.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.syvirel.app.R;
import org.syvirel.app.ride.CreateRideActivity;
import org.syvirel.app.ride.model.CreateRideInfo;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.Screens;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.syvirel.testing.TestRides.BERLIN;
import static org.syvirel.testing.TestRides.HAMBURG;
import static org.syvirel.testing.TestRides.inDays;

/**
 * Copying and sharing from the card that the ride screen shows while a ride has no matches: a short one-off
 * offer is offered as a recurring ride, a search is shared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class NoMatchesCardTest {

    /**
     * Latitude then longitude, in the same form as the TestRides places.
     */
    private static final double[] POTSDAM = {52.390569, 13.064473};

    @Before
    public void login() {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
    }

    /**
     * card sets this field, so card must run before a test reads the activities started from
     * detail.
     */
    private RideDetailActivity detail;

    private View card(String listed, int action) {
        // The same text serves as both arguments to openFirstRide.
        detail = TestRides.openFirstRide(listed, listed);
        return Screens.scrollToView((RecyclerView) detail.findViewById(R.id.matches_and_alternatives), action);
    }

    @Test
    public void shortOneOffOfferIsOfferedAsRecurringRide() throws Exception {
        TestRides.offer("Berlin", BERLIN, "Potsdam", POTSDAM, inDays(1));
        View recurring = card("Potsdam", R.id.recurring_rides_action);
        // Two parents up is the container that holds all of the card's actions, so this depends on
        // how the card's layout is nested.
        View actions = (View) recurring.getParent().getParent();
        assertEquals(View.GONE, actions.findViewById(R.id.empty_ride_action_short_rides).getVisibility());
        assertEquals(View.GONE, actions.findViewById(R.id.empty_ride_action_share).getVisibility());

        recurring.performClick();
        Intent create = shadowOf(detail).getNextStartedActivity();
        assertEquals(CreateRideActivity.class.getName(), create.getComponent().getClassName());
        // The ride info travels as a bundle extra and is rebuilt with fromBundle before its fields
        // are compared.
        CreateRideInfo info = CreateRideInfo.fromBundle(create.getBundleExtra(CreateRideActivity.KEY_CREATE_RIDE_INFO));
        assertEquals(CreateRideInfo.TimeType.recurring, info.getTimeType());
        assertEquals("Potsdam", info.getDestination().getLocation().getCity());
    }

    @Test
    public void searchIsSharedFromTheCard() throws Exception {
        TestRides.search("Berlin", BERLIN, "Hamburg", HAMBURG, inDays(1));
        card("Hamburg", R.id.share_ride_action).performClick();

        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The incidence is written to the server separately from the chooser, so the test polls
        // until "share" shows in the list.
        AppTestSupport.waitUntil("the share incidence", () -> TestRides.serverGet("/user/incidences.json").contains("share"));
    }
}
