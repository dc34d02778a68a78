package org.syvirel.app.ride;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;

import javax.inject.Inject;

import org.syvirel.api.ride.UpdateRideTask;
import org.syvirel.api.ride.offer.RideOfferApi;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.location.SelectLocationActivity;
import org.syvirel.app.location.SelectLocationInfo;
import org.syvirel.app.ride.dialog.SelectUpdateBehaviorDialog;
import org.syvirel.app.ride.model.OfferDetails;
import org.syvirel.app.ride.util.RideUtil;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.app.util.FragmentUtils;
import org.syvirel.base.data.SyvirelLocationWrapper;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.types.SyvirelRideUpdateBehavior;

/**
 * Activity for editing a RideOffer.
 */
public class EditRideOfferActivity extends EditRideActivity {

	@Inject RideOfferApi rideOfferApi;

	/**
	 * The ride id is stored under "KEY_RIDE_ID", which loadRideAsync reads back from the intent.
	 */
	public static Intent createIntent(Context context, String rideId) {
		return new Intent(context, EditRideOfferActivity.class)
			.putExtra("KEY_RIDE_ID", rideId);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection comes first because loadSavedRide needs gson and loadRideAsync needs
		// rideOfferApi.
		Syvirel.getComponent().inject(this);

		setContentView(R.layout.ride_edit);
		ActivityUtil.setToolbar(this);

		initActivity(savedInstanceState);
	}

	@Override
	protected void loadSavedRide(@Nullable Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Restores the ride that saveRide stored as JSON. On first creation there is no bundle
			// and the ride field is left untouched.
			ride = SyvirelRideOffer.ItemParser.deserialize(gson, savedInstanceState.getString("KEY_RIDE"));
		}
	}

	@Override
	protected void loadRideAsync() {
		rideId = getIntent().getStringExtra("KEY_RIDE_ID");
		// The call id is kept so that the GetRideOfferEvent handler ignores results of other
		// requests.
		callIdGet = rideOfferApi.get(rideId);

		showOrHideLoadingUi();
	}

	@Override
	protected void initDetailsFragment(@Nullable Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			// setup detailsFragment only on first creation - otherwise we use the restored one
			OfferDetailsFragment detailsFragment = new OfferDetailsFragment();
			detailsFragment.setArguments(OfferDetailsFragment.createArguments(OfferDetails.fromRideOffer(getRide())));

			FragmentUtils.addFragment(this, R.id.fragment_container, detailsFragment);
		}
	}

	@Override
	protected OfferDetailsFragment findDetailsFragment() {
		// This cast holds as long as initDetailsFragment only ever adds an OfferDetailsFragment to
		// the container.
		return (OfferDetailsFragment) super.findDetailsFragment();
	}

	@Override
	public SyvirelRideOffer getRide() {
		return (SyvirelRideOffer) super.getRide();
	}

	@Override
	protected void refreshDepartureLabel() {
		rideDepartureLabel.setText(R.string.ride_edit_departure_label_offer);
	}

	@Override
	protected void updateRideFromDetails() {
		SyvirelRideOffer ride = getRide();
		if (ride != null) {
			OfferDetails details = findDetailsFragment().getDetails();
			RideUtil.updateRideOffer(ride, details);
		}
	}

	@Override
	protected void onClickSubmit() {
		// Form values must be copied into the ride before the recurrence check and before sending.
		updateRideFromDetails();
		SyvirelRideOffer ride = getRide();
		if (ride != null) {
			// A recurring offer first asks how the change applies. onUpdateBehaviorSelected then
			// stores the answer and sends the update.
			if (ride.isRecurring()) {
				showDialog(SelectUpdateBehaviorDialog.newInstance(true));
			} else {
				doExecuteUpdate();
			}
		}
	}

	@Override
	protected void saveRide(Bundle savedInstanceState) {
		savedInstanceState.putString("KEY_RIDE_ID", rideId);
		savedInstanceState.putString("KEY_RIDE", SyvirelRideOffer.ItemParser.serialize(gson, getRide()));
	}

	@Override
	protected void showSelectLocationForStart() {
		if (ride != null) {
			// Request code 1 means start and 2 means destination. Result handling must use the
			// same codes.
			startActivityForResult(SelectLocationActivity.createIntent(this, SelectLocationInfo.builder()
					.query(SyvirelLocationWrapper.wrap(ride.getStartWaypoint()))
					.addressHint(R.string.address_start)
					.build()), 1);
		}
	}

	@Override
	protected void showSelectLocationForDestination() {
		if (ride != null) {
			startActivityForResult(SelectLocationActivity.createIntent(this, SelectLocationInfo.builder()
				.query(SyvirelLocationWrapper.wrap(ride.getDestinationWaypoint()))
				.addressHint(R.string.address_destination)
				.build()), 2);
		}
	}

	@Override
	public void onUpdateBehaviorSelected(SyvirelRideUpdateBehavior behavior) {
		SyvirelRideOffer ride = getRide();
		if (ride != null) {
			ride.setUpdateBehavior(behavior);
			doExecuteUpdate();
		}
	}

	private void doExecuteUpdate() {
		SyvirelRideOffer ride = getRide();
		if (ride != null) {
			// Only the waypointsChanged flag tells the API whether start or destination were
			// edited.
			rideOfferApi.update(ride, waypointsChanged);
			showOrHideLoadingUi();
		}
	}

	// region API Event Callbacks

	@SuppressWarnings("UnusedDeclaration")
	public void onEventMainThread(UpdateRideTask.UpdateResultEvent event) {
		onUpdateRideTaskFinished(event);
	}

	@SuppressWarnings("UnusedDeclaration")
	public void onEventMainThread(RideOfferApi.GetRideOfferEvent event) {
		// Results from other get calls are dropped.
		if (event.getCallId().equals(callIdGet)) {
			// This runs on both success and error, because the call has finished either way.
			showOrHideLoadingUi();
			if (event.isError()) {
				Snackbar.make(start, event.getError().getMessage(), Snackbar.LENGTH_LONG).show();
			} else {
				setStrippedRide(event.getData());
				// The form is rebuilt from the loaded ride, replacing any values set from the
				// earlier state.
				findDetailsFragment().setDetails(OfferDetails.fromRideOffer(getRide()));
				refreshViews();
			}
		}
	}

	@Override
	protected void refreshViewsEnabledState() {
		OfferDetailsFragment details = findDetailsFragment();
		if (details != null) {
			details.refreshViewsEnabledState();
		}
	}
	// endregion

	@Override
	public boolean isLoading() {
		// The screen counts as loading while either the get call or the update call is still
		// running.
		return dataManager.stillRunning(callIdGet, UpdateRideTask.CALL_ID_UPDATE);
	}

	@Override
	public String getAnalyticsPageURL() {
		return "/rides/rideoffer/edit";
	}
}
