/*
 * Asks the Google Directions web service for a driving route through an ordered list of locations
 * and parses the JSON reply into a GoogleRouteTO. The constructor first has Dagger inject the HTTP
 * client and context, then splits the list into start (first), destination (last) and the via
 * locations in between. buildUrl turns those three fields into the request URL, and execute
 * downloads that URL on the calling worker thread and hands the body to GoogleRouteParser. The
 * constructor must have run before either method is called.
 */
package org.syvirel.base.task.geo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.base.R;
import org.syvirel.base.data.SyvirelLocation;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.geo.GoogleRouteParser;
import org.syvirel.base.data.geo.GoogleRouteTO;
import org.syvirel.base.data.geo.ModeOfTravel;
import org.syvirel.location.GeocodeHelper;
import org.syvirel.util.IOUtils;
import org.syvirel.util.Logger;

public class RideRouteCalculateTask {

    private static final String GOOGLE_DIRECTIONS_URL = "/maps/api/directions/json";

    private final Logger log = Logger.get(getClass());

    @Inject
    OkHttpClient okHttpClient;

    @Inject
    public Context context;

    /**
     * First element of the waypoint list, or null when the list is empty; buildUrl dereferences
     * it, so a route needs at least one waypoint.
     */
    private SyvirelLocation start;

    /**
     * Last element of the list; for a single-element list it is the same object as start.
     */
    private SyvirelLocation destination;

    /**
     * Every element except the first and last, in the original order; empty for lists of up to two
     * elements.
     */
    private List<? extends SyvirelLocation> viaLocations;

    public RideRouteCalculateTask(@NonNull final List<? extends SyvirelLocation> waypoints) {
        // Injection has to come first because buildUrl reads context for the API key and execute
        // uses okHttpClient.
        SyvirelCore.getComponent().inject(this);

        start = getStart(waypoints);
        destination = getDestination(waypoints);
        viaLocations = getViaLocations(waypoints);
    }

    public RideRouteCalculateTask(@NonNull SyvirelRideBase ride) {
        this(ride.getWaypoints());
    }

    @WorkerThread
    public GoogleRouteTO execute() {
        // Blocks on the network call, so this must not run on the main thread; a failed download
        // passes null to the parser.
        final String json = downloadGoogleRouteJson(okHttpClient, buildUrl().toString());
        return GoogleRouteParser.parseRoute(json);
    }

    @WorkerThread
    @Nullable
    private String downloadGoogleRouteJson(final OkHttpClient okHttpClient, final String url) {
        final Request request = new Request.Builder().url(url).build();
        Response response = null;
        try {
            response = okHttpClient.newCall(request).execute();
            // Reads the whole body as one string; any IOException while calling or reading is
            // logged and turns into a null result.
            return response.body().string();
        } catch (final IOException e) {
            log.e(e, "error calculating route");
            return null;
        } finally {
            if (response != null) {
                IOUtils.close(response.body());
            }
        }
    }

    /**
     * Builds the directions URL from the base Maps URL plus fixed query parameters: origin,
     * destination, sensor=false, the device language, driving mode and the API key.
     */
    public HttpUrl buildUrl() {
        final HttpUrl httpUrl = HttpUrl.parse(GeocodeHelper.googleMapsUrl() + GOOGLE_DIRECTIONS_URL);
        final HttpUrl.Builder urlBuilder = httpUrl.newBuilder();

        // Coordinates go out as "lat,lng" rounded to six decimals, for example 48.1372 and 11.5755
        // become "48.137200,11.575500".
        urlBuilder.addQueryParameter(Params.ORIGIN_PARAM,
                doubleToString(start.getCoordinate().getLatitude(), 6) + "," +
                        doubleToString(start.getCoordinate().getLongitude(), 6));
        urlBuilder.addQueryParameter(Params.DESTINATION_PARAM,
                doubleToString(destination.getCoordinate().getLatitude(), 6) + "," +
                        doubleToString(destination.getCoordinate().getLongitude(), 6));
        urlBuilder.addQueryParameter(Params.SENSOR_PARAM, "false");
        urlBuilder.addQueryParameter(Params.LANGUAGE_PARAM, Locale.getDefault().getLanguage());
        urlBuilder.addQueryParameter(Params.MODE_PARAM, ModeOfTravel.DRIVING.getCode());
        urlBuilder.addQueryParameter(Params.KEY_PARAM, context.getString(R.string.google_places_api_key));

        // Via points are joined with "|" in list order, such as "48.1,11.5|48.2,11.6", and use the
        // plain double string form rather than six-decimal rounding; the parameter is omitted when
        // there are none.
        if (viaLocations != null && viaLocations.size() > 0) {
            final StringBuilder builder = new StringBuilder("");
            for (final SyvirelLocation waypoint : viaLocations) {
                if (builder.length() > 0) builder.append("|");
                builder.append(waypoint.getCoordinate().getLatitude()).append(",")
                        .append(waypoint.getCoordinate().getLongitude());
            }
            urlBuilder.addQueryParameter(Params.WAYPOINTS, builder.toString());
        }

        return urlBuilder.build();
    }

    /**
     * Copies the list, then drops the last and the first element; for [A, B, C, D] the result is
     * [B, C], and for [A] or [A, B] it is empty.
     */
    private static ArrayList<? extends SyvirelLocation> getViaLocations(final List<? extends SyvirelLocation> waypoints) {
        final ArrayList<? extends SyvirelLocation> viaLocations = new ArrayList<>(waypoints);
        if (viaLocations.size() > 0) {
            viaLocations.remove(viaLocations.size() - 1);
        }
        if (viaLocations.size() > 0) {
            viaLocations.remove(0);
        }
        return viaLocations;
    }

    /**
     * Locale.US keeps the decimal separator a dot whatever the device locale, so the query value
     * stays parseable.
     */
    private static String doubleToString(final double value, final int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    private static SyvirelLocation getDestination(final List<? extends SyvirelLocation> waypoints) {
        return (waypoints.size() > 0) ? waypoints.get(waypoints.size() - 1) : null;
    }

    private static SyvirelLocation getStart(final List<? extends SyvirelLocation> waypoints) {
        return (waypoints.size() > 0) ? waypoints.get(0) : null;
    }

    /**
     * Query parameter names of the Directions request.
     */
    private static class Params {
        public static final String ORIGIN_PARAM = "origin";
        public static final String DESTINATION_PARAM = "destination";
        public static final String WAYPOINTS = "waypoints";
        public static final String SENSOR_PARAM = "sensor";
        public static final String LANGUAGE_PARAM = "language";
        public static final String MODE_PARAM = "mode";
        public static final String KEY_PARAM = "key";
    }
}
