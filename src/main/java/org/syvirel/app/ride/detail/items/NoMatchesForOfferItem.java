/*
 * A fixed placeholder row using the no-matches-offer layout, with a constant id taken from its
 * class name alone.
 */
package org.syvirel.app.ride.detail.items;

import org.syvirel.app.R;

public class NoMatchesForOfferItem extends RideDetailItem {

    public NoMatchesForOfferItem() {
        super(R.layout.ride_detail_item_no_matches_offer);
    }

    @Override
    public long getItemId() {
        return createItemId(getClass(), "");
    }
}
