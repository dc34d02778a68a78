/*
 * Adapts a list of history waypoints to RecyclerView rows for AllHistoryActivity. update() swaps
 * in a new list and redraws every row. Each bind wires three actions to the row: a tap goes to the
 * activity, a long press opens ConfirmDeleteHistoryItemDialog, and the favorite icon opens
 * CreateFavoriteDialog, each carrying that row's waypoint.
 */
package org.syvirel.app.location.history;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import org.syvirel.app.R;
import org.syvirel.app.location.favorites.CreateFavoriteDialog;
import org.syvirel.app.util.FragmentUtils;
import org.syvirel.base.data.SyvirelWaypoint;

public class AllHistoryAdapter extends RecyclerView.Adapter<AllHistoryAdapter.TwoLineRow> {

    /**
     * Host activity; it receives row taps and is the context the dialogs are shown in.
     */
    private AllHistoryActivity allHistoryActivity;

    /**
     * Starts empty so getItemCount returns 0 before the first update call.
     */
    @NonNull
    private List<SyvirelWaypoint> waypoints = Collections.emptyList();

    public AllHistoryAdapter(AllHistoryActivity allHistoryActivity) {

        this.allHistoryActivity = allHistoryActivity;
    }

    public void update(@NonNull List<SyvirelWaypoint> waypoints) {

        // The list is kept as given, not copied, and notifyDataSetChanged then rebinds all visible
        // rows.
        this.waypoints = waypoints;
        notifyDataSetChanged();
    }

    @Override
    public TwoLineRow onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_history_one_row, parent, false);
        return new TwoLineRow(itemView);
    }

    @Override
    public void onBindViewHolder(TwoLineRow holder, int position) {

        // Final so the anonymous listeners below can capture this row's waypoint.
        final SyvirelWaypoint waypoint = getItem(position);

        // Holders are recycled, so visibility and every listener are set again on each bind to
        // stop a reused row acting on an old waypoint.
        holder.root.setVisibility(View.VISIBLE);

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                allHistoryActivity.onWaypointClicked(waypoint);
            }
        });

        holder.root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                FragmentUtils.showDialogFragment(allHistoryActivity, ConfirmDeleteHistoryItemDialog.newInstance(waypoint));
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                return true;
            }
        });

        holder.line1.setText(waypoint.getTextPrimary());
        holder.line2.setText(waypoint.getTextSecondary());
        // Only the last row hides its separator; with 3 items, position 2 matches size 3 - 1 and
        // gets GONE.
        holder.separator.setVisibility(isLastItem(position) ? View.GONE : View.VISIBLE);

        holder.toFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentUtils.showDialogFragment(allHistoryActivity, CreateFavoriteDialog.newInstance(waypoint));
            }
        });
    }

    private SyvirelWaypoint getItem(int position) {

        return waypoints.get(position);
    }

    @Override
    public int getItemCount() {

        return waypoints.size();
    }

    private boolean isLastItem(int position) {

        // For an empty list this compares with -1, which no valid position equals.
        return position == waypoints.size() - 1;
    }

    /**
     * Caches the row's child views once, at holder creation, so binding avoids repeated
     * findViewById calls.
     */
    public static class TwoLineRow extends RecyclerView.ViewHolder {

        View root;
        TextView line1;
        TextView line2;
        View separator;
        View toFavorite;

        public TwoLineRow(View itemView) {

            super(itemView);

            root = itemView.findViewById(R.id.all_history_item_root);
            line1 = (TextView) itemView.findViewById(R.id.all_history_item_line_1);
            line2 = (TextView) itemView.findViewById(R.id.all_history_item_line_2);
            separator = itemView.findViewById(R.id.all_history_item_separator);
            toFavorite = itemView.findViewById(R.id.all_history_item_to_favorite_icon);
        }
    }
}
