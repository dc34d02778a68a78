/*
 * Base for the ride-detail list rows. Each subclass passes its layout resource, which is also
 * returned as its view type, and builds its stable id through createItemId.
 */
package org.syvirel.app.ride.detail.items;

import android.support.annotation.LayoutRes;

import org.syvirel.app.util.recycler.HasStableId;
import org.syvirel.util.HashUtil;

public abstract class RideDetailItem implements HasStableId {

    @LayoutRes
    private final int viewType;

    @LayoutRes
    public int getViewType() {
        return viewType;
    }

    protected RideDetailItem(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Hashes the class's simple name, a space and the suffix; an empty suffix gives "ExpiredItem "
     * for the expired row. The class name makes equal suffixes from different row kinds hash
     * different strings.
     */
    protected static long createItemId(Class<? extends RideDetailItem> itemClass, final String suffix) {
        return HashUtil.hash(itemClass.getSimpleName() + " " + suffix);
    }
}
