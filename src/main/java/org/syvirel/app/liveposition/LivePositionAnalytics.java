/*
 * Translates live-position user actions into Analytics events under one category. Labels tell
 * whether an action came from the map screen or from a remote notification. Analytics is
 * field-injected, so an instance must come through the factory or the injector before any method
 * is called.
 */
package org.syvirel.app.liveposition;

import android.support.annotation.Nullable;

import java.util.Date;

import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.types.SyvirelRideType;

public class LivePositionAnalytics {
    private static final String CATEGORY = "live_position";
    private static final String LABEL_FROM_NOTIFICATION = "[remote_notification]";
    private static final String LABEL_FROM_ACTIVITY = "[map]";
    @Inject
    Analytics analytics;

    @Inject
    public LivePositionAnalytics() {
    }

    public void onClickStartRideOfferFromActivity(@Nullable SyvirelRideOffer rideOffer) {
        // No event is sent when the offer or its departure date is missing, since the seconds
        // value cannot be computed without them.
        if (rideOffer == null) {
            return;
        }
        Date departureDate = rideOffer.getDepartureDate();
        if (departureDate == null) {
            return;
        }
        // Seconds until departure, negative once departure has passed; a departure 90 500 ms from
        // now gives 90, because integer division truncates toward zero.
        long diffSecs = (departureDate.getTime() - System.currentTimeMillis()) / 1000L;
        analytics.trackEvent(CATEGORY, "start_ride_offer", LABEL_FROM_ACTIVITY, diffSecs);
    }

    public void onClickStartRideOfferFromNotification() {
        analytics.trackEvent(CATEGORY, "start_ride_offer", LABEL_FROM_NOTIFICATION);
    }

    public void onLocationPermissionGranted() {
        analytics.trackEvent(CATEGORY, "grant_location_permission");
    }

    public void onReactToOffererArrivedFromActivity() {
        analytics.trackEvent(CATEGORY, "searcher_arrives_soon", LABEL_FROM_ACTIVITY);
    }

    public void onReactToOffererArrivedFromNotification() {
        analytics.trackEvent(CATEGORY, "searcher_arrives_soon", LABEL_FROM_NOTIFICATION);
    }

    public void onShareLivePosition(boolean isSwitchedOn) {
        // A single event name covers both states, and the label tells whether sharing was switched
        // on or off.
        analytics.trackEvent(CATEGORY, "share_live_position", isSwitchedOn ? "[switched_on]" : "[switched_off]");
    }

    /**
     * Ride types other than Offer and Search, and a null type, send no event.
     */
    public void onCreateRecurringRideFromNotification(SyvirelRideType rideType) {
        if (rideType == SyvirelRideType.Offer) {
            analytics.trackEvent(CATEGORY, "create_recurring_ride", "[offer]");
        } else if (rideType == SyvirelRideType.Search) {
            analytics.trackEvent(CATEGORY, "create_recurring_ride", "[search]");
        }
    }
}
