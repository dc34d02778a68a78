/*
 * Offers a share action under a ride that is not an offer and logs when the panel is shown.
 * setData stores such a ride, logs the page view only while displayTracked is clear, then sets the
 * flag, so repeated calls log nothing until setDisplayTracked clears it. The share button bound in
 * onFinishInflate reads the stored ride at click time and passes it to ShareUtil together with the
 * hosting activity.
 */
package org.syvirel.app.ride.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.util.ShareUtil;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.util.ViewUtil;

public class EmptyRideSearchActionsView extends LinearLayout {

	@Inject
	ShareUtil shareUtil;

	@Inject
	Analytics analytics;

	private SyvirelRideBase ride;

	private boolean displayTracked;


	public EmptyRideSearchActionsView(Context context) {
		this(context, null);
	}

	public EmptyRideSearchActionsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EmptyRideSearchActionsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Skipped in layout editor previews, which leaves shareUtil and analytics null there.
		if (!isInEditMode()) {
			Syvirel.getComponent().inject(this);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findViewById(R.id.share_ride_action).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity activity = ViewUtil.getActivityFromContext(getContext());
				analytics.trackEvent("RideShow", "V8-FacebookShare", "Click");
				// The ride is null if setData has not accepted one yet.
				shareUtil.shareRide(activity, ride, "unknown", "empty_rideshow", "test");
			}
		});
	}

	public void setDisplayTracked(boolean displayTracked) {
		this.displayTracked = displayTracked;
	}

	private void trackPageViewOnce(String title) {
		if (!displayTracked) {
			analytics.trackPageView(title);
		}
	}

	public void setData(SyvirelRideBase ride) {
		// Null is ignored as well; in both cases the stored ride and the flag are left unchanged.
		if (ride == null || ride instanceof SyvirelRideOffer) { //offers have different actions
			return;
		}

		this.ride = ride;
		trackPageViewOnce("/virtual/rideshow-v8");
		displayTracked = true;
	}
}
