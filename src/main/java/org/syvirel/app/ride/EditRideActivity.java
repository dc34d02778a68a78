package org.syvirel.app.ride;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.Date;

import javax.inject.Inject;

import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.ride.UpdateRideTask;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.location.SelectLocationActivity;
import org.syvirel.app.ride.dialog.SelectUpdateBehaviorDialog;
import org.syvirel.app.ride.view.Loadable;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.base.data.SyvirelLocationWrapper;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.util.ViewUtil;
import org.syvirel.util.time.DateFormatUtils;
import org.syvirel.util.time.DatePickerFragment;
import org.syvirel.util.time.TimePickerFragment;

/**
 * Base of the screens that edit an own offer or search: start, destination, departure and the
 * details of the ride type. The ride is loaded by id, edited in place, and sent through
 * UpdateRideTask; the screen then finishes with the ride's id under KEY_UPDATED_RIDE_ID.
 * Subclasses inject themselves in onCreate and then call initActivity.
 */
public abstract class EditRideActivity extends SyvirelActivity implements Loadable, SelectUpdateBehaviorDialog.Listener, DatePickerFragment.Listener, TimePickerFragment.Listener {

	public static final String KEY_UPDATED_RIDE_ID = "KEY_UPDATED_RIDE_ID";

	private static final String KEY_WAYPOINTS_CHANGED = "KEY_WAYPOINTS_CHANGED";

	/**
	 * The subclasses start the location picker with 1 for the start and 2 for the destination.
	 */
	private static final int REQUEST_CODE_START = 1;
	private static final int REQUEST_CODE_DESTINATION = 2;
	private static final int REQUEST_CODE_DATE = 3;
	private static final int REQUEST_CODE_TIME = 4;

	@Inject Gson gson;
	@Inject EventBus eventBus;
	@Inject LoadingOverlayHelper loadingOverlayHelper;
	@Inject SyvirelDataManager dataManager;

	@Nullable protected SyvirelRideBase ride;
	protected String rideId;
	protected CallId callIdGet;
	/**
	 * Set once start or destination was edited, so the update recomputes the route.
	 */
	protected boolean waypointsChanged;

	protected TextView start;
	protected TextView destination;
	protected TextView rideDepartureLabel;
	protected TextView departureDate;
	protected TextView departureTime;
	protected View submit;

	protected abstract void loadSavedRide(@Nullable Bundle savedInstanceState);

	protected abstract void loadRideAsync();

	protected abstract void initDetailsFragment(@Nullable Bundle savedInstanceState);

	protected abstract void refreshDepartureLabel();

	/**
	 * Copies the details form into the ride.
	 */
	protected abstract void updateRideFromDetails();

	protected abstract void onClickSubmit();

	protected abstract void saveRide(Bundle savedInstanceState);

	protected abstract void showSelectLocationForStart();

	protected abstract void showSelectLocationForDestination();

	/**
	 * Enables or disables the details form.
	 */
	protected abstract void refreshViewsEnabledState();

	/**
	 * Called from the subclass's onCreate after injection and setContentView.
	 */
	protected void initActivity(@Nullable Bundle savedInstanceState) {
		loadingOverlayHelper.setView(findViewById(R.id.loading_progressbar));

		start = (TextView) findViewById(R.id.start);
		destination = (TextView) findViewById(R.id.destination);
		rideDepartureLabel = (TextView) findViewById(R.id.ride_depart_label);
		departureDate = (TextView) findViewById(R.id.ride_depart_date);
		departureTime = (TextView) findViewById(R.id.ride_depart_time);
		submit = findViewById(R.id.submit);

		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSelectLocationForStart();
			}
		});
		destination.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSelectLocationForDestination();
			}
		});
		departureDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ride != null) {
					DatePickerFragment fragment = new DatePickerFragment();
					fragment.setArguments(DatePickerFragment.createArguments(ride.getDepartureDate(), true, REQUEST_CODE_DATE));
					showDialog(fragment);
				}
			}
		});
		departureTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ride != null) {
					TimePickerFragment fragment = new TimePickerFragment();
					fragment.setArguments(TimePickerFragment.createArguments(ride.getDepartureDate(), REQUEST_CODE_TIME));
					showDialog(fragment);
				}
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickSubmit();
			}
		});

		if (savedInstanceState != null) {
			rideId = savedInstanceState.getString("KEY_RIDE_ID");
			waypointsChanged = savedInstanceState.getBoolean(KEY_WAYPOINTS_CHANGED);
		}
		// Registered before the ride is asked for, whose answer may come before onStart.
		eventBus.register(this);
		loadSavedRide(savedInstanceState);
		// A ride still loading when the screen was recreated is asked for again.
		if (ride == null) {
			loadRideAsync();
		}
		initDetailsFragment(savedInstanceState);
		refreshViews();
	}

	@Override
	protected void onDestroy() {
		eventBus.unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (ride != null) {
			updateRideFromDetails();
			saveRide(outState);
		}
		outState.putBoolean(KEY_WAYPOINTS_CHANGED, waypointsChanged);
	}

	@Nullable
	public SyvirelRideBase getRide() {
		return ride;
	}

	/**
	 * Keeps the loaded ride without its matches and owner, which an update neither needs nor sends.
	 */
	protected void setStrippedRide(@Nullable SyvirelRideBase ride) {
		if (ride != null) {
			ride.clearMatches();
			ride.clearOwner();
		}
		this.ride = ride;
	}

	protected Fragment findDetailsFragment() {
		return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	protected void refreshViews() {
		if (start == null) {
			return;
		}
		SyvirelRideBase ride = this.ride;
		SyvirelWaypoint startWaypoint = ride != null ? ride.getStartWaypoint() : null;
		SyvirelWaypoint destinationWaypoint = ride != null ? ride.getDestinationWaypoint() : null;
		start.setText(startWaypoint != null ? startWaypoint.getTextFull() : "");
		destination.setText(destinationWaypoint != null ? destinationWaypoint.getTextFull() : "");

		Date departure = ride != null ? ride.getDepartureDate() : null;
		if (departure != null) {
			departureDate.setText(DateFormatUtils.textDateShort(this, departure));
			departureTime.setText(DateFormatUtils.textDaytime(this, departure));
		} else {
			departureDate.setText(R.string.ride_date_label);
			departureTime.setText(R.string.ride_time_label);
		}
		// A recurring ride departs on its weekdays, so only the time of day is edited.
		departureDate.setVisibility(ride != null && ride.isRecurring() ? View.GONE : View.VISIBLE);
		refreshDepartureLabel();
		showOrHideLoadingUi();
	}

	/**
	 * @return whether the screen is loading
	 */
	protected boolean showOrHideLoadingUi() {
		boolean loading = isLoading();
		loadingOverlayHelper.setLoading(loading);
		if (start != null) {
			ViewUtil.setEnabled(!loading && ride != null, start, destination, departureDate, departureTime, submit);
		}
		refreshViewsEnabledState();
		return loading;
	}

	protected void onUpdateRideTaskFinished(UpdateRideTask.UpdateResultEvent event) {
		showOrHideLoadingUi();
		if (event.isSuccessful()) {
			String updatedId = event.getNewRideId() != null ? event.getNewRideId() : rideId;
			setResult(RESULT_OK, new Intent().putExtra(KEY_UPDATED_RIDE_ID, updatedId));
			finish();
		} else {
			Snackbar.make(start, getString(R.string.ride_edit_error_update, event.getError()), Snackbar.LENGTH_LONG).show();
		}
	}

	/**
	 * UpdateRideTask reports a failure outside the HTTP call (say the route) as a plain message.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(String error) {
		showOrHideLoadingUi();
		Snackbar.make(start, getString(R.string.ride_edit_error_update, error), Snackbar.LENGTH_LONG).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null || ride == null) {
			return;
		}
		SyvirelLocationWrapper location = SelectLocationActivity.readResult(gson, data);
		if (location == null) {
			return;
		}
		switch (requestCode) {
			case REQUEST_CODE_START:
				ride.setStartWaypoint(location.getAsWaypoint());
				waypointsChanged = true;
				break;
			case REQUEST_CODE_DESTINATION:
				ride.setDestinationWaypoint(location.getAsWaypoint());
				waypointsChanged = true;
				break;
		}
		refreshViews();
	}

	@Override
	public void onDateSet(int requestCode, int year, int month, int dayOfMonth) {
		if (ride != null && requestCode == REQUEST_CODE_DATE) {
			ride.setDepartureDate(DatePickerFragment.getModifiedDate(ride.getDepartureDate(), year, month, dayOfMonth));
			refreshViews();
		}
	}

	@Override
	public void onTimeSet(int requestCode, int hourOfDay, int minute) {
		if (ride != null && requestCode == REQUEST_CODE_TIME) {
			ride.setDepartureDate(TimePickerFragment.getModifiedDate(ride.getDepartureDate(), hourOfDay, minute));
			refreshViews();
		}
	}
}
