/*
 * Base class for the push handlers. It holds the bundle key names they share and two warning
 * helpers, one that checks required string keys and one that logs a ride type a handler can't use.
 * Subclasses call these before reading the bundle.
 */
package org.syvirel.app.gcm.handlers;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.syvirel.app.gcm.PushMessageHandler.MessageType;
import org.syvirel.app.gcm.PushMessageHandler.RideType;
import org.syvirel.util.Logger;

public abstract class PushHandler {
    public static final String KEY_BODY = "body";
    public static final String KEY_RIDE_ID = "ride_id";
    public static final String KEY_MATCH_ID = "ride_match_id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_MESSAGE_ID = "message_id";
    public static final String KEY_SUBJECT = "subject";
    public static final String KEY_RIDE_TYPE = "ride_type";
    /**
     * getClass() puts the concrete subclass, not PushHandler, in the log output.
     */
    private final Logger log = Logger.get(getClass());

    /**
     * A key counts as missing when its value is null or empty. All missing keys are gathered into
     * one warning, so keys ride_id and body with body absent log [body] and return true. With no
     * keys given, it returns false.
     */
    public boolean hasMissingStrings(MessageType messageType, Bundle messageBundle, String... keys) {
        List<String> missingKeys = new ArrayList<>();
        for (String key : keys) {
            if (TextUtils.isEmpty(messageBundle.getString(key))) {
                missingKeys.add(key);
            }
        }

        if (!missingKeys.isEmpty()) {
            log.w("got message type '%s' with missing keys: %s", messageType, missingKeys);
        }
        return !missingKeys.isEmpty();
    }

    public void logWrongRideType(MessageType messageType, RideType rideType) {
        log.w("Can not successfully handle '%s': '%s' is wrong ride type", messageType, rideType);
    }
}
