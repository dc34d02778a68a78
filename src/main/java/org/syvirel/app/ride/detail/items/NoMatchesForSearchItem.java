/*
 * A fixed placeholder row using the no-matches-search layout, with a constant id taken from its
 * class name alone.
 */
package org.syvirel.app.ride.detail.items;

import org.syvirel.app.R;

public class NoMatchesForSearchItem extends RideDetailItem {

    public NoMatchesForSearchItem() {
        super(R.layout.ride_detail_item_no_matches_search);
    }

    @Override
    public long getItemId() {
        return createItemId(getClass(), "");
    }
}
