package org.syvirel.base.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import org.syvirel.util.JsonHelper;

/**
 * Holds exactly one of offer or search. The other field always stays null.
 */
public class SyvirelRideWrapper {

	private SyvirelRideOffer offer;
	private SyvirelRideSearch search;
	
	private SyvirelRideWrapper(@NonNull SyvirelRideBase ride) {
		if (ride instanceof SyvirelRideOffer) {
			this.offer = (SyvirelRideOffer)ride;
		} else if (ride instanceof SyvirelRideSearch) {
			this.search = (SyvirelRideSearch)ride;
		} else {
			// Only the two concrete ride types can be wrapped.
			throw new IllegalArgumentException("unknown ride");
		}
	}
	
	@Nullable
	public static SyvirelRideWrapper wrap(@Nullable SyvirelRideBase ride) {
		return ride == null ? null : new SyvirelRideWrapper(ride);
	}
	
	/**
	 * Returns a copy of the wrapped ride, made by a JSON round trip.
	 */
	@NonNull
	public SyvirelRideBase cloneRide(Gson gson) {
		final SyvirelRideBase ride = getRide();
		if (ride instanceof SyvirelRideOffer) {
			// The concrete class is passed so Gson rebuilds the right subtype. Reading the JSON
			// back as SyvirelRideBase would lose subclass fields.
			return JsonHelper.clone(gson, getRide(), SyvirelRideOffer.class);
		} else if (ride instanceof SyvirelRideSearch) {
			return JsonHelper.clone(gson, getRide(), SyvirelRideSearch.class);
		} else {
			throw new IllegalArgumentException("unknown ride");
		}
	}
	
	@NonNull
	public SyvirelRideBase getRide() {
		if (offer != null) {
			return offer;
		} else if (search != null) {
			return search;
		} else {
			// Never reached for wrappers built by wrap, since the constructor always sets one
			// field.
			throw new IllegalStateException("data is null");
		}
	}

}
