/*
 * Holds an immutable, serializable latitude/longitude pair of boxed Doubles, either of which may
 * be null. Two notions of sameness coexist. equals and hashCode compare the boxed values exactly.
 * isSameLocation and isNullLocation allow a tolerance of 1e-9 degrees on each axis, so two
 * coordinates can be the same location without being equal.
 */
package org.syvirel.location;

import java.io.Serializable;

public class GeoCoordinate implements Serializable {

    /**
     * Changing this value makes instances serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = -3754602396213052845L;

    private final Double latitude;
    private final Double longitude;


    public GeoCoordinate(final Double latitude, final Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }


    @Override
    public String toString() {
        return "GeoCoordinate [latitude=" + latitude + ", longitude=" + longitude + "]";
    }

    /**
     * Check if the GeoCoordinate is a NullLocation.
     *
     * @return true if this is a NullLocation.
     */
    public boolean isNullLocation() {
        // A missing component counts as a null location, so a coordinate with only one value set
        // is treated like no location at all.
        if (latitude == null || longitude == null) {
            return true;
        }

        final double deltaLatitude = Math.abs(latitude);
        final double deltaLongitude = Math.abs(longitude);

        // Both axes must be within 1e-9 of zero, that is the point (0, 0); a point on the equator
        // such as (0, 13.4) is not a null location.
        if (deltaLatitude < 0.000000001 && deltaLongitude < 0.000000001) {
            return true;
        }

        return false;
    }

    public boolean isSameLocation(final GeoCoordinate geoCoordinate) {
        if (geoCoordinate == null) {
            return false;
        }

        // Any null on either side makes the result false, even when both coordinates are entirely
        // null, whereas equals would call those two equal.
        if (latitude == null || geoCoordinate.getLatitude() == null || longitude == null || geoCoordinate.getLongitude() == null) {
            return false;
        }

        final double deltaLatitude = Math.abs(latitude - geoCoordinate.getLatitude());
        final double deltaLongitude = Math.abs(longitude - geoCoordinate.getLongitude());

        // Example: 52.5200000001 and 52.52 differ by 1e-10 and match, while a difference of 1e-8
        // degrees does not.
        if (deltaLatitude < 0.000000001 && deltaLongitude < 0.000000001) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((latitude == null) ? 0 : latitude.hashCode());
        result = prime * result + ((longitude == null) ? 0 : longitude.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        GeoCoordinate other = (GeoCoordinate)obj;
        // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal and NaN equals NaN,
        // unlike the tolerance test in isSameLocation.
        if (latitude == null) {
            if (other.latitude != null) {
                return false;
            }
        } else if (!latitude.equals(other.latitude)) {
            return false;
        }
        if (longitude == null) {
            if (other.longitude != null) {
                return false;
            }
        } else if (!longitude.equals(other.longitude)) {
            return false;
        }
        return true;
    }

}
