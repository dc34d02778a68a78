/*
 * A header row for one ride match category that also records whether the user owns the ride. Both
 * values feed the stable id. For example, the Suggested category with an owner hashes the suffix
 * "Suggested true".
 */
package org.syvirel.app.ride.detail.items;

import android.support.annotation.NonNull;

import org.syvirel.app.R;
import org.syvirel.base.data.types.SyvirelRideMatchCategory;

public class MatchCategoryHeaderItem extends RideDetailItem {

    @NonNull
    public SyvirelRideMatchCategory matchCategory;

    public final boolean isUserOwner;

    public MatchCategoryHeaderItem(@NonNull final SyvirelRideMatchCategory matchCategory, boolean isUserOwner) {
        super(R.layout.ride_detail_item_match_category_header);
        this.matchCategory = matchCategory;
        this.isUserOwner = isUserOwner;
    }

    @Override
    public long getItemId() {
        return createItemId(getClass(), matchCategory.name() + " " + isUserOwner);
    }
}
