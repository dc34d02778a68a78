/*
 * Row models for the navigation list: a passenger header, an own-destination header and a waypoint
 * row. Each computes its stable id by hashing its class's simple name, a space and a kind-specific
 * suffix. The adapter uses the concrete class to choose a view type and the id for stable-id
 * matching.
 */
package org.syvirel.app.ride.detail.navigation;

import android.support.annotation.NonNull;

import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.util.HashUtil;

abstract class SelectNavigationItem {

    private static long createItemId(final Class<? extends SelectNavigationItem> forClass, final String suffix) {
        return HashUtil.hash(forClass.getSimpleName() + " " + suffix);
    }

    public abstract long getItemId();

    static class PassengerWaypointsHeaderItem extends SelectNavigationItem {
        public String matchId;

        @Override
        public long getItemId() {
            // The suffix joins the match id and the passenger's ident, so the same passenger in
            // two matches gets two different header ids.
            return createItemId(getClass(), matchId + " "+ passenger.getFullIdent());
        }

        public SyvirelUserProfile passenger;

        public PassengerWaypointsHeaderItem(final String matchId, final SyvirelUserProfile passenger) {
            this.matchId = matchId;
            this.passenger = passenger;
        }
    }

    static class OwnWaypointsHeaderItem extends SelectNavigationItem {

        @Override
        public long getItemId() {
            // The empty suffix gives every own header the same id, which fits because the builder
            // adds at most one.
            return createItemId(getClass(), "");
        }
    }

    static class WaypointItem extends SelectNavigationItem {

        @Override
        public long getItemId() {
            // Uses the waypoint's hashCode, so the id follows whatever equality the waypoint class
            // defines; isOwn is not part of the id.
            return createItemId(getClass(), String.valueOf(waypoint.hashCode()));
        }

        @NonNull
        public SyvirelWaypoint waypoint;

        /**
         * True for the ride owner's destination and false for passenger waypoints; the holder
         * reads it to choose the destination subtext.
         */
        boolean isOwn;

        public WaypointItem(@NonNull final SyvirelWaypoint waypoint, boolean isOwn) {
            this.waypoint = waypoint;
            this.isOwn = isOwn;
        }
    }
}
