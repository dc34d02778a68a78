/*
 * RecyclerView adapter that shows each favorite as a two-line row. update replaces the list with a
 * copy and redraws every row. Binding sets both text lines and hides the separator on the last
 * row. It forwards tap and long press on the row root to the FavoritesClickListener given to the
 * constructor.
 */
package org.syvirel.app.location.favorites;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelFavorite;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.TwoLineRow> {

    private final FavoritesClickListener clickListener;

    public FavoritesAdapter(FavoritesClickListener listener) {
        this.clickListener = listener; }

    /**
     * Starts as the immutable empty list, so no rows show before the first update; after that it
     * is an ArrayList owned by the adapter.
     */
    private List<SyvirelFavorite> favorites = Collections.emptyList();

    public void update(@Nullable List<SyvirelFavorite> favorites) {
        // Because of the copy, later changes to the caller's list only show after the next update,
        // and null counts as empty. notifyDataSetChanged rebinds every row, since no diff is
        // computed.
        this.favorites = favorites == null ? new ArrayList<SyvirelFavorite>() : new ArrayList<>(favorites);
        notifyDataSetChanged();
    }

    @Override public TwoLineRow onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.all_favorites_one_row, parent, false);
        return new TwoLineRow(v);
    }

    @Override public void onBindViewHolder(TwoLineRow holder, int position) {
        final SyvirelFavorite favorite = getItem(position);

        // Listeners are set again on each bind, because a recycled holder would otherwise keep the
        // favorite of the item it showed before.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                clickListener.onFavoriteClicked(favorite); } });
        holder.root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                clickListener.onFavoriteLongClicked(favorite);
                // Returning true consumes the long press, so the normal click does not fire as
                // well.
                return true;
            }});
        holder.line1.setText(favorite.getTextPrimary());
        holder.line2.setText(favorite.getTextSecondary());
        // With 3 favorites, positions 0 and 1 show a separator and position 2 does not. Visibility
        // is set in both cases because holders are reused.
        holder.separator.setVisibility(isLastItem(position) ? View.GONE : View.VISIBLE);
    }

    private SyvirelFavorite getItem(int position) {
        return favorites.get(position);
    }

    @Override public int getItemCount() {
        return favorites.size();
    }

    private boolean isLastItem(int position) {
        return position == favorites.size() - 1;
    }

    /**
     * Finds its views once per holder, so binding needs no findViewById calls.
     */
    public static class TwoLineRow extends RecyclerView.ViewHolder {
        View root;
        TextView line1;
        TextView line2;
        View separator;

        public TwoLineRow(View root) {
            super(root);
            this.root = root.findViewById(R.id.all_favorites_item_root);
            this.line1 = (TextView) root.findViewById(R.id.all_favorites_item_line_1);
            this.line2 = (TextView) root.findViewById(R.id.all_favorites_item_line_2);
            this.separator = root.findViewById(R.id.all_favorites_item_separator);
        }
    }
}
