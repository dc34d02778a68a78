/*
 * Sends forward and reverse geocoding requests to the geocode JSON endpoint of the current
 * environment's Google Maps base URL and turns the replies into Android Address objects. Each
 * public lookup builds a query URL from encoded parameters: the language of the default locale,
 * the query, optional bounds and the API key string resource. getGeocodingResults fetches and
 * deserializes that URL and hands the result array to GeocodingResultParser. Failures are logged
 * and become null or an empty list rather than being thrown. The injected okHttpClient and context
 * fields must be set before any lookup, and lookups block on network I/O.
 */
package org.syvirel.location;

import android.content.Context;
import android.location.Address;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.syvirel.SyvirelCore;
import org.syvirel.base.R;
import org.syvirel.location.googlemaps.internal.LatLngAdapter;
import org.syvirel.location.googlemaps.internal.SafeEnumAdapter;
import org.syvirel.location.googlemaps.model.AddressComponentType;
import org.syvirel.location.googlemaps.model.GeocodingResult;
import org.syvirel.location.googlemaps.model.Geometry;
import org.syvirel.util.IOUtils;
import org.syvirel.util.Logger;

/**
 * Helper for Geocode requests.
 */
@Singleton
public class GeocodeHelper {

    private static final Logger LOG = Logger.get(GeocodeHelper.class);

    private static final String URL_GEOCODE = "/maps/api/geocode/json";

    public static final String KEY_LAT_LNG = "latlng";
    public static final String KEY_BOUNDS = "bounds";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_API_KEY = "key";

    @Inject
    OkHttpClient okHttpClient;

    @Inject
    Context context;

    /**
     * Built once in the constructor. The underscore naming policy maps JSON keys such as
     * error_message onto camel-case fields like GeocodeResponse.errorMessage.
     */
    private final Gson gson;

    @Inject
    public GeocodeHelper() {
        this.gson = createGson();
    }

    private static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Geometry.LatLng.class, new LatLngAdapter())
                .registerTypeAdapter(AddressComponentType.class, new SafeEnumAdapter<>(AddressComponentType.UNKNOWN))
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }

    /**
     * Reverse geocodes a location and builds an address as loaded from the API. The address' location will be set to the LatLng of location.
     */
    @Nullable
    @WorkerThread
    public Address reverseGeocode(final com.google.android.gms.maps.model.LatLng location) {
        try {
            final String url = googleMapsUrl() + URL_GEOCODE + "?"
                    + param(KEY_LANGUAGE, getLanguage()) + "&"
                    + param(KEY_LAT_LNG, toUrlValue(location)) + "&"
                    + param(KEY_API_KEY, context.getString(R.string.google_places_api_key));

            // A failed request yields null here, which GeocodingResultParser.from turns into a
            // null address rather than an exception.
            final GeocodingResult[] geocodingResults = getGeocodingResults(url);
            final Address finalResult = GeocodingResultParser.from(geocodingResults);

            // The parsed address carries the geometry of the first result. Overwriting it with the
            // requested point keeps the address at the coordinates the caller asked about rather
            // than at the matched place.
            if (finalResult != null) {
                finalResult.setLatitude(location.latitude);
                finalResult.setLongitude(location.longitude);
            }

            return finalResult;
        } catch (final Exception e) {
            LOG.e(e, "reverse geocoding of %s failed", location);
        }

        return null;
    }

    /**
     * Look for an address and return its location.
     */
    @Nullable
    @WorkerThread
    public Address geocodeAddress(final String address) {
        // Requests at most one result. Null comes back when nothing parsed, including when the
        // first result has no city, since later results are not examined.
        final List<Address> results = geocodeAddress(address, null, null, 1);
        return !results.isEmpty() ? results.get(0) : null;
    }

    /**
     * Look for an address and return its location.
     */
    @NonNull
    @WorkerThread
    public List<Address> geocodeAddress(final String address, @Nullable final LatLng southwest, @Nullable final LatLng northeast,
                                        final int maxResults) {
        try {
            String url = googleMapsUrl() + URL_GEOCODE + "?"
                    + param(KEY_LANGUAGE, getLanguage()) + "&"
                    + param(KEY_ADDRESS, address);
            // bounds
            if (southwest != null && northeast != null) {
                // Bounds are sent only when both corners are given; one corner alone is ignored.
                // The value has the form sw_lat,sw_lng|ne_lat,ne_lng, and param percent-encodes
                // the commas and the pipe.
                final String bounds = toUrlValue(southwest) + "|" + toUrlValue(northeast);
                url += "&" + param(KEY_BOUNDS, bounds);
            }
            // add key
            url += "&" + param(KEY_API_KEY, context.getString(R.string.google_places_api_key));

            final GeocodingResult[] results = getGeocodingResults(url);
            // Results beyond maxResults are never parsed and results without a city are dropped,
            // so the list may be shorter than maxResults.
            return GeocodingResultParser.from(results, maxResults);
        } catch (final Exception e) {
            LOG.e(e, "searching for address %s (bounds SW %s / NE %s) failed", address, southwest, northeast);
            // Returning an empty list on any failure keeps the @NonNull contract.
            return Collections.emptyList();
        }
    }

    /**
     * Get the request result and map it to an object.
     */
    @Nullable
    @WorkerThread
    public GeocodingResult[] getGeocodingResults(final String url) { // NOPMD
        Request request = new Request.Builder()
                .url(url)
                .build();

        ResponseBody body = null;

        try {
            // Blocks the calling thread. A null body or malformed JSON throws inside the try and
            // ends in the generic catch, so the method returns null.
            body = okHttpClient.newCall(request).execute().body();
            GeocodeResponse geocodeResponse = gson.fromJson(body.charStream(), GeocodeResponse.class);
            // Only OK and ZERO_RESULTS count as success. Any other status becomes an IOException
            // carrying the API's error message, which the catch below logs.
            if (!geocodeResponse.successful()) {
                throw new IOException(geocodeResponse.errorMessage);
            }
            return geocodeResponse.results;
        } catch (InterruptedIOException e) { // NOPMD
            LOG.d("getting %s interrupted", url);
        } catch (Exception e) {
            LOG.w(e, "unable to get %s", url);
        } finally {
            // Closing in finally releases the response body on success and on failure alike.
            IOUtils.close(body);
        }
        return null;
    }

    /**
     * Base of the Google web services of the current environment.
     */
    public static String googleMapsUrl() {
        // Reads the environment from shared preferences on every call. The global component must
        // therefore be initialized first, and a changed environment applies from the next request
        // on.
        return SyvirelCore.getComponent().sharedPreferences().getEnvironment().googleMapsUrl;
    }

    private static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String toUrlValue(final LatLng location) {
        // Locale.ENGLISH keeps the decimal separator a dot, and %f gives six decimals, so (52.52,
        // 13.405) becomes "52.520000,13.405000".
        return String.format(Locale.ENGLISH, "%f,%f", location.latitude, location.longitude);
    }

    public static String param(final String key, final String value) {
        // Both key and value are percent-encoded, so a value like "a b" is sent as "a%20b".
        return Uri.encode(key) + "=" + Uri.encode(value);
    }

    private static class GeocodeResponse {

        public String status;
        public String errorMessage;
        public GeocodingResult[] results;

        public boolean successful() {
            // Treating ZERO_RESULTS as success means a reply with no matches is not reported as an
            // error.
            return "OK".equals(status) || "ZERO_RESULTS".equals(status);
        }
    }
}
