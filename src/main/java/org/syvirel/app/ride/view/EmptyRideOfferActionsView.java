/*
 * Shows one of three suggestion panels under a ride offer and starts the action the user picks.
 * setData hides every panel, then shows the short-rides panel for long rides, otherwise the
 * recurring panel for rides that are not recurring, otherwise the share panel, and logs a page
 * view for that panel only once. The click handlers bound in onFinishInflate read the ride stored
 * by setData. The recurring action copies that ride into a daily recurring one, the short-rides
 * action starts from a blank offer, and both open CreateRideActivity; the share action passes the
 * ride to ShareUtil. onFinishInflate must run before setData, which uses the panel views it looks
 * up.
 */
package org.syvirel.app.ride.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.ride.CreateRideActivity;
import org.syvirel.app.ride.model.CreateRideInfo;
import org.syvirel.app.util.ShareUtil;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideRecurringRule;
import org.syvirel.base.data.SyvirelRideSearch;
import org.syvirel.util.JsonHelper;
import org.syvirel.util.ViewUtil;
import org.syvirel.util.time.Duration;

public class EmptyRideOfferActionsView extends LinearLayout {

	/**
	 * Duration values are added to Date milliseconds later in this class, so dividing by 1000
	 * gives 75 minutes in seconds, 4500. That is the unit isRideTooLong compares
	 * ride.getDuration() against.
	 */
	public static final long RIDE_TOO_LONG_THRESHOLD = (Duration.minutes(75) / 1000l);

	/**
	 * These fields are package-private so EmptyRideOfferActionsView_MembersInjector can assign
	 * them. They stay null in the layout editor, where injection is skipped.
	 */
	@Inject
	Analytics analytics;

	@Inject
	ShareUtil shareUtil;

	@Inject
	Gson gson;

	/**
	 * Panel containers found in onFinishInflate; setData only toggles their visibility. The click
	 * listeners sit on separate action views.
	 */
	View shortRides;
	View recurringRides;
	View shareRide;

	/**
	 * While true, trackPageViewOnce logs nothing. setData sets it after each accepted ride, and
	 * setDisplayTracked lets the owner clear or restore it.
	 */
	private boolean displayTracked;

	/**
	 * The last ride accepted by setData, which is never a search. The recurring and share handlers
	 * read it at click time.
	 */
	private SyvirelRideBase ride;

	public EmptyRideOfferActionsView(Context context) {
		this(context, null);
	}

	public EmptyRideOfferActionsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EmptyRideOfferActionsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Skipped in layout editor previews, so the injected fields are null there.
		if (!isInEditMode()) {
			Syvirel.getComponent().inject(this);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Must happen before setData, because hideAll dereferences these three views.
		shortRides = findViewById(R.id.empty_ride_action_short_rides);
		recurringRides = findViewById(R.id.empty_ride_action_recurring_rides);
		shareRide = findViewById(R.id.empty_ride_action_share);

		findViewById(R.id.short_rides_action).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				analytics.trackEvent("RideShow", "V1-TryShortTrack", "Click");

				// A blank offer, not a copy of the shown ride. Only its departure date is set, to
				// DEFAULT_DATE_OFFSET after the current time.
				SyvirelRideOffer rideOffer = new SyvirelRideOffer();

				Date departureDate = new Date(System.currentTimeMillis() + SyvirelRideOffer.DEFAULT_DATE_OFFSET);
				rideOffer.setDepartureDate(departureDate);
				startCreateRideActivity(getContext(), rideOffer, "emptyrideshow-shortdistance");

			}
		});
		findViewById(R.id.recurring_rides_action).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				analytics.trackEvent("RideShow", "V2-TryRecurring", "Click");
				startCreateRideActivity(getContext(), createRecurringRide(), "emptyrideshow-recurring");
			}
		});
		findViewById(R.id.share_ride_action).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				analytics.trackEvent("RideShow", "V3-FacebookShare", "Click");
				Activity activity = ViewUtil.getActivityFromContext(getContext());
				// Passes the stored ride as is. It is null if setData has not accepted a ride
				// since inflation.
				shareUtil.shareRide(activity, ride, "unknown", "empty_rideshow", "test");
			}
		});
	}

	/**
	 * Builds CreateRideInfo from the ride, tags it with the analytics feature name, and starts
	 * CreateRideActivity from the given context.
	 */
	private static void startCreateRideActivity(Context context, SyvirelRideBase baseRide, String analyticsFeature) {
		context.startActivity(
				CreateRideActivity.createIntent(
						context,
						CreateRideInfo.fromRide(baseRide)
								.analyticsFeature(analyticsFeature)
								.build()
				)
		);
	}

	/**
	 * Creates a recurring ride by cloning the supplied ride
	 * and bringing the departure date in the future by one day.
	 */
	private SyvirelRideBase createRecurringRide() {

		// Works on a Gson copy as a SyvirelRideOffer, so the ride shown by this view is not changed.
		SyvirelRideBase recurringRide = JsonHelper.clone(gson, this.ride, SyvirelRideOffer.class);

		Date departureDate = recurringRide.getDepartureDate();

		// The calendar keeps the original departure time, and the recurrence rule is built from
		// it. Only the ride's own date moves forward.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(departureDate);

		// Adds exactly 24 hours in milliseconds. For example, a departure at 08:00 becomes 08:00
		// the following day.
		recurringRide.setDepartureDate(new Date(departureDate.getTime() + org.syvirel.util.time.Duration.days(1)));

		recurringRide.setRecurring(true);
		SyvirelRideRecurringRule recurrenceRule = new SyvirelRideRecurringRule(calendar);
		recurringRide.setRecurringRule(recurrenceRule);


		return recurringRide;

	}

	public void setData(SyvirelRideBase ride) {

		// Clearing first means a rejected ride leaves no panel from an earlier ride visible.
		hideAll();

		// Null rides and searches end here, so the stored ride and displayTracked keep their
		// earlier values.
		if (ride == null || ride instanceof SyvirelRideSearch) {
			return;
		}

		this.ride = ride;

		// The cases in order: a ride at or above the threshold gets short rides, whatever its
		// recurrence; a shorter ride that is not recurring gets the recurring panel; a shorter
		// recurring ride gets neither. For example, 3600 seconds and not recurring shows the
		// recurring panel, while 5000 seconds shows short rides.
		if (isRideTooLong()) {
			shortRides.setVisibility(View.VISIBLE);
			trackPageViewOnce("/virtual/rideshow-v1");
		} else if (!ride.isRecurring()) {
			recurringRides.setVisibility(View.VISIBLE);
			trackPageViewOnce("/virtual/rideshow-v2");
		}

		// Share is the fallback and appears only in the short, recurring case. As a result,
		// exactly one panel is visible after an accepted ride.
		if (shortRides.getVisibility() == View.GONE && recurringRides.getVisibility() == View.GONE) {
			shareRide.setVisibility(View.VISIBLE);
			trackPageViewOnce("/virtual/rideshow-v3");
		}

		// Set after logging, so only the first accepted ride after the flag is cleared records a
		// page view.
		displayTracked = true;
	}

	public void setDisplayTracked(boolean displayTracked) {
		this.displayTracked = displayTracked;
	}

	private void trackPageViewOnce(String pageName) {
		if (!displayTracked) {
			analytics.trackPageView(pageName);
		}
	}

	private void hideAll() {
		shortRides.setVisibility(View.GONE);
		recurringRides.setVisibility(View.GONE);
		shareRide.setVisibility(View.GONE);
	}


	private boolean isRideTooLong() {
		// A missing duration counts as zero, so such a ride is never too long.
		int duration = (ride.getDuration() == null) ? 0 : ride.getDuration();
		return duration >= RIDE_TOO_LONG_THRESHOLD;
	}

	/**
	 * Tests that the other two panels are not VISIBLE instead of checking the share panel. It
	 * therefore also returns true when all three are hidden, as after setData received null or a
	 * search.
	 */
	public boolean isOnlyShareLinkVisible() {
		return recurringRides.getVisibility() != VISIBLE
				&& shortRides.getVisibility() != VISIBLE;
	}
}
