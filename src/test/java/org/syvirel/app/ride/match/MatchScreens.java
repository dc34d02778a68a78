package org.syvirel.app.ride.match;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.syvirel.app.R;
import org.syvirel.app.ride.detail.RideDetailActivity;
import org.syvirel.testing.MatchSetup;
import org.syvirel.testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ride screen of the app user's ride, and the screens it opens.
 */
final class MatchScreens {

    private MatchScreens() {
    }

    static RideDetailActivity openRide(MatchSetup setup) {
        return Robolectric.buildActivity(RideDetailActivity.class,
                RideDetailActivity.createIntent(RuntimeEnvironment.getApplication(), setup.appRideId())).setup().get();
    }

    /** Taps the view on the activity and starts the activity it opens, which must be of this type. */
    static <T extends Activity> T follow(Activity from, int viewId, Class<T> type) {
        Screens.waitForView(from, viewId).performClick();
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(type, opened).setup().get();
    }

    /** Opens the match the way a user does: from the ride screen. */
    static RideMatchActivity openMatchFromRide(MatchSetup setup) {
        return follow(openRide(setup), R.id.ride_detail_item_match_root, RideMatchActivity.class);
    }

    static RecyclerView list(RideMatchActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.ride_match_list);
    }
}
