/*
 * An action row holding the ride for the offer-recurring-ride layout. The ride does not enter the
 * id, so every instance has the same stable id.
 */
package org.syvirel.app.ride.detail.items;

import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelRideBase;

public class OfferRecurringRideItem extends RideDetailItem {

    public SyvirelRideBase ride;

    public OfferRecurringRideItem(final SyvirelRideBase ride) {
        super(R.layout.ride_detail_item_action_offer_recurring_ride);
        this.ride = ride;
    }

    @Override
    public long getItemId() {
        return createItemId(getClass(), "");
    }
}
