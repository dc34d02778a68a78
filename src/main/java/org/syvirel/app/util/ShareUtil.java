/*
 * Shares a ride as plain text through the system chooser. shareRide reports the share to the
 * incidence tracker, then builds a localized message with the start and destination cities, the
 * formatted departure time and a ride link, and starts a text/plain chooser from the given
 * activity. The link uses the configured environment's server URL, so preferences, context and
 * incidences must all be injected before use.
 */
package org.syvirel.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.ShareCompat;

import javax.inject.Inject;

import org.syvirel.api.incidence.Incidences;
import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.types.SyvirelRideType;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.Logger;
import org.syvirel.util.time.DateFormatUtils;

public class ShareUtil {

    private static final String MIME_TYPE_TEXT = "text/plain";

    @Inject
    SyvirelSharedPreferences preferences;

    @Inject
    Context context;

    @Inject
    Incidences incidences;

    private final Logger log = Logger.get(getClass());

    @Inject
    public ShareUtil() {
    }

    public boolean shareRide(Activity activity,
                             SyvirelRideBase ride,
                             String trackingSource,
                             String trackingMedium,
                             String trackingAction) {

        // A null ride yields false without tracking or showing anything.
        if (ride == null) {
            return false;
        }

        // The text is built outside the try, so a failure while building it propagates instead of
        // returning false.
        String shareText = getShareText(ride);

        try {
            // Tracking runs before the chooser starts, so it is already recorded when a missing
            // share activity makes this return false.
            incidences.trackUserSharedRide(ride, trackingSource, trackingMedium, trackingAction);
            shareText(activity, shareText);

            return true;
        } catch (ActivityNotFoundException e) {
            log.w(e, "no share activity found");
            return false;
        }
    }

    private String getShareText(@NonNull SyvirelRideBase ride) {
        boolean isOfferRide = ride.getRideType() == SyvirelRideType.Offer;

        int shareRideMessageId = isOfferRide ? R.string.ride_detail_offer_share_message : R.string.ride_detail_search_share_message;

        String rideType = isOfferRide ? "offers" : "searches";
        // Example: for an offer with ident 42 this gives the server URL followed by /offers/42; a
        // search ride uses /searches/ instead.
        String rideUrl = String.format("%s/%s/%s", preferences.getEnvironment().serverUrl, rideType, ride.getIdent());

        return context.getString(shareRideMessageId,
                ride.getStartWaypoint().getCity(),
                ride.getDestinationWaypoint().getCity(),
                DateFormatUtils.getRideTime(context, ride.getDepartureDate(), false),
                rideUrl);
    }

    public void shareText(Activity activity, String text) {
        ShareCompat.IntentBuilder.from(activity)
                .setType(MIME_TYPE_TEXT)
                .setText(text)
                .startChooser();
    }

}
