/*
 * Rebuilds a ride's waypoint list from a Google directions route and stores it on the ride. The
 * public updateRide entry point works out the via locations when none are given and then
 * doUpdateRide starts the list with the ride's start waypoint. addWaypoints then walks every step
 * of every leg, adding one waypoint per step end with running distance and time. The end of a leg
 * is replaced by the ride's destination or, for offers, by the next via location. Finally every
 * waypoint gets a consecutive track order and the list replaces the ride's waypoints.
 */
package org.syvirel.base.task.geo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.syvirel.base.data.SyvirelLocation;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.base.data.geo.GoogleGeoPointTO;
import org.syvirel.base.data.geo.GoogleRouteLegTO;
import org.syvirel.base.data.geo.GoogleRouteStepTO;
import org.syvirel.base.data.geo.GoogleRouteTO;
import org.syvirel.base.data.types.SyvirelRideType;
import org.syvirel.location.GeoCoordinate;
import org.syvirel.util.time.DateUtils;

public class RideRouteUpdater {

    /**
     * creates the waypoints for a ride based on the google route information and sets the result on the given ride.
     *
     * @param ride to update
     * @param route from google maps
     *
     * @return true if ride was updated, false otherwise
     */
    public static boolean updateRide(final GoogleRouteTO route, @NonNull final SyvirelRideBase ride) {
        // Passes null so the via locations are taken from the ride's own mandatory intermediate
        // waypoints.
        return updateRide(route, ride, null);
    }

    /**
     * creates the waypoints for a ride based on the google route information and sets the result on the given ride.
     *
     * @param ride   to update
     * @param route  from google maps
     * @param viaLocations pre-set viaLocations of ride
     *
     * @return true if ride was updated, false otherwise
     */
    public static boolean updateRide(final GoogleRouteTO route, @NonNull final SyvirelRideBase ride,
                                     @Nullable List<? extends SyvirelLocation> viaLocations) {
        // A null route returns false and leaves the ride untouched.
        boolean result = route != null;
        if (result) {
            if (viaLocations == null)  {
                viaLocations = retrieveViaLocationsFromAllLocations(ride.getAllWaypoints());
            }
            doUpdateRide(route, ride, viaLocations);
        }
        return result;

    }

    private static void doUpdateRide(@NonNull final GoogleRouteTO route, @NonNull final SyvirelRideBase ride,
                                     @Nullable final List<? extends SyvirelLocation> viaLocations) {
        // The ride's own start waypoint object is reused and reset to distance 0, time 0 and the
        // departure date.
        final SyvirelWaypoint startWaypoint = retrieveStartWaypoint(ride);

        final List<SyvirelWaypoint> waypoints = new ArrayList<>();
        waypoints.add(startWaypoint);

        addWaypoints(waypoints, route.getLegs(), ride, viaLocations);

        // Track orders are renumbered 0, 1, 2 and so on in list order, since reused via and
        // destination waypoints may carry their old numbers.
        int i = 0;
        for (final SyvirelWaypoint waypoint : waypoints) {
            waypoint.setTrackOrder(i++);
        }

        ride.setWaypoints(waypoints);
    }

    /**
     * Keeps only mandatory waypoints strictly between the first and last; lists of two or fewer
     * yield an empty list.
     */
    private static List<SyvirelLocation> retrieveViaLocationsFromAllLocations(@NonNull List<SyvirelWaypoint> allWaypoints) {
        final ArrayList<SyvirelLocation> viaLocations = new ArrayList<>();
        if (allWaypoints.size() > 2) {
            for (int wpIndex = 1; wpIndex < allWaypoints.size() - 1; wpIndex++) {
                final SyvirelWaypoint syvirelWaypoint = allWaypoints.get(wpIndex);
                if (syvirelWaypoint.isMandatory()) {
                    viaLocations.add(syvirelWaypoint);
                }
            }
        }
        return viaLocations;
    }

    /**
     * adds the end points of all route steps as waypoints.
     *
     * @param waypoints to be added to
     * @param googleRouteLegs to take the data from
     */
    private static void addWaypoints(List<SyvirelWaypoint> waypoints,
                                     List<GoogleRouteLegTO> googleRouteLegs,
                                     final SyvirelRideBase ride,
                                     final List<? extends SyvirelLocation> viaLocations) {
        // Running totals across all legs, so each waypoint holds its distance and seconds from the
        // start, not from the previous point.
        int totalDistance           = 0;
        int totalRelativeViaTime    = 0;

        int viaLocationIndex = 0;

        for (final GoogleRouteLegTO leg : googleRouteLegs) {
            for (final GoogleRouteStepTO step : leg.getSteps()) {
                totalDistance += step.getDistance();
                totalRelativeViaTime += step.getDuration();

                final GoogleGeoPointTO geoPoint = step.getEndLocation();
                final SyvirelWaypoint waypoint = new SyvirelWaypoint();

                waypoint.setCoordinate(new GeoCoordinate(geoPoint.getLatitude(), geoPoint.getLongitude()));
                waypoint.setMandatory(false);
                waypoint.setCoveredDistance(totalDistance);
                waypoint.setRelativeViaTime(totalRelativeViaTime);
                // Absolute time is the departure date plus the running seconds, for example 150 s
                // after a departure at 10:00:00 gives 10:02:30.
                waypoint.setViaTime(DateUtils.dateByAddingTimeIntervalInSeconds(ride.getDepartureDate(), waypoint.getRelativeViaTime()));

                // Example for an offer with one via location V: leg 1 steps of 500 m/60 s and 700
                // m/90 s, leg 2 one step of 1000 m/120 s, give start (0, 0), a plain point (500,
                // 60), V (1200, 150) and the destination (2200, 270).
                if (isLastStepInLeg(leg, step)) {
                    SyvirelRideType rideType = ride.getRideType();
                    switch (rideType) {
                        // For a search ride the end of every leg is replaced by the ride's
                        // destination waypoint.
                        case Search: {
                            SyvirelWaypoint destination = ride.getDestinationWaypoint();
                            overwriteTimeAndDistanceAndMakeMandatory(destination, waypoint);

                            waypoints.add(destination);
                            break;
                        }
                        case Offer: {
                            // if it is the last leg it is the ride destination
                            if (isLastLeg(googleRouteLegs, leg)) {
                                SyvirelWaypoint destination = ride.getDestinationWaypoint();
                                overwriteTimeAndDistanceAndMakeMandatory(destination, waypoint);

                                waypoints.add(destination);
                            } else {
                                // every other leg ends at the next via location, taken in order
                                final SyvirelWaypoint viaWaypoint = (SyvirelWaypoint) viaLocations.get(viaLocationIndex);
                                overwriteTimeAndDistanceAndMakeMandatory(viaWaypoint, waypoint);

                                waypoints.add(viaWaypoint);
                                viaLocationIndex++;
                            }
                            break;
                        }
                        default: {
                            // Any ride type other than Search and Offer throws.
                            throw new  UnsupportedOperationException();
                        }
                    }
                } else {
                    // Step ends inside a leg become non-mandatory route points.
                    waypoints.add(waypoint);
                }
            }
        }
    }

    /**
     * Copies the computed time and distance onto the ride's existing waypoint and marks it
     * mandatory, keeping that waypoint's other data.
     */
    private static void overwriteTimeAndDistanceAndMakeMandatory(final SyvirelWaypoint destination, final SyvirelWaypoint waypoint) {
        destination.setRelativeViaTime(waypoint.getRelativeViaTime());
        destination.setViaTime(waypoint.getViaTime());
        destination.setCoveredDistance(waypoint.getCoveredDistance());
        destination.setMandatory(true);
    }

    @NonNull
    private static SyvirelWaypoint retrieveStartWaypoint(@NonNull SyvirelRideBase ride) {
        final SyvirelWaypoint startWaypoint = ride.getStartWaypoint();

        startWaypoint.setCoveredDistance(0);
        startWaypoint.setRelativeViaTime(0);
        startWaypoint.setViaTime(ride.getDepartureDate());
        return startWaypoint;
    }

    private static boolean isLastLeg(final List<GoogleRouteLegTO> legs, final GoogleRouteLegTO leg) {
        // Compares by identity, so it works only with the very list the legs are iterated from.
        return leg == legs.get(legs.size() - 1);
    }

    private static boolean isLastStepInLeg(final GoogleRouteLegTO leg, final GoogleRouteStepTO step) {
        final List<GoogleRouteStepTO> steps = leg.getSteps();
        // A leg with a null or empty step list never reports a last step.
        return steps != null && steps.size() > 0 && step == steps.get(steps.size() - 1);
    }
}
