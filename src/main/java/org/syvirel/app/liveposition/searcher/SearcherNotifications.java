/*
 * Builds and posts the passenger-side notifications from one injected context, NotificationUtil
 * and NotificationManagerCompat. Each show method turns ids into an activity intent and wraps it
 * in a PendingIntent with its own request code. It then builds an alert notification with a
 * big-text body and posts it under a fixed id, so a second call replaces the first rather than
 * stacking. The arrival notification also carries a broadcast action to InformOffererReceiver,
 * whose success path later cancels that same id. The recurring reminder is handed to
 * OffererNotifications with a request code for the search side.
 */
package org.syvirel.app.liveposition.searcher;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import javax.inject.Inject;

import org.syvirel.app.R;
import org.syvirel.app.liveposition.offerer.OffererNotifications;
import org.syvirel.app.ride.detail.RideDetailActivity;
import org.syvirel.app.ride.match.RideMatchMapActivity;
import org.syvirel.app.util.NotificationUtil;
import org.syvirel.app.util.Notifications;
import org.syvirel.app.util.PendingRequestCode;
import org.syvirel.base.data.SyvirelRideSearch;
import org.syvirel.util.SyvirelMatchId;
import org.syvirel.util.SyvirelTypedRideId;

/**
 * The passenger's live-position notifications: the driver departs, the driver has arrived at the
 * pickup (with an answer for the driver), and the reminder to search a regular ride as a
 * recurring one.
 */
public class SearcherNotifications {

    @Inject Context context;
    @Inject NotificationUtil notificationUtil;
    @Inject NotificationManagerCompat notificationManager;

    @Inject
    public SearcherNotifications() {
    }

    /**
     * A tap opens the passenger's ride, from where the driver can be followed on the map.
     */
    public void showOffererDeparts(String body, @NonNull String rideSearchId) {
        final Intent intent = RideDetailActivity.createIntent(context, SyvirelTypedRideId.fromSearchId(rideSearchId));
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with this request
        // code, so a tap opens the newest ride and not one from an earlier notification.
        final PendingIntent contentIntent = PendingIntent.getActivity(context,
                PendingRequestCode.OPEN_MATCH_DETAIL_FOR_SEARCHER_WHEN_OFFERER_DEPARTS, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        final Notification notification = notificationUtil.createAlertNotification()
                .setContentTitle(context.getString(R.string.live_position_notification_offerer_departs_title))
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        // With a fixed id, a newer departure message replaces the one already shown.
        notificationManager.notify(Notifications.ID_SEARCHER___OFFERER_DEPARTS, notification);
    }

    /**
     * A tap opens the match on the map; the action tells the driver that the passenger is coming.
     */
    public void showOffererArrives(String body, @NonNull String rideSearchId, @NonNull String matchId) {
        final Intent intent = RideMatchMapActivity.createIntent(context, new SyvirelMatchId(rideSearchId, false, matchId));
        final PendingIntent contentIntent = PendingIntent.getActivity(context,
                PendingRequestCode.OPEN_MATCH_DETAIL_FOR_SEARCHER_WHEN_OFFERER_ARRIVES, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The action gets a request code of its own, and FLAG_UPDATE_CURRENT makes it carry the
        // current search and match ids.
        final PendingIntent informIntent = PendingIntent.getBroadcast(context,
                PendingRequestCode.INFORM_OFFERER_WHEN_WE_ARE_ARRIVING_SOON,
                InformOffererReceiver.createIntent(context, rideSearchId, matchId), PendingIntent.FLAG_UPDATE_CURRENT);

        // setAutoCancel acts only on a tap of the content. A tap on the action leaves the
        // notification up until the message to the driver succeeds and it is cancelled by id.
        final Notification notification = notificationUtil.createAlertNotification()
                .setContentTitle(context.getString(R.string.live_position_notification_offerer_arrives_title))
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setContentIntent(contentIntent)
                .addAction(R.drawable.ic_live_position_24dp, context.getString(R.string.live_position_notification_offerer_arrives_coming), informIntent)
                .setAutoCancel(true)
                .build();
        notificationManager.notify(Notifications.ID_SEARCHER___OFFERER_ARRIVES, notification);
    }

    public void showDrivingRegularly(String subject, String body, @NonNull SyvirelRideSearch rideSearch) {
        // Reuses the static builder in OffererNotifications, passing this class's context, util
        // and manager with the search-side request code.
        OffererNotifications.showDrivingRegularly(context, notificationUtil, notificationManager,
                PendingRequestCode.SEARCHER_CREATE_RECURRING_RIDE, subject, body, rideSearch);
    }
}
