/*
 * An action row holding the ride for the offer-short-ride layout. The ride is not part of the id,
 * so every instance shares one stable id.
 */
package org.syvirel.app.ride.detail.items;

import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelRideBase;

public class OfferShortRideItem extends RideDetailItem {

    public SyvirelRideBase ride;

    public OfferShortRideItem(final SyvirelRideBase ride) {
        super(R.layout.ride_detail_item_action_offer_short_ride);
        this.ride = ride;
    }

    @Override
    public long getItemId() {
        return createItemId(getClass(), "");
    }
}
