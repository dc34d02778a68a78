/*
 * Fetches a place's details from the Google Places details endpoint over OkHttp on a worker thread
 * and turns them into AddressAttributes. loadAddressAttributes builds the URL,
 * downloadPlaceDetails fetches the JSON and parses it with a Gson set up for underscore field
 * names, and lookForAddressAttributes tries PlaceDetailsResultParser first. Only if that yields
 * nothing does it reverse-geocode the place's coordinates through GeocodeHelper. Failures are
 * logged and turned into null rather than thrown, and the three injected fields must be set before
 * any call.
 */
package org.syvirel.location.autocomplete;

import android.content.Context;
import android.location.Address;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.syvirel.base.R;
import org.syvirel.location.GeocodeHelper;
import org.syvirel.location.googlemaps.internal.LatLngAdapter;
import org.syvirel.location.googlemaps.internal.SafeEnumAdapter;
import org.syvirel.location.googlemaps.model.AddressComponentType;
import org.syvirel.location.googlemaps.model.Geometry;
import org.syvirel.location.googlemaps.model.PlaceDetails;
import org.syvirel.util.IOUtils;
import org.syvirel.util.Logger;

@Singleton
public class PlaceDetailsHelper {

    /**
     * Format arguments in order: base maps URL, API key, place id.
     */
    public static final String URL_PLACE_DETAILS =
            "%s/maps/api/place/details/json?key=%s&placeid=%s";

    private final Logger log = Logger.get(getClass());

    @Inject
    OkHttpClient okHttpClient;

    @Inject
    GeocodeHelper geocodeHelper;

    @Inject
    Context context;
    private final Gson gson = createGson();

    @Inject
    public PlaceDetailsHelper() {}

    @Nullable
    @WorkerThread
    public AddressAttributes loadAddressAttributes(String placeId, String title) {
        // Any exception from building the URL or parsing lands in the catch below, so callers only
        // ever see an AddressAttributes or null.
        try {
            String url = String.format(URL_PLACE_DETAILS, GeocodeHelper.googleMapsUrl(), context.getString(R.string.google_places_api_key), placeId);
            final PlaceDetails placeDetails = downloadPlaceDetails(url);
            final AddressAttributes attrs = lookForAddressAttributes(placeDetails);
            if (attrs != null) {
                // The caller's title is attached only to a successful result; neither source fills
                // it.
                attrs.title = title;
                return attrs;
            }
        } catch (Exception e) {
            log.e(e, "getting details for %s failed", placeId);
        }
        return null;
    }

    @Nullable
    private AddressAttributes lookForAddressAttributes(PlaceDetails placeDetails) {
        // The parser returns null when no city-like component was found, and only then is reverse
        // geocoding tried; a null placeDetails makes both steps return null.
        AddressAttributes attrs = fromPlaceDetails(placeDetails);
        if (attrs == null) {
            LatLng latLng = createLatLngFromDetails(placeDetails);
            attrs = fromReverseGeocode(latLng);
        }
        return attrs;
    }

    @Nullable
    private AddressAttributes fromPlaceDetails(PlaceDetails placeDetails) {
        return PlaceDetailsResultParser.parseToAddressAttributes(placeDetails);
    }

    @Nullable
    private AddressAttributes fromReverseGeocode(LatLng latLng) {
        if (latLng != null) {
            Address address = geocodeHelper.reverseGeocode(latLng);
            if (address != null) {
                // Quality flags mirror which strings are non-empty, so a geocoded address without
                // a locality is bad quality; poi, admin levels and title are left unset.
                AddressAttributes attrs = new AddressAttributes();
                attrs.lat = address.getLatitude();
                attrs.lng = address.getLongitude();
                attrs.city = address.getLocality();
                attrs.country = address.getCountryName();
                attrs.postcode = address.getPostalCode();
                attrs.street = address.getThoroughfare();
                attrs.streetNumber = address.getSubThoroughfare();
                attrs.addressQuality.city = !TextUtils.isEmpty(attrs.city);
                attrs.addressQuality.street = !TextUtils.isEmpty(attrs.street);
                attrs.addressQuality.streetNumber = !TextUtils.isEmpty(attrs.streetNumber);
                return attrs;
            }
        }
        return null;
    }

    @Nullable
    private static LatLng createLatLngFromDetails(PlaceDetails placeDetails) {
        // A response without geometry or location gives null here instead of a
        // NullPointerException.
        if (placeDetails != null && placeDetails.geometry != null) {
            Geometry.LatLng latLng = placeDetails.geometry.getLocation();
            if (latLng != null) {
                return new LatLng(latLng.getLat(), latLng.getLng());
            }
        }
        return null;
    }

    @Nullable
    @WorkerThread
    private PlaceDetails downloadPlaceDetails(String urlStr) {
        final Request request = new Request.Builder()
                .url(urlStr)
                .build();

        // log only the place id, the url carries the api key
        final String placeId = request.url().queryParameter("placeid");
        // Declared outside the try so finally can close it whether parsing succeeds or throws; it
        // is still null if execute itself fails.
        ResponseBody responseBody = null;
        try {
            responseBody = okHttpClient.newCall(request).execute().body();
            final String json = responseBody.string();
            final PlaceDetailsResponse response = gson.fromJson(json, PlaceDetailsResponse.class);
            // Any status other than OK becomes an IOException carrying the JSON error_message,
            // which falls into the warning branch below.
            if (!response.successful()) {
                throw new IOException(response.errorMessage);
            }
            return response.result;
        } catch (InterruptedIOException e) {
            log.d("getting %s interrupted", placeId);
        } catch (Exception e) {
            log.w(e, "unable to get %s", placeId);
        } finally {
            IOUtils.close(responseBody);
        }
        return null;
    }

    /**
     * Field names map from snake_case JSON, for example error_message to errorMessage;
     * AddressComponentType values go through SafeEnumAdapter with UNKNOWN as its fallback
     * argument.
     */
    private static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Geometry.LatLng.class, new LatLngAdapter())
                .registerTypeAdapter(AddressComponentType.class,
                        new SafeEnumAdapter<>(AddressComponentType.UNKNOWN))
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }

    private static class PlaceDetailsResponse {

        public String status;

        public String errorMessage;

        public PlaceDetails result;

        public boolean successful() {
            return "OK".equals(status);
        }
    }
}
