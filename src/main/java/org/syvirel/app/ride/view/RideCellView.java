/*
 * Renders a ride as a list cell with departure time and start, two destination lines, and a status
 * icon, and opens the ride's detail screen on click. updateRide stores the ride and redraws.
 * onFinishInflate finds the child views first, then draws whatever ride is stored. A ride that
 * FreshlyCreatedRides still reports as waiting fades to half opacity and shows a spinner instead
 * of the icon. Otherwise the icon comes from the ride type, its category and, for offers, whether
 * position sending is running. A layout attribute read in the constructor can hide the date line.
 */
package org.syvirel.app.ride.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.liveposition.offerer.SendPositionService;
import org.syvirel.app.ride.FreshlyCreatedRides;
import org.syvirel.app.ride.detail.RideDetailActivity;
import org.syvirel.app.util.FlexibilityUtil;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideSearch;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.base.data.types.SyvirelRideType;
import org.syvirel.util.SyvirelTypedRideId;
import org.syvirel.util.ViewUtil;
import org.syvirel.util.time.DateFormatUtils;

public class RideCellView extends RelativeLayout {

	@Inject
	FreshlyCreatedRides freshlyCreatedRides;

	ImageView rideTypeIcon;
	View rideTypeSpinner;

	TextView date;
	TextView start;

	ImageView destinationIcon;
	TextView destinationPrimary;
	TextView destinationSecondary;

	/**
	 * The click listener reads this field when clicked, so it follows the latest updateRide.
	 */
	private SyvirelRideBase ride;
	boolean dateVisible;

	public RideCellView(Context context) {
		this(context, null);
	}

	public RideCellView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RideCellView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Skipped in layout editor previews, where freshlyCreatedRides stays null.
		if (!isInEditMode()) {
			Syvirel.getComponent().inject(this);
		}

		final TypedArray ta = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.RideCellView,
				0,
				0);

		try {
			// Reads the first attribute of the RideCellView styleable, defaulting to true when the
			// layout leaves it unset. recycle runs in finally even if reading throws.
			dateVisible = ta.getBoolean(0, true);
		} finally {
			ta.recycle();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The views must exist before updateUi writes to them.
		findViews();

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = getContext();
				context.startActivity(RideDetailActivity.createIntent(context, SyvirelTypedRideId.from(ride)));
			}
		});

		// Returns before updateUi in the editor, because updateViews needs the injected
		// freshlyCreatedRides.
		if (isInEditMode()) {
			return;
		}

		// Before any updateRide call the ride is null, so this resets the text views.
		updateUi(ride);
	}

	private void findViews() {
		rideTypeIcon = (ImageView) findViewById(R.id.cell_ride_fromto_ridetype_icon);
		rideTypeSpinner = findViewById(R.id.cell_ride_fromto_ridetype_spinner);

		date = (TextView) findViewById(R.id.cell_ridedetails_date_text);
		start = (TextView) findViewById(R.id.cell_ridedetails_start_text);

		destinationIcon = (ImageView) findViewById(R.id.cell_ride_destination_icon);
		destinationPrimary = (TextView) findViewById(R.id.cell_ridedetails_destination_primary);
		destinationSecondary = (TextView) findViewById(R.id.cell_ridedetails_destination_secondary);
	}

	/**
	 * Call only after inflation, since drawing writes to the views found in onFinishInflate.
	 */
	public void updateRide(SyvirelRideBase baseRide) {
		ride = baseRide;
		updateUi(baseRide);
	}

	public SyvirelRideBase getRide() {
		return ride;
	}

	private void updateUi(SyvirelRideBase baseRide) {
		if (baseRide == null) {
			// Null clears only the text views; icon, spinner and alpha keep their previous state.
			ViewUtil.resetViews(start, date, start, destinationPrimary, destinationSecondary);
			return;
		}

		updateViews(baseRide);
	}

	private void updateViews(@NonNull SyvirelRideBase baseRide) {
		// Reapplied on every update so the attribute choice survives view reuse.
		date.setVisibility(dateVisible ? View.VISIBLE : View.GONE);

		Context context = getContext();

		boolean isFreshlyCreatedRide = freshlyCreatedRides.isStillWaiting(baseRide);

		float targetAlpha = isFreshlyCreatedRide ? 0.5f : 1.0f;
		// The animation starts only when the alpha actually changes, so repeated updates in the
		// same state start nothing new.
		if (getAlpha() != targetAlpha) {
			animate().alpha(targetAlpha).start();
		}

		updateText(baseRide, context);
		updateIcon(baseRide, isFreshlyCreatedRide);
	}

	private void updateText(@NonNull SyvirelRideBase baseRide, Context context) {
		start.setText(createStartText(context, baseRide));

		SyvirelWaypoint destination = baseRide.getDestinationWaypoint();
		// A missing destination yields empty lines.
		destinationPrimary.setText(destination == null ? "" : destination.getTextPrimary());
		destinationSecondary.setText(destination == null ? "" : destination.getTextSecondary());
	}

	/**
	 * Exactly one of spinner and icon is visible. The image is set only when the icon is shown.
	 */
	private void updateIcon(SyvirelRideBase baseRide, boolean isFreshlyCreatedRide) {
		if (isFreshlyCreatedRide) {
			rideTypeSpinner.setVisibility(VISIBLE);
			rideTypeIcon.setVisibility(GONE);
		} else {
			rideTypeSpinner.setVisibility(GONE);

			rideTypeIcon.setVisibility(VISIBLE);
			rideTypeIcon.setImageResource(getRideIcon(baseRide));
		}
	}

	@NonNull
	private static String createStartText(Context context, SyvirelRideBase baseRide) {

		String departureDate = DateFormatUtils.textDaytime(context, baseRide.getDepartureDate());

		SyvirelWaypoint start = baseRide.getStartWaypoint();
		String startPoint = start == null ? "" : start.getTextFull();

		// Offers format time and start only. Every other ride type also fills in flexibility
		// between time and start.
		if (baseRide instanceof SyvirelRideOffer) {
			return context.getString(R.string.time_and_departfrom, departureDate, startPoint);
		} else {
			String rideFlexibility = FlexibilityUtil.getDisplayedFlexibility(context, baseRide);
			return context.getString(R.string.time_and_flexbility_and_departfrom, departureDate, rideFlexibility, startPoint);
		}
	}

	@DrawableRes
	private static int getRideIcon(SyvirelRideBase baseRide) {
		SyvirelRideType rideType = baseRide.getRideType();
		// Any type other than Offer is cast to SyvirelRideSearch. A ride whose type and class do not
		// match throws ClassCastException.
		return rideType.equals(SyvirelRideType.Offer) ? getOfferIcon(((SyvirelRideOffer) baseRide)) : getSearchIcon(((SyvirelRideSearch) baseRide));
	}

	@DrawableRes
	private static int getOfferIcon(@NonNull SyvirelRideOffer offer) {

		// A running position send for this offer shows the live icon regardless of its category.
		if (SendPositionService.isRunning(offer.getFullIdent())) {
			return R.drawable.ride_offer_status_live_and_sending;
		}

		// Categories not listed fall back to the default icon.
		switch (offer.getCategory()) {
			case Negotiated:
				return R.drawable.ride_offer_status_ok;
			case Negotiation:
				return R.drawable.ride_offer_status_negotiating;
			case Suggested:
				return R.drawable.ride_offer_status_suggested;
			default:
				return R.drawable.ride_offer_status_default;
		}
	}

	@DrawableRes
	private static int getSearchIcon(@NonNull SyvirelRideSearch search) {
		// Same category mapping as offers, but with search drawables and no live-sending check.
		switch (search.getCategory()) {
			case Negotiated:
				return R.drawable.ride_search_status_ok;
			case Negotiation:
				return R.drawable.ride_search_status_negotiating;
			case Suggested:
				return R.drawable.ride_search_status_suggested;
			default:
				return R.drawable.ride_search_status_default;
		}
	}
}
