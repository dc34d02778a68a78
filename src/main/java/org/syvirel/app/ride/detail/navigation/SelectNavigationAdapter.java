/*
 * Feeds the navigation bottom sheet's RecyclerView with header and waypoint rows. The list arrives
 * through setItems. getItemViewType maps each item's concrete class to one of three int codes, and
 * onCreateViewHolder turns a code back into the matching holder. onBindViewHolder then hands the
 * item at the position to that holder's bindItem. Stable ids come from each item's own getItemId.
 * The bottom sheet supplies the context for inflation and is passed to waypoint holders so that
 * clicks can reach it.
 */
package org.syvirel.app.ride.detail.navigation;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.syvirel.app.R;
import org.syvirel.app.ride.detail.navigation.SelectNavigationItem.OwnWaypointsHeaderItem;
import org.syvirel.app.ride.detail.navigation.SelectNavigationItem.PassengerWaypointsHeaderItem;
import org.syvirel.app.ride.detail.navigation.SelectNavigationItem.WaypointItem;
import org.syvirel.app.ride.detail.navigation.SelectNavigationViewHolder.OwnWaypointsHeaderViewHolder;
import org.syvirel.app.ride.detail.navigation.SelectNavigationViewHolder.PassengerWaypointsHeaderViewHolder;
import org.syvirel.app.ride.detail.navigation.SelectNavigationViewHolder.WaypointViewHolder;

public class SelectNavigationAdapter extends RecyclerView.Adapter<SelectNavigationViewHolder> {

    /**
     * Private codes are used instead of layout ids because both header kinds share one layout.
     * They only need to be distinct and to agree between getItemViewType and onCreateViewHolder.
     */
    private static final int VIEWTYPE_PASSENGER_WAYPOINTS_HEADER = 1;
    private static final int VIEWTYPE_OWN_WAYPOINTS_HEADER = 2;
    private static final int VIEWTYPE_WAYPOINT = 3;

    /**
     * Starts empty, so getItemCount returns 0 before setItems. setItems replaces the reference
     * without copying, so later changes the caller makes to that list are what the adapter reads.
     */
    private List<SelectNavigationItem> items = new ArrayList<>();
    private SelectNavigationBottomSheet bottomSheet;

    public SelectNavigationAdapter(final SelectNavigationBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
        // With stable ids, the RecyclerView matches rows across notifyDataSetChanged by getItemId
        // rather than by position.
        setHasStableIds(true);
    }

    public void setItems(final List<SelectNavigationItem> items) {
        // A full refresh with no diffing, so every visible row is rebound.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        final SelectNavigationItem item = getItem(position);

        if (item instanceof PassengerWaypointsHeaderItem) {
            return VIEWTYPE_PASSENGER_WAYPOINTS_HEADER;
        } else if (item instanceof OwnWaypointsHeaderItem) {
            return VIEWTYPE_OWN_WAYPOINTS_HEADER;
        } else if (item instanceof WaypointItem) {
            return VIEWTYPE_WAYPOINT;
        } else {
            // An item of any other class throws here, before any holder is created for it.
            throw new IllegalArgumentException("Unknown type " + item.getClass());
        }
    }

    @Override
    public SelectNavigationViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        switch (viewType) {
            case VIEWTYPE_PASSENGER_WAYPOINTS_HEADER: {
                // Both header kinds inflate the same layout; the holder class decides what text it
                // shows.
                final View view = inflate(parent, R.layout.select_navigation_header_item);
                return new PassengerWaypointsHeaderViewHolder(view);
            }
            case VIEWTYPE_OWN_WAYPOINTS_HEADER: {
                final View view = inflate(parent, R.layout.select_navigation_header_item);
                return new OwnWaypointsHeaderViewHolder(view);
            }
            case VIEWTYPE_WAYPOINT: {
                final View view = inflate(parent, R.layout.select_navigation_waypoint_item);
                // Only waypoint holders receive the bottom sheet, which they need for click
                // forwarding and for the context that resolves subtext strings.
                return new WaypointViewHolder(view, bottomSheet);
            }
            default: {
                throw new IllegalArgumentException("viewtype " + viewType + " not known");
            }
        }
    }

    private View inflate(final ViewGroup parent, @LayoutRes final int layoutRes) {
        // Uses the bottom sheet's context, with attachToRoot false, so the parent supplies layout
        // params while the RecyclerView adds the view itself.
        return LayoutInflater.from(bottomSheet.getContext()).inflate(layoutRes, parent, false);
    }

    @Override
    public void onBindViewHolder(final SelectNavigationViewHolder holder, final int position) {
        // Each holder casts the item to the type its view type implies, so getItemViewType and
        // onCreateViewHolder must stay in step.
        holder.bindItem(getItem(position));
    }

    private SelectNavigationItem getItem(final int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(final int position) {
        // Delegates to the item's hashed id; ids should differ between items of one list for
        // stable-id matching to work.
        return items.get(position).getItemId();
    }
}
