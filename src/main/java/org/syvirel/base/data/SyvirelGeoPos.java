/*
 * Carries a latitude and longitude pair, plus a timestamp read from updated_at that has no setter,
 * for exchange as JSON. ItemParser only serializes, and because its field has no SerializedName,
 * Gson writes it under the key "position". Coordinates can also be read and written as a
 * GeoCoordinate. Equality and hashing use only latitude and longitude, so the timestamp is
 * ignored.
 */
package org.syvirel.base.data;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.syvirel.base.SyvirelCommonBase;
import org.syvirel.location.GeoCoordinate;

public class SyvirelGeoPos extends SyvirelCommonBase {
	private static final long serialVersionUID = -1486515861791928626L;

	public static class ItemParser {
		public SyvirelGeoPos position;

		@Nullable
		public static String serialize(Gson gson, SyvirelGeoPos position) {
			ItemParser parser = new ItemParser();
			parser.position = position;
			return gson.toJson(parser);
		}
	}

	@SerializedName("lat")
	private Double latitude;

	@SerializedName("lng")
	private Double longitude;

	@SerializedName("updated_at")
	private Date timestamp;

	public SyvirelGeoPos(Double latitude, Double longitude) {
		super();
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	/**
	 * Builds a new object on each call, so changing it does not change this position.
	 */
	public GeoCoordinate getCoordinate() {
		return new GeoCoordinate(latitude, longitude);
	}

	public void setCoordinate(GeoCoordinate coordinate) {
		this.latitude = coordinate.getLatitude();
		this.longitude = coordinate.getLongitude();
	}

	public Date getTimestamp() {
		return timestamp;
	}

	@Override
	public String toString() {
		return "SyvirelGeoPos [latitude=" + latitude + ", longitude=" + longitude + "]";
	}

	/**
	 * Starts from 1 instead of super.hashCode, in line with equals, which does not call
	 * super.equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;

		int result = 1;
		result = prime * result + ((latitude == null) ? 0 : latitude.hashCode());
		result = prime * result + ((longitude == null) ? 0 : longitude.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}

		SyvirelGeoPos other = (SyvirelGeoPos) obj;

		if (latitude == null) {
			if (other.latitude != null) {
				return false;
			}
		} else {
			// Double.equals compares bit patterns, so 0.0 and -0.0 differ and NaN equals NaN.
			if (!latitude.equals(other.latitude)) {
				return false;
			}
		}

		if (longitude == null) {
			if (other.longitude != null) {
				return false;
			}
		} else {
			if (!longitude.equals(other.longitude)) {
				return false;
			}
		}

		return true;
	}

}
