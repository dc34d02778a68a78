/*
 * A ride-detail row carrying a match id for the go-to-live-position layout. The id ignores
 * matchId, so every instance gets the same stable id.
 */
package org.syvirel.app.ride.detail.items;

import android.support.annotation.NonNull;

import org.syvirel.app.R;
import org.syvirel.util.SyvirelMatchId;

public class GoToLivePositionItem extends RideDetailItem {

    @NonNull
    public SyvirelMatchId matchId;

    public GoToLivePositionItem(@NonNull final SyvirelMatchId matchId) {
        super(R.layout.ride_detail_item_go_to_live_position);
        this.matchId = matchId;
    }

    @Override
    public long getItemId() {
        return createItemId(getClass(), "");
    }
}
