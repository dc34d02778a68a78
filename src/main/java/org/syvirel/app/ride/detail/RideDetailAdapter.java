/*
 * Shows a ride's detail screen as a RecyclerView list of RideDetailItem rows. Each item reports a
 * layout resource id as its view type. onCreateViewHolder inflates that layout and picks the
 * matching holder subclass, and onBindViewHolder passes the item at that position to the holder's
 * bindItem. Every holder gets the activity passed in at construction, and update replaces the
 * whole list at once.
 */
package org.syvirel.app.ride.detail;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.syvirel.app.R;
import org.syvirel.app.ride.detail.items.RideDetailItem;
import org.syvirel.app.util.recycler.StableRecyclerAdapter;

public class RideDetailAdapter extends StableRecyclerAdapter<RideDetailItem, RideDetailItemViewHolder> {

    /**
     * Serves as the inflation context and is handed to every view holder created below.
     */
    private RideDetailActivity activity;

    public RideDetailAdapter(RideDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(@NonNull List<RideDetailItem> items) {
        // The given list is stored as is and every row is redrawn, with no per-item change
        // notifications; an empty list simply shows no rows.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    @LayoutRes
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so the same id later drives both inflation and
        // the switch in onCreateViewHolder.
        return getItem(position).getViewType();
    }

    @Override
    public RideDetailItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(viewType, parent, false);

        switch (viewType) {
            case R.layout.ride_detail_item_header:
                return new RideDetailItemViewHolder.RideHeaderViewHolder(view, activity);
            case R.layout.ride_detail_item_alternative_header:
                return new RideDetailItemViewHolder.AlternativeHeaderViewHolder(view, activity);
            case R.layout.ride_detail_item_alternative:
                return new RideDetailItemViewHolder.AlternativeViewHolder(view, activity);
            case R.layout.ride_detail_item_expired:
                return new RideDetailItemViewHolder.ExpiredViewHolder(view, activity);
            case R.layout.ride_detail_item_match:
                return new RideDetailItemViewHolder.MatchViewHolder(view, activity);
            case R.layout.ride_detail_item_match_category_header:
                return new RideDetailItemViewHolder.MatchCategoryHeaderViewHolder(view, activity);
            // The offer and search no-matches layouts share one holder class; only the inflated
            // layout differs.
            case R.layout.ride_detail_item_no_matches_offer:
                return new RideDetailItemViewHolder.NoMatchesViewHolder(view, activity);
            case R.layout.ride_detail_item_no_matches_search:
                return new RideDetailItemViewHolder.NoMatchesViewHolder(view, activity);
            case R.layout.ride_detail_item_action_offer_short_ride:
                return new RideDetailItemViewHolder.OfferShortRideViewHolder(view, activity);
            case R.layout.ride_detail_item_action_offer_recurring_ride:
                return new RideDetailItemViewHolder.OfferRecurringRideViewHolder(view, activity);
            case R.layout.ride_detail_item_start_sending_live_position:
                return new RideDetailItemViewHolder.StartSendingLivePositionViewHolder(view, activity);
            case R.layout.ride_detail_item_go_to_live_position:
                return new RideDetailItemViewHolder.GoToLivePositionViewHolder(view, activity);
            // A layout id with no case here fails as soon as a row of that type is first created.
            default:
                throw new IllegalArgumentException("viewtype " + viewType + " not known");
        }
    }

    @Override
    @SuppressWarnings("ResourceType")
    public void onBindViewHolder(RideDetailItemViewHolder holder, int position) {
        holder.bindItem(getItem(position));
    }
}
