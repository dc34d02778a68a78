/*
 * Keeps the ids of rides the user just created for a fixed wait after start. It then clears them
 * and posts a FinishedEvent, either when the timer fires or when finish is called earlier.
 */
package org.syvirel.app.ride;

import android.os.Handler;
import android.support.annotation.NonNull;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.util.time.Duration;

/**
 * Helper class for managing rides which have been created by the user recently.
 */
@Singleton
public class FreshlyCreatedRides {

	/**
	 * Passed to postDelayed, which takes milliseconds.
	 */
	private static final long WAITING_DURATION = Duration.seconds(7L);

	@Inject EventBus eventBus;

	@Inject Handler handler;

	private final List<String> rideIds = new ArrayList<>(4);

	private Runnable finishRunner = new Runnable() {
		@Override
		public void run() {
			finish();
		}
	};

	@Inject
	public FreshlyCreatedRides() {
	}

	public void start(List<String> rideIds) {
		this.rideIds.addAll(rideIds);
		// A second start before finish adds more ids and posts the runnable again; the first run
		// clears every id and removes all pending posts.
		handler.postDelayed(finishRunner, WAITING_DURATION);
	}

	public void finish() {
		rideIds.clear();
		handler.removeCallbacks(finishRunner);
		eventBus.post(new FinishedEvent());
	}

	public boolean isStillWaiting(@NonNull SyvirelRideBase ride) {
		// A listed ride stops waiting as soon as it has any match.
		return contains(ride.getFullIdent()) && ride.getNumMatches() == 0;
	}

	private boolean contains(String rideId) {
		return rideIds.contains(rideId);
	}

	public static class FinishedEvent {
	}
}
