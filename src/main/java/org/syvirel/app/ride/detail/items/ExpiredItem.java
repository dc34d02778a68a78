/*
 * A fixed ride-detail row with the expired layout. Its id is constant because the suffix is always
 * empty.
 */
package org.syvirel.app.ride.detail.items;

import org.syvirel.app.R;

public class ExpiredItem extends RideDetailItem {

    public ExpiredItem() {
        super(R.layout.ride_detail_item_expired);
    }

    @Override
    public long getItemId() {
        return createItemId(getClass(), "");
    }
}
