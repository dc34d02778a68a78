/*
 * A ride-detail row holding an offer id, plus a flag for whether the ride already started earlier,
 * for the start-sending-live-position layout. Neither value enters the stable id, so the id is
 * constant.
 */
package org.syvirel.app.ride.detail.items;

import android.support.annotation.NonNull;

import org.syvirel.app.R;

public class StartSendingLivePositionItem extends RideDetailItem {

    public boolean rideAlreadyStartedEarlier;

    @NonNull
    public String offerId;

    public StartSendingLivePositionItem(@NonNull String offerId, boolean rideAlreadyStartedEarlier) {
        super(R.layout.ride_detail_item_start_sending_live_position);
        this.offerId = offerId;
        this.rideAlreadyStartedEarlier = rideAlreadyStartedEarlier;
    }

    @Override
    public long getItemId() {
        return createItemId(getClass(), "");
    }
}
