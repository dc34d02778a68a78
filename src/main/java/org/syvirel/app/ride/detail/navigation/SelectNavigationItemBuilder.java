/*
 * Turns a ride offer into the ordered row list for the navigation sheet. For each negotiated
 * match, it looks for the passenger's start and destination among that match's waypoints. When at
 * least one is found, it adds a passenger header followed by the waypoints found. It then appends
 * the owner's destination from the offer's own waypoints, under an own header. Passenger blocks
 * therefore come first, in match order, and the owner's destination comes last.
 */
package org.syvirel.app.ride.detail.navigation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.syvirel.base.data.SyvirelRideMatch;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.base.data.types.SyvirelRideMatchCategory;
import org.syvirel.base.data.types.SyvirelWaypointType;

public class SelectNavigationItemBuilder {

    public static List<SelectNavigationItem> build(@NonNull final SyvirelRideOffer offer) {

        final ArrayList<SelectNavigationItem> items = new ArrayList<>();

        // Only Negotiated matches contribute; matches in other categories are never read.
        for (final SyvirelRideMatch match : offer.getRideMatches(SyvirelRideMatchCategory.Negotiated)) {
            addPassengerWaypoints(items, match);
        }

        // Added after all passenger blocks so the owner's destination is always the final row when
        // present.
        addOwnDestination(items, offer);

        return items;
    }

    private static void addPassengerWaypoints(final List<SelectNavigationItem> items, final SyvirelRideMatch match) {

        final SelectNavigationItem.WaypointItem startWaypoint = waypointForPassenger(match, SyvirelWaypointType.Start);
        final SelectNavigationItem.WaypointItem destinationWaypoint = waypointForPassenger(match, SyvirelWaypointType.Destination);

        // A match with neither waypoint adds nothing, so no header ever appears without rows under
        // it.
        if (startWaypoint != null || destinationWaypoint != null) {
            // The order is header, then start, then destination. addNonNull drops whichever
            // waypoint is null, so a match with only a destination yields the header plus one row.
            addNonNull(items, new SelectNavigationItem.PassengerWaypointsHeaderItem(match.getFullIdent(), match.getRideSearchUser())
                    , startWaypoint, destinationWaypoint);
        }
    }

    @Nullable
    private static SelectNavigationItem.WaypointItem waypointForPassenger(@NonNull final SyvirelRideMatch match,
                                                                          @NonNull final SyvirelWaypointType waypointType) {
        // Without a search-user id, no waypoint can be attributed to the passenger, and the method
        // falls through to null.
        final String rideSearchUserId = match.getRideSearchUserId();
        if (!TextUtils.isEmpty(rideSearchUserId)) {
            for (final SyvirelWaypoint waypoint : match.getWaypoints()) {
                final String userIdent = waypoint.getUserIdent();
                // Both type and user ident must match. The first waypoint that satisfies both is
                // returned, and later duplicates are ignored; false marks it as a passenger
                // waypoint.
                if (waypointType == waypoint.getType() && rideSearchUserId.equals(userIdent)) {
                    return new SelectNavigationItem.WaypointItem(waypoint, false);
                }
            }
        }

        return null;
    }

    private static void addOwnDestination(final List<SelectNavigationItem> items, @NonNull final SyvirelRideOffer offer) {

        final String ownerId = offer.getOwnerId();
        // A null or empty owner id skips the section entirely, leaving no own header.
        if (!TextUtils.isEmpty(ownerId)) {
            for (final SyvirelWaypoint waypoint : offer.getWaypoints()) {
                // equals is called on the non-empty ownerId, so a waypoint with a null user ident
                // simply fails the test.
                if (ownerId.equals(waypoint.getUserIdent()) && waypoint.getType() == SyvirelWaypointType.Destination) {

                    items.add(new SelectNavigationItem.OwnWaypointsHeaderItem());
                    items.add(new SelectNavigationItem.WaypointItem(waypoint, true));

                    // Returning after the first hit keeps the own section to exactly one header
                    // and one destination.
                    return;
                }
            }
        }
    }

    /**
     * Varargs helper that appends the non-null items in argument order.
     */
    private static void addNonNull(@NonNull final List<SelectNavigationItem> items, SelectNavigationItem... newItems) {
        for (final SelectNavigationItem item : newItems) {
            if (item != null) {
                items.add(item);
            }
        }
    }
}
