/*
 * A match-category header fixed to the Suggested category that adds two flags about bad matches.
 * Its id appends both flags to the parent's suffix. For example, an owner, a non-bad header and a
 * ride with only bad matches give "Suggested true false true".
 */
package org.syvirel.app.ride.detail.items;

import org.syvirel.base.data.types.SyvirelRideMatchCategory;

public class SuggestedMatchCategoryHeaderItem extends MatchCategoryHeaderItem {

    public boolean isHeaderForBadMatches;
    public boolean rideHasOnlyBadMatches;

    public SuggestedMatchCategoryHeaderItem(boolean isUserOwner, boolean isHeaderForBadMatches, boolean rideHasOnlyBadMatches) {
        super(SyvirelRideMatchCategory.Suggested, isUserOwner);
        this.isHeaderForBadMatches = isHeaderForBadMatches;
        this.rideHasOnlyBadMatches = rideHasOnlyBadMatches;
    }

    @Override
    public long getItemId() {
        return createItemId(getClass(), matchCategory.name() +
                " " + isUserOwner + " " + isHeaderForBadMatches + " " + rideHasOnlyBadMatches);
    }
}
