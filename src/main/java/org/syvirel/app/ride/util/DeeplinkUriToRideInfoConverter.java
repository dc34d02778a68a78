package org.syvirel.app.ride.util;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.syvirel.app.ride.model.CreateRideInfo;
import org.syvirel.base.data.SyvirelLocationWrapper;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.location.GeoCoordinate;
import org.syvirel.util.Logger;

public class DeeplinkUriToRideInfoConverter {
    private static final Logger LOG = Logger.get(DeeplinkUriToRideInfoConverter.class);

    private static final String PATH_SCHEME = "syvirel";
    private static final String PATH_HOST = "user";
    private static final String PATH_RIDE_TYPE_OFFER = "offers";
    private static final String PATH_RIDE_TYPE_SEARCH = "searches";

    /**
     * Start and destination keys differ only in their leading s or d, so createWaypoint is shared
     * and takes the five keys as arguments.
     */
    private static final String KEY_START_LATLNG = "sll";
    private static final String KEY_START_STREET = "sst";
    private static final String KEY_START_STREET_NUM = "sstn";
    private static final String KEY_START_ZIP = "szip";
    private static final String KEY_START_CITY = "scity";
    private static final String KEY_DESTINATION_LATLNG = "dll";
    private static final String KEY_DESTINATION_STREET = "dst";
    private static final String KEY_DESTINATION_STREET_NUM = "dstn";
    private static final String KEY_DESTINATION_ZIP = "dzip";
    private static final String KEY_DESTINATION_CITY = "dcity";
    private static final String KEY_DEPARTURE = "dep";

    @NonNull
    public static CreateRideInfo convert(@Nullable Uri uri) {
        // Scheme and host are compared with equals, so only an exact syvirel and user match.
        if(uri != null && PATH_SCHEME.equals(uri.getScheme()) && PATH_HOST.equals(uri.getHost())) {
            CreateRideInfo.Builder builder = CreateRideInfo.builder()
                    .start(SyvirelLocationWrapper.wrap(createStartWaypoint(uri)))
                    .destination(SyvirelLocationWrapper.wrap(createDestinationWaypoint(uri)))
                    .departureDate(createDepartureDate(uri));

            setRideTypeParameter(builder, uri);

            return builder.build();
        }
        else {
            return CreateRideInfo.builder().build();
        }
    }

    private static void setRideTypeParameter(CreateRideInfo.Builder builder, @Nullable Uri uri) {
        if(uri != null) {
            List<String> pathSegments = uri.getPathSegments();
            // a deeplink without a path carries no ride type
            if(pathSegments.isEmpty()) {
                return;
            }
            String token = pathSegments.get(0);
            if(PATH_RIDE_TYPE_OFFER.equals(token)) {
                builder.rideType(CreateRideInfo.RideType.offer_only);
            }
            else if(PATH_RIDE_TYPE_SEARCH.equals(token)) {
                builder.rideType(CreateRideInfo.RideType.search_only);
            }
        }
    }

    @Nullable
    private static Date createDepartureDate(@Nullable Uri uri) {
        try {
            if (uri != null) {
                String value = uri.getQueryParameter(KEY_DEPARTURE);
                if (value != null) {
                    SimpleDateFormat dateFormat = getDateFormat();
                    return dateFormat.parse(value);
                }
            }
        }
        catch(Exception exception) {
            LOG.w(exception, "error parsing date");
        }

        return null;
    }

    /**
     * A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
     * Locale.US keeps parsing independent of the device language, and the pattern requires a zone
     * offset after the seconds.
     */
    private static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);
    }

    @Nullable
    private static SyvirelWaypoint createStartWaypoint(@Nullable  Uri uri) {
        return createWaypoint(uri, KEY_START_LATLNG, KEY_START_STREET, KEY_START_STREET_NUM, KEY_START_ZIP, KEY_START_CITY);
    }

    @Nullable
    private static SyvirelWaypoint createDestinationWaypoint(@Nullable  Uri uri) {
        return createWaypoint(uri, KEY_DESTINATION_LATLNG, KEY_DESTINATION_STREET, KEY_DESTINATION_STREET_NUM, KEY_DESTINATION_ZIP, KEY_DESTINATION_CITY);
    }

    @Nullable
    private static SyvirelWaypoint createWaypoint(@Nullable Uri uri, String keyLatlng, String keyStreet, String keyStreetNum, String keyZip, String keyCity) {
        if(uri != null) {
            GeoCoordinate coordinate = createGeoCoordinate(uri, keyLatlng);
            if (coordinate != null) {
                SyvirelWaypoint syvirelWaypoint = new SyvirelWaypoint();
                syvirelWaypoint.setCoordinate(coordinate);

                syvirelWaypoint.setStreet(uri.getQueryParameter(keyStreet));
                syvirelWaypoint.setStreetNumber(uri.getQueryParameter(keyStreetNum));
                syvirelWaypoint.setPostcode(uri.getQueryParameter(keyZip));
                syvirelWaypoint.setCity(uri.getQueryParameter(keyCity));

                syvirelWaypoint.setTitle(syvirelWaypoint.createTitleText());

                return syvirelWaypoint;
            }
        }

        return null;
    }

    @Nullable
    private static GeoCoordinate createGeoCoordinate(@NonNull Uri uri, String key) {
        // Expects lat,lon in one parameter: 52.52,13.40 splits into two tokens, giving latitude
        // 52.52 and longitude 13.40. A lone 52.52 or three values fail the length check, and a
        // non-numeric token is logged; each of these cases returns null.
        if(!TextUtils.isEmpty(uri.getQueryParameter(key))) {
            String[] tokens = uri.getQueryParameter(key).split(",");
            if(tokens.length == 2) {
                try {
                    double valueLat = Double.parseDouble(tokens[0]);
                    double valueLon = Double.parseDouble(tokens[1]);
                    return new GeoCoordinate(valueLat, valueLon);
                } catch (NumberFormatException e) {
                    LOG.w(e, "error parsing GeoCoordinate");
                }
            }
        }

        return null;
    }
}
