package org.syvirel.app.ride.match;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.syvirel.app.R;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.MatchSetup;
import org.syvirel.testing.Screens;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The passenger opens the match from the ride screen, reads the chat page by page and chats
 * with the driver.
 */
@RunWith(RobolectricTestRunner.class)
public class RideMatchChatTest {

    @Test
    public void passengerOpensMatchFromRideAndChats() throws Exception {
        MatchSetup setup = MatchSetup.create(false);
        for (int i = 1; i <= 51; i++) {
            setup.other.post(setup.otherMessagesPath(), "{\"message\":{\"body\":\"driver says " + i + "\"}}");
        }

        RideMatchActivity match = MatchScreens.openMatchFromRide(setup);
        RecyclerView list = MatchScreens.list(match);
        AppTestSupport.waitUntil("the first page", () -> Screens.listTexts(list).contains("driver says 51"));

        // the first page holds the newest 50 messages; the oldest one comes with the earlier page
        assertFalse(Screens.listTexts(list).contains("driver says 1"));
        Screens.scrollToView(list, R.id.ride_match_load_earlier_messages).performClick();
        AppTestSupport.waitUntil("the earlier page", () -> Screens.listTexts(list).contains("driver says 1"));

        ((EditText) match.findViewById(R.id.ride_match_send_edit_text)).setText("See you at the station");
        match.findViewById(R.id.ride_match_send).performClick();
        AppTestSupport.waitUntil("the message at the driver",
                () -> setup.other.get(setup.otherMessagesPath() + "?page=1").toString().contains("See you at the station"));

        setup.other.post(setup.otherMessagesPath(), "{\"message\":{\"body\":\"Great, I'll wait\"}}");
        // the chat polls for new messages every four seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppTestSupport.waitUntil("the driver's answer", () -> Screens.listTexts(list).contains("Great, I'll wait"));
    }
}
