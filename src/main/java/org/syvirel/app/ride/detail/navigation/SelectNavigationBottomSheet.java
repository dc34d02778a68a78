/*
 * A bottom-sheet dialog listing waypoints of a ride offer so one can be chosen for navigation.
 * newInstance serializes the offer with Gson into the fragment arguments. onCreate injects Gson
 * and reads the offer back. setupDialog builds the list view and fills the adapter from
 * SelectNavigationItemBuilder. A tap on a waypoint row returns through onWaypointClicked and is
 * forwarded to the host activity, which must implement Listener.
 */
package org.syvirel.app.ride.detail.navigation;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;

import javax.inject.Inject;

import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelWaypoint;

public class SelectNavigationBottomSheet extends BottomSheetDialogFragment {

    private static final String KEY_OFFER = "KEY_OFFER";

    @Inject
    Gson gson;

    private SelectNavigationAdapter adapter;
    private SyvirelRideOffer rideOffer;

    public static SelectNavigationBottomSheet newInstance(final Gson gson, final SyvirelRideOffer rideOffer) {

        final SelectNavigationBottomSheet fragment = new SelectNavigationBottomSheet();

        final Bundle bundle = new Bundle();
        // Keeping the offer as a string in the arguments lets the framework recreate the fragment
        // with the same offer; onCreate parses it back with the injected Gson.
        bundle.putString(KEY_OFFER, SyvirelRideOffer.ItemParser.serialize(gson, rideOffer));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Precondition: the host activity implements Listener, otherwise this cast throws
     * ClassCastException.
     */
    public void onWaypointClicked(@NonNull final SyvirelWaypoint waypoint) {
        ((Listener) getActivity()).onWaypointForNavigationChosen(waypoint);
    }


    public interface Listener {
        void onWaypointForNavigationChosen(@NonNull final SyvirelWaypoint waypoint);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before deserialization, because gson stays null until the component fills it.
        Syvirel.getComponent().inject(this);

        final Bundle args = getArguments();

        // Requires arguments set by newInstance; a fragment built directly has null arguments, and
        // this call would fail.
        final String serializedOffer = args.getString(KEY_OFFER);
        rideOffer = SyvirelRideOffer.ItemParser.deserialize(gson, serializedOffer);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // initViews must run before setItems because it is what creates the adapter; rideOffer is
        // already set from onCreate.
        super.setupDialog(dialog, style);

        initViews(dialog);
        adapter.setItems(SelectNavigationItemBuilder.build(rideOffer));
    }

    private void initViews(final Dialog dialog) {

        // Inflated with no parent because the dialog becomes the container through setContentView.
        final View contents = View.inflate(getContext(), R.layout.select_navigation, null);
        dialog.setContentView(contents);

        final RecyclerView list = (RecyclerView) contents.findViewById(R.id.select_navigation_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);

        // The adapter keeps this fragment for inflation context and for routing waypoint clicks
        // back to onWaypointClicked.
        adapter = new SelectNavigationAdapter(this);
        list.setAdapter(adapter);
    }
}
