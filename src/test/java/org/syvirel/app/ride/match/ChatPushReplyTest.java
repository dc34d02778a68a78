/*
 * Checks the push path for chat in one Robolectric run. The driver's side of the stub
 * (setup.other) posts a message, a push naming it is delivered to the app, and the test then works
 * on the notification the app posted. It answers through the notification's first wearable action
 * by filling a RemoteInput bundle and firing that action's intent, then waits until the driver's
 * message list holds the reply. Finally it launches RideMatchActivity with the intent behind the
 * notification's content intent and expects the reply in the chat list.
 */
package org.syvirel.app.ride.match;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.MatchSetup;
import org.syvirel.testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A chat message pushed to the passenger shows a notification; the reply typed into it
 * reaches the driver, and tapping it opens the match.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushReplyTest {

    @Test
    public void pushedMessageIsAnsweredFromItsNotificationAndOpensTheMatch() throws Exception {
        MatchSetup setup = MatchSetup.create(false);
        Context app = RuntimeEnvironment.getApplication();
        // The server's answer carries the new message's id, which the push below passes as
        // message_id.
        JsonObject sent = setup.other.post(setup.otherMessagesPath(), "{\"message\":{\"body\":\"Are you there?\"}}");

        setup.push("private_message_received",
                "message_id", sent.getAsJsonObject("message").get("id").getAsString(), "body", "Are you there?");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under the match's tag with id 100, so the app has to post
        // it under exactly that pair for the assertions to find it.
        Notification notification = shadowOf(manager).getNotification(setup.appMatchId().getTag(), 100);
        assertEquals("Are you there?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The reply action is taken from the wearable extender's actions at index 0, not from the
        // plain notification actions.
        NotificationCompat.Action reply = new NotificationCompat.WearableExtender(notification).getActions().get(0);
        Bundle typed = new Bundle();
        // KEY_TEXT_REPLY has to be the result key of the app's RemoteInput for the typed text to
        // be found when the action runs.
        typed.putCharSequence("KEY_TEXT_REPLY", "Yes, on my way");
        Intent answer = new Intent();
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), answer, typed);
        reply.getActionIntent().send(app, 0, answer);
        // Sending the reply is asynchronous, so the driver's list is polled until the text shows
        // up.
        AppTestSupport.waitUntil("the reply at the driver",
                () -> setup.other.get(setup.otherMessagesPath() + "?page=1").toString().contains("Yes, on my way"));

        // getSavedIntent gives the intent the content PendingIntent was built from, so the
        // activity starts the way a tap on the notification would start it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        RideMatchActivity match = Robolectric.buildActivity(RideMatchActivity.class, open).setup().get();
        AppTestSupport.waitUntil("the chat", () -> Screens.listTexts(MatchScreens.list(match)).contains("Yes, on my way"));
    }
}
