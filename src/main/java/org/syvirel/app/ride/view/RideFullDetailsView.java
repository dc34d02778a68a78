/*
 * Shows a ride's full date with flexibility, its start text and two destination lines, all filled
 * from setRide. onFinishInflate finds the text views, then draws the stored ride unless in the
 * layout editor. A null ride clears all four fields. Offers show flexibility only when it is
 * positive, while every other ride type uses the ride-based flexibility text.
 */
package org.syvirel.app.ride.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.syvirel.app.R;
import org.syvirel.app.util.FlexibilityUtil;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.util.ViewUtil;
import org.syvirel.util.time.DateFormatUtils;

public class RideFullDetailsView extends RelativeLayout {

	TextView dateAndFlexibility;

	TextView start;

	TextView destinationPrimary;
	TextView destinationSecondary;

	/**
	 * Kept so onFinishInflate can draw it; setRide updates it and redraws.
	 */
	private SyvirelRideBase ride;

	public RideFullDetailsView(Context context) {
		super(context);
	}

	public RideFullDetailsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RideFullDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findViews();

		if (isInEditMode()) {
			return;
		}

		updateUi(ride);
	}

	private void findViews() {
		dateAndFlexibility = (TextView) findViewById(R.id.ride_full_details_date_and_flexibility);
		start = (TextView) findViewById(R.id.ride_full_details_start);

		destinationPrimary = (TextView) findViewById(R.id.ride_full_details_destination_primary);
		destinationSecondary = (TextView) findViewById(R.id.ride_full_details_destination_secondary);
	}

	public void setRide(SyvirelRideBase ride) {
		this.ride = ride;

		updateUi(ride);
	}

	private void updateUi(SyvirelRideBase ride) {
		if (ride == null) {
			// Resets all four text views and stops, so no ride fields are read.
			ViewUtil.resetViews(start, dateAndFlexibility, destinationPrimary, destinationSecondary);
			return;
		}

		updateDateAndFlexibility(ride);
		updateStart(ride);
		updateDestination(ride);
	}

	private void updateDateAndFlexibility(SyvirelRideBase baseRide) {
		Context context = getContext();
		String departureDate = DateFormatUtils.textDateShortTimeWeekdayFullRelative(context, baseRide.getDepartureDate());
		// Fills date_and_flexibility with the formatted date and the flexibility text, which may
		// be empty for offers.
		dateAndFlexibility.setText(context.getString(R.string.date_and_flexibility, departureDate, retrieveDisplayedFlexibility(context, baseRide)));
	}

	private static String retrieveDisplayedFlexibility(Context context, SyvirelRideBase ride) {
		if (ride instanceof SyvirelRideOffer) {
			Integer flexbilitySeconds = FlexibilityUtil.getFlexbilitySeconds(ride);
			// For example, an offer with null or 0 seconds gets an empty string, while a positive
			// value is formatted from its seconds.
			if (flexbilitySeconds != null && flexbilitySeconds > 0) {
				return FlexibilityUtil.getDisplayedFlexibility(context, flexbilitySeconds);
			}
			return "";
		} else {
			// Non-offers always take FlexibilityUtil's ride-based text, with no positive check.
			return FlexibilityUtil.getDisplayedFlexibility(context, ride);
		}
	}

	private void updateStart(SyvirelRideBase baseRide) {
		SyvirelWaypoint start = baseRide.getStartWaypoint();
		// A missing start waypoint shows an empty line.
		this.start.setText(start == null ? "" : start.getTextFull());
	}

	private void updateDestination(SyvirelRideBase baseRide) {
		SyvirelWaypoint destination = baseRide.getDestinationWaypoint();
		destinationPrimary.setText(destination == null ? "" : destination.getTextPrimary());
		destinationSecondary.setText(destination == null ? "" : destination.getTextSecondary());
	}
}
