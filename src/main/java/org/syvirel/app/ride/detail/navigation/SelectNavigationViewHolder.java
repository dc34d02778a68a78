/*
 * View holders for the navigation list, one per row kind, sharing the bindItem entry point that
 * the adapter calls with the item at the bound position. Each holder finds its views once in its
 * constructor and casts the bound item to the type its view type implies. The waypoint holder
 * keeps its current item, so its single click listener reports whichever waypoint is bound at the
 * time of the tap. The passenger header formats the passenger's name, and the own header sets
 * fixed text at creation.
 */
package org.syvirel.app.ride.detail.navigation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.syvirel.app.R;
import org.syvirel.app.ride.detail.navigation.SelectNavigationItem.PassengerWaypointsHeaderItem;
import org.syvirel.app.ride.detail.navigation.SelectNavigationItem.WaypointItem;
import org.syvirel.base.data.types.SyvirelWaypointType;

public abstract class SelectNavigationViewHolder extends RecyclerView.ViewHolder {

    public SelectNavigationViewHolder(final View itemView) {
        super(itemView);
    }

    /**
     * Callers must pass the item class matching the holder; otherwise the subclass cast throws
     * ClassCastException.
     */
    public abstract void bindItem(@NonNull final SelectNavigationItem item);

    public static class WaypointViewHolder extends SelectNavigationViewHolder {

        public View root;
        public TextView text;
        public TextView subtext;
        public SelectNavigationBottomSheet bottomSheet;

        /**
         * Replaced on every bind, so a recycled holder reports its latest item when clicked. It is
         * null only before the first bind, which the click handler checks.
         */
        private WaypointItem waypointItem;

        public WaypointViewHolder(final View itemView, SelectNavigationBottomSheet bottomSheet) {
            super(itemView);
            this.bottomSheet = bottomSheet;
            initViews(itemView);
        }

        private void initViews(final View itemView) {
            root = itemView.findViewById(R.id.select_navigation_waypoint_root);
            // The listener is set once per holder and reads waypointItem at click time rather than
            // capturing an item.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (waypointItem != null) {
                        bottomSheet.onWaypointClicked(waypointItem.waypoint);
                    }
                }
            });

            text = (TextView) itemView.findViewById(R.id.select_navigation_waypoint_text);
            subtext = (TextView) itemView.findViewById(R.id.select_navigation_waypoint_subtext);
        }

        @Override
        public void bindItem(@NonNull SelectNavigationItem item) {
            waypointItem = (WaypointItem) item;
            text.setText(waypointItem.waypoint.getTextFull());
            // Strings are resolved with the bottom sheet's context, which is why the holder keeps
            // a reference to it.
            subtext.setText(retrieveSubText(bottomSheet.getContext(), waypointItem));
        }

        @NonNull
        private static String retrieveSubText(final Context context, final WaypointItem waypointItem) {
            // Start always maps to the passenger-start text. Destination splits on isOwn: the
            // owner's destination reads as route end, and a passenger's as passenger end.
            final SyvirelWaypointType type = waypointItem.waypoint.getType();
            switch (type) {
                case Start:
                    return context.getString(R.string.select_navigation_passenger_start);

                case Destination:
                    if (waypointItem.isOwn) {
                        return context.getString(R.string.select_navigation_route_end);
                    }
                    return context.getString(R.string.select_navigation_passenger_end);

                // Any other waypoint type gets an empty subtext, which keeps the return non-null.
                default:
                    return "";
            }
        }
    }

    public static class PassengerWaypointsHeaderViewHolder extends SelectNavigationViewHolder {

        private TextView text;

        public PassengerWaypointsHeaderViewHolder(final View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(final View itemView) {
            text = (TextView) itemView.findViewById(R.id.select_navigation_header_text);
        }

        @Override
        public void bindItem(@NonNull SelectNavigationItem item) {
            final PassengerWaypointsHeaderItem headerItem = (PassengerWaypointsHeaderItem) item;
            // Fills the passenger's full name into the header format string, resolved through the
            // TextView's own context.
            text.setText(text.getContext().getString(R.string.select_navigation_header_passenger, headerItem.passenger.getFullName()));
        }
    }

    public static class OwnWaypointsHeaderViewHolder extends SelectNavigationViewHolder {

        public OwnWaypointsHeaderViewHolder(final View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(final View itemView) {
            final TextView textView = (TextView) itemView.findViewById(R.id.select_navigation_header_text);
            // This header carries no data, so its text is set once at creation.
            textView.setText(R.string.select_navigation_own_destinations);
        }

        /**
         * Nothing to bind; recycling keeps the fixed text set in initViews.
         */
        @Override
        public void bindItem(@NonNull SelectNavigationItem item) {

        }
    }
}
