/*
 * Seeds the stub server with a logged-in user and three own rides, two within the coming week and
 * one nine days out. It then opens the main activity and reads the dashboard's recycler view as
 * text. The test checks that only the week's rides and the missing-mobile-number card are listed,
 * then clicks the "later" button and waits for the ninth-day offer. The stub server and login must
 * be set up before the rides are created and before the activity is built.
 */
package org.syvirel.app.dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.syvirel.app.R;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.syvirel.testing.TestRides.BERLIN;
import static org.syvirel.testing.TestRides.HAMBURG;
import static org.syvirel.testing.TestRides.KOELN;
import static org.syvirel.testing.TestRides.MUENCHEN;
import static org.syvirel.testing.TestRides.inDays;

/**
 * The dashboard lists the own offers and searches of the week, with the card for a missing mobile
 * number, and loads the next week on demand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DashboardTest {

    @Test
    public void showsOwnRidesOfTheWeekAndLoadsLater() throws Exception {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        TestRides.offer("Berlin", BERLIN, "Hamburg", HAMBURG, inDays(1));
        TestRides.search("München", MUENCHEN, "Köln", KOELN, inDays(2));
        // Nine days out lies past the first week, so this offer must stay hidden until the next
        // week is loaded.
        TestRides.offer("Köln", KOELN, "Berlin", BERLIN, inDays(9));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);

        // Both cities must appear: Hamburg comes from the day-1 offer and Köln from the day-2
        // search.
        AppTestSupport.waitUntil("this week's rides", () -> TestRides.text(list).contains("Hamburg")
                && TestRides.text(list).contains("Köln"));
        // Within the week, Köln appears only as the search's destination, so "from Köln" can only
        // come from the ninth-day offer.
        assertFalse(TestRides.text(list), TestRides.text(list).contains("from Köln"));
        assertTrue(TestRides.text(list), TestRides.text(list).contains("No mobile number yet"));

        final View later = list.findViewById(R.id.button_later);
        later.performClick();
        // Clicking the button inside the list should append the next week, which brings in the
        // ninth-day offer starting in Köln.
        AppTestSupport.waitUntil("next week's ride", () -> TestRides.text(list).contains("from Köln"));
    }
}
