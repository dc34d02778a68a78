/*
 * Walks a match through its categories as the passenger: send a request, revoke it, then send it
 * again. Each step is confirmed by polling the driver-side match until its category changes. The
 * driver then accepts and finishes the offer through the stub, and the main looper is advanced
 * past the chat poll so that the app picks this up. Finally the rating dialog is confirmed, and
 * the test ends once the server's match shows rated_by_searcher.
 */
package org.syvirel.app.ride.match;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.syvirel.app.R;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.MatchSetup;
import org.syvirel.testing.Screens;

import static org.robolectric.Shadows.shadowOf;

/**
 * The passenger requests a ride, takes the request back and sends it again; once the driver
 * has accepted and the ride is done, the passenger rates it through the rating dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RideMatchNegotiationTest {

    @Test
    public void passengerRequestsRevokesAndRatesAfterTheDriverAccepted() throws Exception {
        MatchSetup setup = MatchSetup.create(false);
        RideMatchActivity match = MatchScreens.openMatchFromRide(setup);
        RecyclerView list = MatchScreens.list(match);

        // Each step looks its button up again through waitForEnabledViewInList, which waits until
        // the button is enabled. The category wait that follows each click keeps the next click
        // from running before the server has applied the previous one.
        Screens.waitForEnabledViewInList(list, R.id.ride_match_request_send).performClick();
        waitForCategory(setup, "negotiation");
        Screens.waitForEnabledViewInList(list, R.id.ride_match_request_revoke).performClick();
        waitForCategory(setup, "suggested");
        Screens.waitForEnabledViewInList(list, R.id.ride_match_request_send).performClick();
        waitForCategory(setup, "negotiation");

        // Path of this match under the driver's offer; accept.json and the plain .json resource
        // are built from it.
        String offerMatch = "/user/offers/" + setup.offerId + "/matches/" + setup.matchId;
        setup.other.put(offerMatch + "/accept.json", "");
        setup.other.put("/user/offers/" + setup.offerId + "/finish.json", "");
        // the driver's answer arrives as a status message with the next poll, which reloads the ride
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Screens.waitForEnabledViewInList(list, R.id.ride_match_rate).performClick();
        // Waits until the latest dialog is an AlertDialog, then confirms it with its positive
        // button.
        AppTestSupport.waitUntil("the rating dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil("the rating at the driver",
                () -> setup.other.get(offerMatch + ".json").getAsJsonObject("ride_match").get("rated_by_searcher").getAsBoolean());
    }

    /**
     * Blocks until the match's category, as the driver side reads it from the server, equals the
     * given one, for example negotiation after a request is sent.
     */
    private static void waitForCategory(MatchSetup setup, String category) {
        AppTestSupport.waitUntil("the match in " + category,
                () -> category.equals(setup.otherMatch().get("category").getAsString()));
    }
}
