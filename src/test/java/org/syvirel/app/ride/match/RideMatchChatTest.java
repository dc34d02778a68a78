package org.syvirel.app.ride.match;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.syvirel.app.R;
import org.syvirel.app.ride.detail.RideDetailActivity;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.MatchSetup;
import org.syvirel.testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J20: the passenger opens the match from the ride screen, reads the chat page by page and chats
 * with the driver.
 */
@RunWith(RobolectricTestRunner.class)
public class RideMatchChatTest {

    @Test
    public void passengerOpensMatchFromRideAndChats() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MatchSetup setup = MatchSetup.create(false);
        for (int i = 1; i <= 51; i++) {
            setup.other.post(setup.otherMessagesPath(), "{\"message\":{\"body\":\"driver says " + i + "\"}}");
        }

        RideDetailActivity detail = Robolectric.buildActivity(RideDetailActivity.class,
                RideDetailActivity.createIntent(RuntimeEnvironment.getApplication(), setup.appRideId())).setup().get();
        Screens.waitForView(detail, R.id.ride_detail_item_match_root).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(RideMatchActivity.class.getName(), opened.getComponent().getClassName());

        RideMatchActivity match = Robolectric.buildActivity(RideMatchActivity.class, opened).setup().get();
        RecyclerView list = (RecyclerView) match.findViewById(R.id.ride_match_list);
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
