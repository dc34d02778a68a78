package org.syvirel.app.util.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Abstract adapter for handling items with stable ids.
 *
 * @param <Item> Type of items
 * @param <VH> View Holder
 */
public abstract class StableRecyclerAdapter<Item extends HasStableId, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    /**
     * Starts as an empty list so getItemCount() returns 0 before the first update().
     */
    protected List<Item> items = Collections.emptyList();

    public StableRecyclerAdapter() {
        super();
        // Set in the constructor because stable ids cannot be switched once an observer is
        // registered.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Update list of items.
     */
    public void update(@NonNull List<Item> items) {
        // The list is kept by reference, so any later change to it needs another update() call.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Return the item at specified {@code position}.
     */
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids must be unique across all items.
        return getItem(position).getItemId();
    }

}
