/*
 * Turns live-position and reminder pushes into notifications or service starts. Each handler first
 * checks the ride type it expects, then checks that the required string keys are non-empty using
 * the helpers inherited from PushHandler. Only then does it read the values and pass them to
 * offerer notifications, searcher notifications or a reminder service started through the injected
 * context. All three injected fields must be set before any handler runs. Every path returns true,
 * and rejected pushes are only logged.
 */
package org.syvirel.app.gcm.handlers;

import static org.syvirel.app.gcm.PushMessageHandler.MessageType.departure_reminder;
import static org.syvirel.app.gcm.PushMessageHandler.MessageType.offerer_reached_pickup;
import static org.syvirel.app.gcm.PushMessageHandler.MessageType.offerer_started_live_mode;
import static org.syvirel.app.gcm.PushMessageHandler.RideType.ride_offer;
import static org.syvirel.app.gcm.PushMessageHandler.RideType.ride_search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import javax.inject.Inject;

import org.syvirel.app.gcm.PushMessageHandler.RideType;
import org.syvirel.app.liveposition.offerer.OffererNotifications;
import org.syvirel.app.liveposition.offerer.ShowCreateRecurringOfferReminderService;
import org.syvirel.app.liveposition.searcher.SearcherNotifications;
import org.syvirel.app.liveposition.searcher.ShowCreateRecurringSearchReminderService;

public class LivePositionPushHandler extends PushHandler {

    @Inject
    Context context;
    @Inject
    OffererNotifications offererNotifications;
    @Inject
    SearcherNotifications searcherNotifications;

    @Inject
    public LivePositionPushHandler() { }

    /**
     * Only offer rides get a departure reminder, and a search ride is logged and dropped. The
     * match id must be present, but only the ride id is passed on.
     */
    public boolean handleDepartureReminder(@NonNull RideType rideType, @NonNull Bundle messageBundle) {
        if (rideType != ride_offer) {
            logWrongRideType(departure_reminder, rideType);
            return true;
        }
        if (hasMissingStrings(departure_reminder, messageBundle, KEY_RIDE_ID, KEY_MATCH_ID)) {
            return true;
        }

        String rideId = messageBundle.getString(KEY_RIDE_ID);
        String matchId = messageBundle.getString(KEY_MATCH_ID);

        offererNotifications.showNotificationBeforeDeparture(rideId);

        return true;
    }

    /**
     * Warns the searcher that the offerer has gone live. It needs a search ride plus a non-empty
     * ride id and body.
     */
    public boolean handleOffererStartedLiveMode(RideType rideType, Bundle messageBundle) {
        if (rideType != ride_search) {
            logWrongRideType(offerer_started_live_mode, rideType);
            return true;
        }

        if (hasMissingStrings(offerer_started_live_mode, messageBundle, KEY_RIDE_ID, KEY_BODY)) {
            return true;
        }

        String rideId = messageBundle.getString(KEY_RIDE_ID);
        String body = messageBundle.getString(KEY_BODY);

        searcherNotifications.showOffererDeparts(body, rideId);

        return true;
    }

    /**
     * All three strings are required because the arrival notification takes the ride, the match
     * and the pushed body text.
     */
    public boolean handleOffererReachedPickup(@NonNull RideType rideType, @NonNull Bundle messageBundle) {
        if (rideType != ride_search) {
            logWrongRideType(offerer_reached_pickup, rideType);
            return true;
        }
        if (hasMissingStrings(offerer_reached_pickup, messageBundle, KEY_RIDE_ID, KEY_MATCH_ID, KEY_BODY)) {
            return true;
        }

        String rideId = messageBundle.getString(KEY_RIDE_ID);
        String matchId = messageBundle.getString(KEY_MATCH_ID);
        String body = messageBundle.getString(KEY_BODY);

        searcherNotifications.showOffererArrives(body, rideId, matchId);

        return true;
    }

    /**
     * The ride type picks the target here rather than gating the call, so the key check runs first
     * for both types.
     */
    public boolean handleRecurringRideReminder(@NonNull RideType rideType, @NonNull Bundle messageBundle) {
        if (hasMissingStrings(departure_reminder, messageBundle, KEY_BODY, KEY_RIDE_ID)) {
            return true;
        }

        // The subject is not among the checked keys, so it is null when the push omits it, and it
        // is passed through as is.
        String subject = messageBundle.getString(KEY_SUBJECT);
        String body = messageBundle.getString(KEY_BODY);
        String rideId = messageBundle.getString(KEY_RIDE_ID);

        // A search ride starts the search reminder service and an offer ride starts the offer
        // reminder service. Any other value is only logged.
        switch (rideType) {
            case ride_search:
                context.startService(ShowCreateRecurringSearchReminderService.createIntent(context, rideId, subject, body));
                break;
            case ride_offer:
                context.startService(ShowCreateRecurringOfferReminderService.createIntent(context, rideId, subject, body));
                break;
            default:
                logWrongRideType(departure_reminder, rideType);
        }

        return true;
    }
}
