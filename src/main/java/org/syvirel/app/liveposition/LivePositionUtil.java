/*
 * Builds introduction texts for the live-position screen from a ride match, using the other
 * party's first name when there is one and a generic string otherwise. Both methods fall back to
 * the generic text in the same cases: a null match, a null profile, or a null or empty first name.
 */
package org.syvirel.app.liveposition;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelRideMatch;
import org.syvirel.base.data.SyvirelUserProfile;

public class LivePositionUtil {

    @NonNull
    public static String getSearcherIntroText(@NonNull Context context, SyvirelRideMatch rideMatch) {
        if (rideMatch != null) {
            // The searcher's text names the offer user, and the name is passed twice to fill two
            // format arguments, whereas the offerer text passes it once.
            SyvirelUserProfile profile = rideMatch.getRideOfferUser();
            if (profile != null) {
                String firstname = profile.getFirstname();
                if (!TextUtils.isEmpty(firstname))
                    return String.format(context.getString(R.string.live_position_text_searcher_intro), firstname, firstname);
            }
        }

        return context.getString(R.string.live_position_text_searcher_intro_unknown);
    }

    @NonNull
    public static String getOffererIntroText(@NonNull Context context, SyvirelRideMatch rideMatch) {
        if (rideMatch != null) {
            // Same fallback chain as above, but reading the search user's profile instead of the
            // offer user's.
            SyvirelUserProfile profile = rideMatch.getRideSearchUser();
            if (profile != null) {
                String firstname = profile.getFirstname();
                if (!TextUtils.isEmpty(firstname))
                    return String.format(context.getString(R.string.live_position_text_offerer_intro), firstname);
            }
        }

        return context.getString(R.string.live_position_text_offerer_intro_unknown);
    }
}
