/*
 * A ride-detail row for one alternative, drawn with the alternative layout. Its stable id is built
 * from the class name and the alternative's type alone, so two alternatives of the same type
 * produce the same id.
 */
package org.syvirel.app.ride.detail.items;

import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelAlternative;

public class AlternativeItem extends RideDetailItem {

    public SyvirelAlternative alternative;

    public AlternativeItem(final SyvirelAlternative alternative) {
        super(R.layout.ride_detail_item_alternative);
        this.alternative = alternative;
    }

    @Override
    public long getItemId() {
        return createItemId(getClass(), alternative.getType());
    }
}
