/*
 * Builds a Retrofit call for ride alternatives. getAll reads the ride's start and destination
 * waypoints, checks that both have a coordinate and a via time, and passes the latitude, longitude
 * and time of each to AlternativeService.
 */
package org.syvirel.api.alternatives;

import java.util.Date;

import org.syvirel.api.SyvirelApi;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.location.GeoCoordinate;

import retrofit2.Call;

public class AlternativeRepository {
    final private SyvirelApi api;

    public AlternativeRepository(SyvirelApi api) {
        this.api = api;
    }

    /**
     * Package-private, so only code in this package can request alternatives through this class.
     */
    Call<AlternativeService.SyvirelAlternativesEnvelope> getAll(SyvirelRideBase ride){
        SyvirelWaypoint start = ride.getStartWaypoint();
        SyvirelWaypoint destination = ride.getDestinationWaypoint();

        GeoCoordinate startCoordinate = start.getCoordinate();
        GeoCoordinate destinationCoordinate = destination.getCoordinate();
        Date startTime = start.getViaTime();
        Date destinationTime = destination.getViaTime();

        // All four values are required; any null throws IllegalArgumentException before a call is
        // built, so no request ever goes out with a missing field.
        if (startCoordinate == null || destinationCoordinate == null || startTime == null || destinationTime == null) {
            throw new IllegalArgumentException("required data is null");
        }

        // The call is returned unexecuted; the caller chooses whether to execute or enqueue it.
        return api.alternativeService().getAll(
                startCoordinate.getLatitude(),
                startCoordinate.getLongitude(),
                startTime,
                destinationCoordinate.getLatitude(),
                destinationCoordinate.getLongitude(),
                destinationTime
        );
    }
}
