/*
 * Checks that two server pushes to a matched passenger each become a system notification with the
 * pushed text. Both the departure and arrival pushes are covered, and tapping the departure
 * notification must open the ride detail screen. The first action on the arrival notification is
 * then fired. That action must post a fixed reply into the conversation on the other side of the
 * match and then remove the notification. MatchSetup supplies both parties and the push channel.
 * The notifications are read from the Robolectric shadow of the notification manager by their
 * fixed IDs.
 */
package org.syvirel.app.liveposition.searcher;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.syvirel.app.R;
import org.syvirel.app.ride.detail.RideDetailActivity;
import org.syvirel.app.util.Notifications;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.MatchSetup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The passenger is told that the driver departs and that the driver has arrived, and answers
 * from the notification; the answer reaches the driver.
 */
@RunWith(RobolectricTestRunner.class)
public class SearcherNotificationsTest {

    @Test
    public void passengerIsToldAndTheAnswerReachesTheDriver() throws Exception {
        MatchSetup setup = MatchSetup.create(false);
        setup.negotiate();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Each push key is expected to land under its own notification ID, so the lookup below
        // returns null and the test fails if the key is shown under another ID.
        setup.push("offerer_started_live_mode", "body", "Dirk has set off");
        Notification departs = shadowOf(manager).getNotification(Notifications.ID_SEARCHER___OFFERER_DEPARTS);
        assertEquals("Dirk has set off", departs.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent is a PendingIntent; its shadow gives back the saved Intent, whose
        // component must be the ride detail screen.
        assertEquals(RideDetailActivity.class.getName(),
                shadowOf(departs.contentIntent).getSavedIntent().getComponent().getClassName());

        setup.push("offerer_reached_pickup", "body", "Dirk is waiting at the pickup");
        Notification arrives = shadowOf(manager).getNotification(Notifications.ID_SEARCHER___OFFERER_ARRIVES);
        assertEquals("Dirk is waiting at the pickup", arrives.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the first action's PendingIntent stands for the passenger tapping the answer
        // button; the reply travels asynchronously, so the checks after it poll.
        arrives.actions[0].actionIntent.send();

        // The expected reply is read from the string resource rather than written as a literal, so
        // the check follows the app's own text.
        String answer = app.getString(R.string.live_position_searcher_is_coming_message);
        // The other party's messages are fetched from the server path and searched as a whole
        // string for the reply.
        AppTestSupport.waitUntil("the answer at the driver",
                () -> setup.other.get(setup.otherMessagesPath()).toString().contains(answer));
        // Once the answer is handled the arrival notification must be cancelled; getNotification
        // returns null for it then.
        AppTestSupport.waitUntil("the notification to go",
                () -> shadowOf(manager).getNotification(Notifications.ID_SEARCHER___OFFERER_ARRIVES) == null);
    }
}
