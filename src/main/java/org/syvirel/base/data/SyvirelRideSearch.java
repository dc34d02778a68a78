/*
 * Represents the search side of a ride. It adds a passenger count to the shared ride base data and
 * reports its ride type as Search. The nested parsers wrap one search under the JSON key
 * "ride_search", or a list under "ride_searches", for Gson. setDefaults applies the base defaults
 * and then the passenger and flexibility values.
 */
package org.syvirel.base.data;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.syvirel.base.data.types.SyvirelRideType;

public class SyvirelRideSearch extends SyvirelRideBase {

	private static final long serialVersionUID = -362769335667645927L;

	public static final int DEFAULT_NUM_PASSENGERS = 1;
	/**
	 * 60 * 60 * 2 = 7200.
	 */
	public static final int DEFAULT_FLEXIBILITY = (60 * 60 * 2);

	public static class ItemParser {

		@SerializedName("ride_search")
		public SyvirelRideSearch ride_search;

		@Nullable
		public static SyvirelRideSearch deserialize(Gson gson, String json) {
			ItemParser parser = gson.fromJson(json, ItemParser.class);
			// Gson returns null for empty input, so a null parser yields null instead of an
			// exception; JSON without a ride_search key also yields null.
			return parser == null ? null : parser.ride_search;
		}

		@Nullable
		public static String serialize(Gson gson, SyvirelRideSearch search) {
			ItemParser parser = new ItemParser();
			parser.ride_search = search;
			return gson.toJson(parser);
		}

	}

	public static class CollectionParser {

		@SerializedName("ride_searches")
		public List<SyvirelRideSearch> ride_searches;

	}

	@SerializedName("passengers")
	private Integer numPassengers;

	public SyvirelRideSearch() {
		// Only flexibility is set here; numPassengers stays null, which getNumPassengers reports
		// as 0 until setDefaults sets it to 1.
		super();

		// default settings
		setFlexibility(DEFAULT_FLEXIBILITY);
	}

	@Override
	public SyvirelRideType getRideType() {
		return SyvirelRideType.Search;
	}

	public Integer getNumPassengers() {
		// Null maps to 0, not to DEFAULT_NUM_PASSENGERS, so an unset count reads differently from
		// the default of 1.
		if (numPassengers == null) {
			return 0;
		}
		return numPassengers;
	}

	public void setNumPassengers(Integer numPassengers) {
		this.numPassengers = numPassengers;
	}

	@Override
	public String toString() {
		return "SyvirelRideSearch [super=" + super.toString() + ", numPassengers=" + numPassengers + "]";
	}

	@Override
	public SyvirelRideSearch setDefaults() {
		// The base defaults run first, so the two search values are applied last.
		super.setDefaults();
		setNumPassengers(DEFAULT_NUM_PASSENGERS);
		setFlexibility(DEFAULT_FLEXIBILITY);
		return this;
	}

}
