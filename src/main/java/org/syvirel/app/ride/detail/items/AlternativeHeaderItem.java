/*
 * A ride-detail list row drawn with the alternative-header layout; its stable id depends only on
 * the premium flag, so the two flag values give two different ids.
 */
package org.syvirel.app.ride.detail.items;

import org.syvirel.app.R;

public class AlternativeHeaderItem extends RideDetailItem {

    public final boolean isPremium;

    public AlternativeHeaderItem(final boolean isPremium) {
        super(R.layout.ride_detail_item_alternative_header);
        this.isPremium = isPremium;
    }

    @Override
    public long getItemId() {
        return createItemId(getClass(), Boolean.toString(isPremium));
    }
}
