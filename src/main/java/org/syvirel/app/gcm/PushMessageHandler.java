/*
 * Decides whether an incoming push bundle is taken over by a dedicated handler. consumeMessage
 * parses the "type" value into MessageType and the "ride_type" value into RideType. It then sends
 * reminder and live-mode types to LivePositionPushHandler and private messages to
 * PrivateMessagePushHandler. Missing, empty or unknown values, and every other type, make it
 * return false.
 */
package org.syvirel.app.gcm;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import javax.inject.Inject;
import javax.inject.Provider;

import org.syvirel.app.gcm.handlers.LivePositionPushHandler;
import org.syvirel.app.gcm.handlers.PrivateMessagePushHandler;
import org.syvirel.app.gcm.handlers.PushHandler;
import org.syvirel.util.Logger;

/**
 * Routes push data to a specific handler by its "type" and "ride_type" keys. Returning true means
 * the message was handled, and SyvirelGcmListenerService then shows no generic notification.
 */
public class PushMessageHandler
        extends PushHandler {

    /**
     * Held as providers, so a handler is only obtained when a message of its type arrives.
     */
    @Inject Provider<LivePositionPushHandler> livePositionPushHandler;
    @Inject Provider<PrivateMessagePushHandler> privateMessagePushHandler;
    @Inject Context context;
    
    @Inject
    public PushMessageHandler() {

    }

    /**
     * Constant names must equal the "type" strings exactly, since they are matched with valueOf;
     * renaming one stops that push type from being recognized.
     */
    public enum MessageType {

        // match
        match_cancelled,
        match_negotiated,
        match_rated,
        match_abandoned,
        match_requested,
        match_suggested,
        requested_match_reaccept_required,
        requested_match_rejected,
        requested_match_revoked,

        // group
        group_membership_accepted,
        group_membership_invited,
        group_membership_requested,

        // contact
        contact_accepted,
        contact_requested,

        // reminder
        departure_reminder,
        offerer_started_live_mode,
        offerer_reached_pickup,
        recurring_ride_reminder,

        // private message
        private_message_received
    }

    /**
     * The same rule holds for "ride_type": the value must be ride_offer or ride_search verbatim.
     */
    public enum RideType {
        ride_offer,
        ride_search
    }

    private final Logger log = Logger.get(getClass());

    public boolean consumeMessage(@Nullable Bundle data) {

        if (data == null) {
            log.w("data is null");
            return false;
        }

        final MessageType messageType = retrieveMessageType(data);

        if (messageType == null) {
            log.w("could not find message type");
            return false;
        }

        // The ride type is required for every message type, so a push lacking "ride_type" is never
        // consumed, private messages included.
        final RideType rideType = retrieveRideType(data);

        if (rideType == null) {
            log.w("could not find ride type");
            return false;
        }

        log.i("data %s", data);
        log.i("messageType %s", messageType);
        log.i("rideType %s", rideType);

        // The chosen handler's own result is returned, so a handler can still decline a message of
        // its type.
        switch (messageType) {

            case departure_reminder:
                return livePositionPushHandler.get()
                        .handleDepartureReminder(rideType, data);

            case offerer_started_live_mode:
                return livePositionPushHandler.get()
                        .handleOffererStartedLiveMode(rideType, data);

            case offerer_reached_pickup:
                return livePositionPushHandler.get()
                        .handleOffererReachedPickup(rideType, data);

            case recurring_ride_reminder:
                return livePositionPushHandler.get()
                        .handleRecurringRideReminder(rideType, data);

            case private_message_received:
                return privateMessagePushHandler.get()
                        .handlePrivateMessage(rideType, data);

            // These types get no special handling here and fall back to the caller's generic
            // notification, as does any constant added later without its own case.
            case match_cancelled:
            case match_negotiated:
            case match_rated:
            case match_abandoned:
            case match_requested:
            case match_suggested:
            case requested_match_reaccept_required:
            case requested_match_rejected:
            case requested_match_revoked:
            case group_membership_accepted:
            case group_membership_invited:
            case group_membership_requested:
            case contact_accepted:
            case contact_requested:
            default:
                return false;
        }
    }

    @Nullable
    private MessageType retrieveMessageType(@NonNull Bundle data) {

        final String typeString = data.getString("type");

        // TextUtils.isEmpty covers both a missing key and an empty string, and each yields null
        // without a warning.
        if (!TextUtils.isEmpty(typeString)) {

            try {
                // For example "match_rated" parses, while "Match_Rated" or "unknown" throw, are
                // logged, and are reported as null.
                return MessageType.valueOf(typeString);

            } catch (IllegalArgumentException e) {
                log.w(e, "Unknown message type '%s'", typeString);
                return null;
            }
        }

        return null;
    }

    @Nullable
    private RideType retrieveRideType(@NonNull Bundle data) {

        final String type = data.getString("ride_type");

        if (!TextUtils.isEmpty(type)) {

            try {
                return RideType.valueOf(type);

            } catch (IllegalArgumentException e) {
                log.w(e, "Unknown ride type '%s'", type);
                return null;
            }
        }

        return null;
    }
}
