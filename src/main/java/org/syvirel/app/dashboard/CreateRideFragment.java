/*
 * Runs a two-step location picker that ends by opening the ride creation screen. startPicking
 * fills a fresh State and launches SelectLocationActivity for the start, or for the destination
 * when a commuter ride can take the home location as its start. onActivityResult stores each
 * picked location in that State and moves to the next step. Once both ends are set,
 * startCreateRide builds a CreateRideInfo. The State is kept by retaining the fragment and is also
 * written to the saved instance state as JSON, so startPicking must run before any picker result
 * arrives.
 */
package org.syvirel.app.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;

import javax.inject.Inject;

import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.location.SelectLocationActivity;
import org.syvirel.app.location.SelectLocationInfo;
import org.syvirel.app.ride.CreateRideActivity;
import org.syvirel.app.ride.model.CreateRideInfo;
import org.syvirel.app.ride.util.CreateRideInfoUtil;
import org.syvirel.base.data.SyvirelLocation;
import org.syvirel.base.data.SyvirelLocationWrapper;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.preferences.SyvirelSharedPreferences;

public class CreateRideFragment extends Fragment {

	/**
	 * Each request code tells onActivityResult which of the two pickers returned, and so whether
	 * to fill start or destination.
	 */
	private static final int REQUEST_CODE_ENTER_START = 20;

	private static final int REQUEST_CODE_ENTER_DESTINATION = 21;

	private static final String KEY_STATE = "KEY_STATE";

	@Inject
	Gson gson;

	@Inject
	SyvirelSharedPreferences preferences;

	/**
	 * Stays null until startPicking runs or a saved copy is read back in onCreate.
	 */
	private State state;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before the restore below, because it uses the injected gson.
		Syvirel.getComponent().inject(this);
		setRetainInstance(true);

		if (savedInstanceState != null) {
			// Reads back the JSON written in onSaveInstanceState, so the flow can continue in a
			// new instance.
			state = gson.fromJson(savedInstanceState.getString(KEY_STATE), State.class);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_STATE, gson.toJson(state));
	}

	/**
	 * Starts the flow over with a new State each time, dropping any earlier picks.
	 */
	void startPicking(boolean asOffer, boolean commuterRide, @Nullable String analyticsFeature, View sharedElement) {
		state = new State();
		state.isOfferer = asOffer;
		state.isCommuter = commuterRide;
		state.analyticsFeature = analyticsFeature;

		// A commuter whose profile has a home location skips the start picker. The home becomes
		// the start, and the destination picker opens with the hint address_work.
		if (commuterRide) {
			SyvirelLocation homeLocation = loadHomeLocation();
			if (homeLocation != null) {
				state.start = SyvirelLocationWrapper.wrap(SyvirelWaypoint.createFrom(homeLocation));
				// state.destination is still null here because State was just created, so the
				// destination picker opens with no query.
				showDestinationPicker(state.destination);
				return;
			}
		}
		showStartPicker(state.start, sharedElement);
	}

	@Nullable
	private SyvirelLocation loadHomeLocation() {
		SyvirelUserProfile profile = preferences.getProfile();
		return profile != null ? profile.getHomeLocation() : null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_CODE_ENTER_START:
				if (resultCode == Activity.RESULT_OK) {
					state.start = SelectLocationActivity.readResult(gson, data);
					showDestinationPicker(state.destination);
				} else {
					state.start = null;
				}
				break;
			case REQUEST_CODE_ENTER_DESTINATION:
				if (resultCode == Activity.RESULT_OK) {
					state.destination = SelectLocationActivity.readResult(gson, data);
					startCreateRide();
				} else if (!state.isCommuter) {
					showStartPicker(state.start, null);
				}
				break;
			default:
				break;
		}
	}

	private void showStartPicker(SyvirelLocationWrapper previous, @Nullable View sharedElement) {
		SelectLocationInfo info = SelectLocationInfo.builder()
				.query(previous)
				.addressHint(state.isCommuter ? R.string.address_home : R.string.address_start)
				.analyticsFeature(state.analyticsFeature)
				.build();
		// The shared element, which may be null, drives the search bar transition into the picker.
		// A picker reopened from onActivityResult passes null.
		startActivityForResult(SelectLocationActivity.createIntent(getContext(), info), REQUEST_CODE_ENTER_START,
				SelectLocationActivity.createSearchBarTransition(getActivity(), sharedElement));
	}

	private void showDestinationPicker(SyvirelLocationWrapper previous) {
		SelectLocationInfo info = SelectLocationInfo.builder()
				.query(previous)
				.addressHint(state.isCommuter ? R.string.address_work : R.string.address_destination)
				.analyticsFeature(state.analyticsFeature)
				.build();
		startActivityForResult(SelectLocationActivity.createIntent(getActivity(), info), REQUEST_CODE_ENTER_DESTINATION);
	}

	private void startCreateRide() {
		// Both ends are needed before a ride can be built, and the picker results normally fill
		// them in order.
		if (state.start == null || state.destination == null) {
			throw new IllegalArgumentException("start or destination null");
		}
		final CreateRideInfo rideInfo;
		// Commuter rides take their info from CreateRideInfoUtil, which also gets the offerer
		// flag. Other rides carry only start and destination.
		if (state.isCommuter) {
			rideInfo = CreateRideInfoUtil.createCommuterInfo(getActivity(), state.isOfferer, state.start,
					state.destination).build();
		} else {
			rideInfo = CreateRideInfo.builder()
					.start(state.start)
					.destination(state.destination)
					.build();
		}
		startActivity(CreateRideActivity.createIntent(getActivity(), rideInfo));
	}

	/**
	 * Holds all flow data in plain fields so that Gson can turn it to JSON and back.
	 */
	private static class State {

		boolean isOfferer = false;

		boolean isCommuter = false;

		@Nullable
		String analyticsFeature;

		@Nullable
		SyvirelLocationWrapper start;

		@Nullable
		SyvirelLocationWrapper destination;
	}
}
