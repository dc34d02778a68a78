/*
 * The ride-detail header row, holding the ride for the header layout. Its id has an empty suffix,
 * so it stays the same whichever ride is shown.
 */
package org.syvirel.app.ride.detail.items;

import android.support.annotation.NonNull;

import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelRideBase;

public class RideHeaderItem extends RideDetailItem {

    @NonNull
    public SyvirelRideBase ride;

    public RideHeaderItem(@NonNull final SyvirelRideBase ride) {
        super(R.layout.ride_detail_item_header);
        this.ride = ride;
    }

    @Override
    public long getItemId() {
        return createItemId(getClass(), "");
    }
}
