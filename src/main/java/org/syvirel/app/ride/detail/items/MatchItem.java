/*
 * A ride-detail row pairing a ride with one of its matches. The stable id is keyed on the match's
 * full ident only, so the row keeps its id while other match data changes.
 */
package org.syvirel.app.ride.detail.items;

import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideMatch;

public class MatchItem extends RideDetailItem {

    public SyvirelRideBase ride;
    public SyvirelRideMatch match;

    public MatchItem(final SyvirelRideBase ride, final SyvirelRideMatch match) {
        super(R.layout.ride_detail_item_match);
        this.ride = ride;
        this.match = match;
    }

    @Override
    public long getItemId() {
        return createItemId(getClass(), match.getFullIdent());
    }
}
