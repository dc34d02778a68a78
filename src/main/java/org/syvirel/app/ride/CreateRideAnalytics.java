package org.syvirel.app.ride;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.ride.model.CreateRideInfo;

/**
 * Page views of ride creation. The feature of the info (for example "commuter-driver-welcome")
 * tells which entry point the ride was created from.
 */
public class CreateRideAnalytics {

    @Inject
    Analytics analytics;

    @Inject
    public CreateRideAnalytics() {
    }

    /**
     * "?feature=..." for an info with a feature, otherwise "".
     */
    @NonNull
    public static String getFeature(@Nullable CreateRideInfo info) {
        String feature = info != null ? info.getAnalyticsFeature() : null;
        return TextUtils.isEmpty(feature) ? "" : "?feature=" + Uri.encode(feature);
    }

    /**
     * One page view per submit, naming the kinds of rides created and the route's duration in
     * minutes.
     */
    public void sendVirtualPageView(@NonNull CreateRideInfo info, @Nullable Integer routeDurationSeconds) {
        StringBuilder url = new StringBuilder("/ride/create/submit/")
            .append(info.getRideType())
            .append('/')
            .append(info.getTimeType())
            .append(info.getReturnDate() != null ? "/return" : "");
        if (routeDurationSeconds != null) {
            url.append("/duration/").append(routeDurationSeconds / 60);
        }
        analytics.trackPageView(url.append(getFeature(info)).toString());
    }
}
