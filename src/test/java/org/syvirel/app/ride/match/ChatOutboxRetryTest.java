package org.syvirel.app.ride.match;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.syvirel.app.R;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.MatchSetup;
import org.syvirel.testing.Screens;

import static org.junit.Assert.assertFalse;

/**
 * A chat message sent while the server cannot be reached stays in the ChatOutbox, is shown as not
 * sent, and goes out when the user retries it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatOutboxRetryTest {

    private static final String MESSAGE = "Are you still coming?";

    @Test
    public void messageSentWhileUnreachableGoesOutOnRetry() throws Exception {
        MatchSetup setup = MatchSetup.create(false);
        RideMatchActivity match = MatchScreens.openMatchFromRide(setup);
        RecyclerView list = MatchScreens.list(match);
        Screens.waitForView(match, R.id.ride_match_first_name);

        AppTestSupport.serverUnreachable(true);
        ((EditText) match.findViewById(R.id.ride_match_send_edit_text)).setText(MESSAGE);
        match.findViewById(R.id.ride_match_send).performClick();
        // the message is marked as not sent, with a retry button
        Screens.waitForEnabledViewInList(list, R.id.ride_match_message_retry);
        AppTestSupport.serverUnreachable(false);
        assertFalse(setup.other.get(setup.otherMessagesPath()).toString().contains(MESSAGE));

        Screens.scrollToView(list, R.id.ride_match_message_retry).performClick();
        AppTestSupport.waitUntil("the message at the driver",
                () -> setup.other.get(setup.otherMessagesPath()).toString().contains(MESSAGE));
    }

    @After
    public void reachable() {
        AppTestSupport.serverUnreachable(false);
    }
}
