/*
 * Builds and posts the offerer's notifications with the injected context, NotificationUtil and
 * NotificationManagerCompat. Each PendingIntent uses FLAG_UPDATE_CURRENT and a fixed request code
 * per purpose. A newer call therefore updates the extras of an existing matching PendingIntent
 * instead of adding a second one. The departure reminder and the driving-regularly notice are
 * posted here under fixed notification ids. createSendPositionNotification only returns its
 * notification, which SendPositionService passes to startForeground. The static
 * showDrivingRegularly takes its collaborators as arguments, so it can run without an instance.
 */
package org.syvirel.app.liveposition.offerer;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import java.util.Calendar;

import javax.inject.Inject;

import org.syvirel.app.R;
import org.syvirel.app.ride.CreateRideActivity;
import org.syvirel.app.ride.detail.RideDetailActivity;
import org.syvirel.app.ride.model.CreateRideInfo;
import org.syvirel.app.util.NotificationUtil;
import org.syvirel.app.util.Notifications;
import org.syvirel.app.util.PendingRequestCode;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideRecurringRule;
import org.syvirel.util.SyvirelTypedRideId;

/**
 * The driver's live-position notifications: the reminder before departure, the ongoing one while
 * the position is sent, and the reminder to offer a ride that is driven regularly as a recurring
 * one.
 */
public class OffererNotifications {

    /**
     * Set by the injector after construction, so they are still null inside the constructor.
     */
    @Inject Context context;
    @Inject NotificationUtil notificationUtil;
    @Inject NotificationManagerCompat notificationManager;

    /**
     * The annotated empty constructor lets the injector create instances; the fields are filled
     * separately afterwards.
     */
    @Inject
    public OffererNotifications() {
    }

    /**
     * Asks the driver to share the position before departing. "Start" runs DepartureIntentService,
     * a tap on the notification opens the ride.
     */
    public void showNotificationBeforeDeparture(@NonNull String rideOfferId) {
        // The service intents differ only by extras, so with this request code and
        // FLAG_UPDATE_CURRENT a reminder for a second offer moves the Start action of an earlier
        // reminder to the new offer id.
        final PendingIntent startIntent = PendingIntent.getService(context, PendingRequestCode.OFFERER_START_DEPARTURE_SERVICE,
                DepartureIntentService.createIntent(context, rideOfferId, true), PendingIntent.FLAG_UPDATE_CURRENT);

        // The same text is given as content text and as BigTextStyle, so the collapsed view shows
        // it shortened and the expanded view shows it in full.
        final Notification notification = notificationUtil.createAlertNotification()
                .setContentTitle(context.getString(R.string.live_position_notification_before_departure_title))
                .setContentText(context.getString(R.string.live_position_notification_before_departure_text))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.live_position_notification_before_departure_text)))
                .setContentIntent(openRidePendingIntent(rideOfferId))
                .addAction(R.drawable.ic_live_position_24dp, context.getString(R.string.live_position_notification_before_departure_start), startIntent)
                .setAutoCancel(true)
                .build();
        // Posted under a fixed id, so a new reminder replaces any shown one;
        // DepartureIntentService cancels this id when it is started from the notification.
        notificationManager.notify(Notifications.ID_OFFERER___WHEN_DO_YOU_DEPART, notification);
    }

    /**
     * The ongoing notification of SendPositionService, with an action that stops it.
     */
    @NonNull
    public Notification createSendPositionNotification(@NonNull String rideOfferId) {
        // The stop action is a broadcast to StopSendPositionReceiver that carries the offer id.
        final PendingIntent stopIntent = PendingIntent.getBroadcast(context, PendingRequestCode.OFFERER_STOP_SEND_POSITION_SERVICE,
                StopSendPositionReceiver.createIntent(context, rideOfferId), PendingIntent.FLAG_UPDATE_CURRENT);

        // Not posted here: SendPositionService hands it to startForeground. setOngoing keeps the
        // user from swiping it away while sending runs.
        return notificationUtil.createSilentNotification()
                .setContentTitle(context.getString(R.string.live_position_notification_sending_title))
                .setContentText(context.getString(R.string.live_position_notification_sending_text))
                .setContentIntent(openRidePendingIntent(rideOfferId))
                .addAction(R.drawable.ic_stop_24dp, context.getString(R.string.live_position_notification_sending_stop), stopIntent)
                .setOngoing(true)
                .build();
    }

    /**
     * Offers to create the given ride again as a recurring ride.
     */
    public void showDrivingRegularly(String subject, String body, @NonNull SyvirelRideOffer rideOffer) {
        // Delegates with this instance's collaborators and the offerer's own request code, which
        // keeps its PendingIntent apart from one made with a different code.
        showDrivingRegularly(context, notificationUtil, notificationManager, PendingRequestCode.OFFERER_CREATE_RECURRING_RIDE, subject, body, rideOffer);
    }

    /**
     * Shared with the passenger's reminder: the notification opens the ride form pre-filled as a
     * recurring ride on the weekday of the given ride.
     */
    public static void showDrivingRegularly(Context context, NotificationUtil notificationUtil, NotificationManagerCompat notificationManager,
                                            int requestCode, String subject, String body, @NonNull SyvirelRideBase ride) {
        // Defaults to the current time. A ride departing on a Tuesday gives a rule built from that
        // Tuesday, and a ride without a departure date gives one built from today.
        final Calendar day = Calendar.getInstance();
        if (ride.getDepartureDate() != null) {
            day.setTime(ride.getDepartureDate());
        }
        final CreateRideInfo info = CreateRideInfo.fromRide(ride)
                .recurring()
                .recurringRule(new SyvirelRideRecurringRule(day))
                .fromNotification(true)
                .analyticsFeature("notification-driving-regularly")
                .build();
        final Intent intent = CreateRideActivity.createIntent(context, info);
        // With a fixed request code and FLAG_UPDATE_CURRENT, a pending earlier notice of this kind
        // now opens the form with this ride's CreateRideInfo.
        final PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        final Notification notification = notificationUtil.createAlertNotification()
                .setContentTitle(subject)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        // Every caller of this method uses ID_DRIVING_REGULARLY, so an offerer notice and a
        // passenger notice replace each other.
        notificationManager.notify(Notifications.ID_DRIVING_REGULARLY, notification);
    }

    private PendingIntent openRidePendingIntent(@NonNull String rideOfferId) {
        // Both the reminder and the sending notification use this request code. With
        // FLAG_UPDATE_CURRENT, the latest call sets the offer id that a tap on either notification
        // opens.
        final Intent intent = RideDetailActivity.createIntent(context, SyvirelTypedRideId.fromOfferId(rideOfferId));
        return PendingIntent.getActivity(context, PendingRequestCode.OFFERER_OPEN_RIDE_MATCH_DETAIL, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
