/*
 * Deprecated Rx path for ride alternatives. getAll builds a query from the ride's waypoints,
 * creates a request through auth against the endpoint, runs it through rxApi.syvirelCall and maps
 * the parsed collection to its list. When no URL can be built, the caller gets an error observable
 * instead of a request.
 */
package org.syvirel.api.alternatives;

import android.support.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Request;

import org.syvirel.api.core.RxSyvirelApi;
import org.syvirel.base.data.SyvirelAlternative;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.location.GeoCoordinate;
import org.syvirel.util.Logger;
import org.syvirel.util.time.Iso8601Utils;

import rx.Observable;
import rx.functions.Func1;

@Deprecated
public class RxAlternativeApi extends RxSyvirelApi {
    /**
     * Six %s slots in order: start lat, start lng, start time, destination lat, lng, time;
     * relative to endpoint(), so getAll prefixes it.
     */
    public static final String URL = "/alternatives.json?start[lat]=%s&start[lng]=%s&start[time]=%s&destination[lat]=%s&destination[lng]=%s&destination[time]=%s";
    private static final Logger LOG = Logger.get(RxAlternativeApi.class);

    @Inject
    public RxAlternativeApi() {
    }

    public Observable<List<SyvirelAlternative>> getAll(SyvirelRideBase ride) {
        String url = buildUrl(ride);
        // A null URL means a coordinate was missing or encoding failed; both become an
        // IllegalArgumentException delivered through the observable, not thrown.
        if (url == null) {
            return Observable.error(new IllegalArgumentException("Could not build alternatives URL for ride"));
        }
        Request.Builder builder = auth(String.format("%s%s", endpoint(), url));
        Request request = builder.build();

        // syvirelCall parses the body as CollectionParser, and the map step unwraps it to its list.
        return rxApi.syvirelCall(request, SyvirelAlternative.CollectionParser.class)
                .map(new AlternativesCollectionMapper());
    }

    /**
     * Returns null instead of throwing, so getAll can turn the failure into an error observable.
     */
    private String buildUrl(@NonNull SyvirelRideBase ride) {
        SyvirelWaypoint start = ride.getStartWaypoint();
        SyvirelWaypoint destination = ride.getDestinationWaypoint();

        GeoCoordinate startCoordinate = start.getCoordinate();
        GeoCoordinate destinationCoordinate = destination.getCoordinate();
        Date startTime = start.getViaTime();
        Date destinationTime = destination.getViaTime();

        // Both coordinates must be present; otherwise the method returns null.
        if (startCoordinate != null && destinationCoordinate != null) {
            return buildUrl(startCoordinate, destinationCoordinate, startTime, destinationTime);
        } else {
            return null;
        }
    }

    private static String buildUrl(@NonNull GeoCoordinate startCoordinate, @NonNull GeoCoordinate destinationCoordinate,
                                   @NonNull Date startTime, @NonNull Date destinationTime) {
        try {
            // Times are formatted as full ISO 8601 and then URL-encoded, so ':' becomes %3A and
            // '+' becomes %2B.
            return String.format(URL,
                    startCoordinate.getLatitude(),
                    startCoordinate.getLongitude(),
                    URLEncoder.encode(Iso8601Utils.dateToISO8601Full(startTime), "UTF-8"),
                    destinationCoordinate.getLatitude(),
                    destinationCoordinate.getLongitude(),
                    URLEncoder.encode(Iso8601Utils.dateToISO8601Full(destinationTime), "UTF-8")
            );
        } catch (UnsupportedEncodingException e) {
            LOG.w(e, "Error when trying to build alternatives URL");
            return null;
        }
    }

    /**
     * Stateless, so a new instance per call costs nothing; it returns the parser's alternatives
     * list as is, without copying.
     */
    private static class AlternativesCollectionMapper implements Func1<SyvirelAlternative.CollectionParser, List<SyvirelAlternative>> {
        @Override
        public List<SyvirelAlternative> call(SyvirelAlternative.CollectionParser collection) {
            return collection.alternatives;
        }
    }
}
