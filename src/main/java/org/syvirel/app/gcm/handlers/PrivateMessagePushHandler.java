/*
 * Handles an incoming private message push. It validates the bundle, builds a match id from the
 * ride id, the offer flag and the match id, shows a notification and posts a
 * NewPrivateMessageEvent on the event bus. Tapping the notification opens the match screen, and a
 * reply action with remote text input is offered on wearables. The notification and both pending
 * intents are keyed by the match's tag, so messages in different matches don't overwrite each
 * other. The injected context, notification helper and bus must be set first.
 */
package org.syvirel.app.gcm.handlers;

import static org.syvirel.app.gcm.PushMessageHandler.MessageType.private_message_received;
import static org.syvirel.app.gcm.PushMessageHandler.RideType.ride_offer;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.RemoteInput;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import org.syvirel.app.R;
import org.syvirel.app.gcm.PushMessageHandler.RideType;
import org.syvirel.app.ride.match.ReplyWithMessageReceiver;
import org.syvirel.app.ride.match.RideMatchActivity;
import org.syvirel.app.util.NotificationUtil;
import org.syvirel.app.util.Notifications;
import org.syvirel.app.util.PendingRequestCode;
import org.syvirel.util.SyvirelMatchId;

public class PrivateMessagePushHandler extends PushHandler {
    @Inject
    Context context;
    @Inject
    NotificationUtil notificationUtil;
    @Inject
    EventBus eventBus;

    @Inject
    public PrivateMessagePushHandler() {
    }

    /**
     * Returns false when a key is missing, whereas the live-position handlers return true. The
     * message id is required even though only the ride id, match id and body are read.
     */
    public boolean handlePrivateMessage(@NonNull RideType rideType, @NonNull Bundle messageBundle) {
        if (hasMissingStrings(private_message_received, messageBundle, KEY_RIDE_ID, KEY_MATCH_ID, KEY_MESSAGE_ID, KEY_BODY)) {
            return false;
        }
        // Any ride type other than ride_offer is treated as a search.
        boolean isOffer = rideType == ride_offer;
        String rideId = messageBundle.getString(KEY_RIDE_ID);
        String matchId = messageBundle.getString(KEY_MATCH_ID);
        String message = messageBundle.getString(KEY_BODY);

        if (rideId == null || matchId == null || message == null) {
            throw new NullPointerException();
        }

        SyvirelMatchId match = new SyvirelMatchId(rideId, isOffer, matchId);
        showNotification(match, message);
        // Subscribers get the same match id whose tag keys the notification and its intents.
        eventBus.post(new NewPrivateMessageEvent(match));

        return true;
    }

    private void showNotification(SyvirelMatchId matchId, String messageBody) {
        String replyLabel = context.getString(R.string.message_action_reply);
        // The typed reply is stored under this key in the reply intent's results, so the receiver
        // has to read the same key.
        RemoteInput remoteInput = new RemoteInput.Builder("KEY_TEXT_REPLY")
                .setLabel(replyLabel)
                .build();
        // Create the reply action and add the remote input.
        NotificationCompat.Action action =
                new NotificationCompat.Action.Builder(R.drawable.ic_reply_24dp,
                        replyLabel, getReplyPendingIntent(matchId))
                        .addRemoteInput(remoteInput)
                        .setAllowGeneratedReplies(true)
                        .build();
        // The reply action is added only through the wearable extender, so it appears on wearables
        // rather than as a phone action. Auto-cancel removes the notification once it is tapped.
        Notification notification = notificationUtil.createAlertNotification()
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(messageBody)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .extend(new NotificationCompat.WearableExtender()
                        .addAction(action))
                .setContentIntent(getActivityPendingIntent(matchId))
                .build();

        // The tag is per match and the id is fixed, so a newer message for a match replaces
        // that match's previous notification, while other matches keep their own.
        NotificationManagerCompat.from(context)
                .notify(matchId.getTag(), Notifications.ID_PRIVATE_MESSAGE, notification);
    }

    private PendingIntent getActivityPendingIntent(SyvirelMatchId matchId) {
        Intent intent = RideMatchActivity.createIntent(context, matchId);
        // Pending intents are matched by action rather than extras. A per-match action therefore
        // keeps FLAG_UPDATE_CURRENT from overwriting another match's intent, and its own request code
        // keeps this one apart from the reply intent.
        intent.setAction(matchId.getTag());
        return PendingIntent.getActivity(context, PendingRequestCode.PRIVATE_MESSAGE_OPEN, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Uses the same per-match action as the open intent, but with a different request code and a
     * broadcast target, so the two pending intents never replace each other.
     */
    private PendingIntent getReplyPendingIntent(SyvirelMatchId matchId) {
        Intent intent = ReplyWithMessageReceiver.createIntent(context, matchId);
        intent.setAction(matchId.getTag());

        return PendingIntent.getBroadcast(context, PendingRequestCode.PRIVATE_MESSAGE_REPLY, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Carries the match that received a new message and is posted once per handled push.
     */
    public static class NewPrivateMessageEvent {
        public SyvirelMatchId matchId;

        public NewPrivateMessageEvent(SyvirelMatchId matchId) {
            this.matchId = matchId;
        }
    }
}
