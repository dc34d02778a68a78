package org.syvirel.app.util.recycler;

/**
 * Introduces the {@code itemId} property for using with
 * inherited {@link android.support.v7.widget.RecyclerView.Adapter}.
 *
 */
public interface HasStableId {

    /**
     * Return the stable id of the item.
     */
    long getItemId();

}
