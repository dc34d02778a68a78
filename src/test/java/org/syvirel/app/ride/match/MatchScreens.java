package org.syvirel.app.ride.match;

import android.support.v7.widget.RecyclerView;

import org.syvirel.app.R;
import org.syvirel.testing.MatchSetup;
import org.syvirel.testing.Screens;

/**
 * The match screen, opened the way a user does: from the ride screen.
 */
final class MatchScreens {

    private MatchScreens() {
    }

    static RideMatchActivity openMatchFromRide(MatchSetup setup) {
        return Screens.follow(Screens.openRide(setup), R.id.ride_detail_item_match_root, RideMatchActivity.class);
    }

    static RecyclerView list(RideMatchActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.ride_match_list);
    }
}
