/*
 * Two other users each post a Berlin–Hamburg search at the same departure, and then anna offers
 * the same trip. Opening that offer must show both searchers as matches, along with the
 * alternatives. The order of logins matters: each ride belongs to whoever is logged in when it is
 * created, and the test ends logged in as anna so that the opened offer is her own.
 */
package org.syvirel.app.ride.detail;

import android.support.v7.widget.RecyclerView;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.syvirel.app.R;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.TestRides;

import static org.syvirel.testing.TestRides.BERLIN;
import static org.syvirel.testing.TestRides.HAMBURG;
import static org.syvirel.testing.TestRides.inDays;

/** A tap on a dashboard ride opens the ride screen with its details, matches and alternatives. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class RideDetailTest {

    @Test
    public void showsDetailsMatchesAndAlternatives() throws Exception {
        AppTestSupport.useStubServer();
        // One Date is shared by all three rides, so the searches and the offer depart at the same
        // moment.
        Date departure = inDays(1);
        AppTestSupport.loginAs("bert@example.org", "secret", "Bert", "Sample");
        TestRides.search("Berlin", BERLIN, "Hamburg", HAMBURG, departure);
        AppTestSupport.loginAs("clara@example.org", "secret", "Clara", "Muster");
        TestRides.search("Berlin", BERLIN, "Hamburg", HAMBURG, departure);
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        TestRides.offer("Berlin", BERLIN, "Hamburg", HAMBURG, departure);

        RideDetailActivity detail = TestRides.openFirstRide("Hamburg");
        final RecyclerView items = detail.findViewById(R.id.matches_and_alternatives);
        // The wait ends only when the route, both searchers' full names and the word "connection"
        // are all in the list's text together.
        AppTestSupport.waitUntil("details, both matches and the alternatives", () -> {
            String shown = TestRides.text(items);
            return shown.contains("Hamburg") && shown.contains("Bert Sample") && shown.contains("Clara Muster")
                    && shown.contains("connection");
        });
    }
}
