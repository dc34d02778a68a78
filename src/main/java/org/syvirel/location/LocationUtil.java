package org.syvirel.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import org.syvirel.base.data.SyvirelGeoPos;
import org.syvirel.base.data.SyvirelLocation;
import org.syvirel.base.data.SyvirelWaypoint;

import rx.functions.Func1;

/**
 * Static conversions between Android, Maps and syvirel location types.
 */
public class LocationUtil {

    /**
     * The Location, Address and SyvirelGeoPos overloads do not accept null; they dereference it
     * directly.
     */
    public static LatLng getLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public static LatLng getLatLng(Address location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public static LatLng getLatLng(SyvirelGeoPos geoPos) {
        return new LatLng(geoPos.getLatitude(), geoPos.getLongitude());
    }

    public static LatLng getLatLng(SyvirelWaypoint waypoint) {
        // Null waypoints yield null, as do coordinates that are null or a null location.
        return waypoint == null ? null : getLatLng(waypoint.getCoordinate());
    }

    public static LatLng getLatLng(final SyvirelLocation location) {
        return location == null ? null : getLatLng(location.getCoordinate());
    }

    public static LatLng getLatLng(GeoCoordinate coordinate) {
        // A coordinate flagged as a null location yields null rather than a LatLng.
        if (coordinate != null && !coordinate.isNullLocation()) {
            return new LatLng(coordinate.getLatitude(), coordinate.getLongitude());
        }
        return null;
    }

    public static Location getLocation(final SyvirelLocation location) {
        return location == null ? null : getLocation(location.getCoordinate());
    }

    /**
     * Returns a location object for the given coordinate.
     *
     * @param coordinate
     *            the coordinate, may be null
     * @return a Location instance, or null if the coordinate is null or a null location.
     */
    @Nullable
    public static Location getLocation(@Nullable GeoCoordinate coordinate) {
        if (coordinate != null && !coordinate.isNullLocation()) {
            // The provider name is only a label; time and accuracy stay unset, so the time is 0.
            final Location result = new Location(LocationManager.GPS_PROVIDER);
            result.setLatitude(coordinate.getLatitude());
            result.setLongitude(coordinate.getLongitude());
            return result;
        }
        return null;
    }

    /**
     * Unlike the GeoCoordinate overload there is no null-location check here.
     */
    public static Location getLocation(@NonNull final SyvirelGeoPos pos) {
        final Location result = new Location(LocationManager.GPS_PROVIDER);
        result.setLatitude(pos.getLatitude());
        result.setLongitude(pos.getLongitude());
        return result;
    }

    /**
     * Creates a new waypoint from the given address details. This sets fields like
     * {@link SyvirelWaypoint#setStreet(String)}, {@link SyvirelWaypoint#setCountry(String)} and others.
     *
     * @param address
     *            the address to convert, may be null
     * @return the new waypoint, or null if the address is null or has no coordinates
     */
    @Nullable
    public static SyvirelWaypoint convertToWaypoint(Address address) {
        // Both latitude and longitude are required; text fields may still be null and are copied
        // as they are.
        if (address != null && address.hasLatitude() && address.hasLongitude()) {
            SyvirelWaypoint waypoint = new SyvirelWaypoint();
            // Every converted address becomes a mandatory waypoint.
            waypoint.setMandatory(true);
            waypoint.setPostcode(address.getPostalCode());
            waypoint.setCity(address.getLocality());
            waypoint.setStreet(address.getThoroughfare());
            waypoint.setStreetNumber(address.getSubThoroughfare());
            waypoint.setCountry(address.getCountryName());
            waypoint.setCoordinate(
                    new GeoCoordinate(address.getLatitude(), address.getLongitude()));
            // Runs after every setter above, so the title is built from the filled-in waypoint.
            waypoint.setTitle(waypoint.createTitleText());
            return waypoint;
        } else {
            return null;
        }
    }

    /**
     * Returns a Func1 that maps an address instance to a syvirel waypoint instance. The mapping
     * calls {@link #convertToWaypoint(Address)}.
     * @return the mapping function
     */
    public static Func1<? super Address, ? extends SyvirelWaypoint> convertToWaypoint() {
        // A new function per call; a null or coordinate-less address maps to null.
        return new Func1<Address, SyvirelWaypoint>() {
            @Override
            public SyvirelWaypoint call(Address address) {
                return convertToWaypoint(address);
            }
        };
    }
}
