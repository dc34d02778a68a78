/*
 * Opens navigation to a coordinate, first with a navigation intent bound to the Google Maps
 * package. Only if no activity handles that does it send a generic geo intent that any map app may
 * take. Each failed start is logged, not thrown, so the caller gets no signal when nothing opened.
 */
package org.syvirel.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Locale;

import org.syvirel.location.GeoCoordinate;

public final class NavigationUtil {

    private static final Logger LOG = Logger.get(NavigationUtil.class);

    private static final String GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps";

    private NavigationUtil() {}

    /**
     * Starts turn-by-turn navigation in Google Maps to the destination. Without Google Maps, any
     * map app is asked to show the point with the label.
     */
    public static void startGoogleNavigation(@NonNull Context context, @NonNull GeoCoordinate destination,
                                             @Nullable String label) {
        // Locale.US keeps a dot as the decimal mark, so the comma only separates the two values;
        // 52.52 and 13.405 become "52.520000,13.405000".
        final String latLng = String.format(Locale.US, "%f,%f", destination.getLatitude(), destination.getLongitude());

        final Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + latLng))
                .setPackage(GOOGLE_MAPS_PACKAGE);
        try {
            context.startActivity(navigation);
            // Returning here stops the geo fallback from opening a second app.
            return;
        }
        catch (ActivityNotFoundException e) {
            LOG.w(e, "Google Maps navigation not available");
        }

        // With a label the query reads e.g. "52.520000,13.405000(Station)"; it is URL-encoded
        // before it goes after q=.
        final String query = label == null ? latLng : latLng + "(" + label + ")";
        final Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latLng + "?q=" + Uri.encode(query)));
        try {
            context.startActivity(geo);
        }
        catch (ActivityNotFoundException e) {
            LOG.w(e, "no map app found for %s", latLng);
        }
    }
}
