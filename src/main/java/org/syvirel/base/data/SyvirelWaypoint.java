/*
 * Adds ride data to a location: order along the track, covered distance, absolute and relative via
 * time, a mandatory flag, a waypoint role and the owning user. createFrom and getAsFavorite
 * convert between plain locations, waypoints and favorites by copying address fields and then
 * recomputing the title. The nested ItemParser and CollectionParser wrap one waypoint or a list
 * under the JSON keys "waypoint" and "waypoints", and after parsing rebuild each title from the
 * parsed fields. The via time is held as a RawDate and exposed as a Date. equals and hashCode
 * cover the same seven fields plus the superclass result, so they stay consistent.
 */
package org.syvirel.base.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.syvirel.base.data.gson.ReadOnly;
import org.syvirel.base.data.types.SyvirelExtendedWaypointType;
import org.syvirel.base.data.types.SyvirelWaypointType;
import org.syvirel.location.GeoCoordinate;
import org.syvirel.util.time.Iso8601Utils;
import org.syvirel.util.time.RawDate;

/**
 * Ride waypoint exchanged as JSON through Gson. It adds order, timing, role and user data to the
 * address and coordinate inherited from SyvirelLocation.
 */
public class SyvirelWaypoint extends SyvirelLocation
{
    private static final long serialVersionUID = 4550233814832530248L;

    /**
     * Primitive, so it reads as 0 whenever no value was set.
     */
    @SerializedName("track_order")
    private int trackOrder;

    @SerializedName("covered_distance")
    private Integer coveredDistance;

    /**
     * Kept in raw form; getViaTime and setViaTime convert to and from Date, and only subclasses
     * can set the RawDate directly through setViaTimeRaw.
     */
    @SerializedName("via_time")
    @ReadOnly
    private RawDate viaTimeRaw;

    @SerializedName("relative_via_time")
    private Integer relativeViaTime;

    /**
     * Boxed so an absent value stays null; isMandatory reads null as false.
     */
    @SerializedName("mandatory")
    private Boolean mandatory;

    @SerializedName("route_event")
    private SyvirelWaypointType type;

    @SerializedName("user_id")
    private String userIdent;


    /**
     * Returns null for null input. Copies address, coordinate and version, then takes the title
     * from createTitleText on the source location; ride fields keep their defaults, trackOrder 0
     * and the rest null.
     */
    @Nullable
    public static SyvirelWaypoint createFrom(@Nullable SyvirelLocation loc)
    {
        if (loc == null) {
            return null;
        }

        final SyvirelWaypoint waypoint = new SyvirelWaypoint();

        waypoint.setCity(loc.getCity());
        waypoint.setPostcode(loc.getPostcode());
        waypoint.setCoordinate(loc.getCoordinate());
        waypoint.setCountry(loc.getCountry());
        waypoint.setCounty(loc.getCounty());
        waypoint.setStreet(loc.getStreet());
        waypoint.setStreetNumber(loc.getStreetNumber());
        waypoint.setVersion(loc.getVersion());

        waypoint.setTitle(loc.createTitleText());

        return waypoint;
    }

    /**
     * Never returns null: a null list gives an empty result. Input order is kept, and every
     * element must be non-null because isMandatory is called on each one.
     */
    @NonNull
    public static List<SyvirelWaypoint> getMandatoryWaypoints(List<SyvirelWaypoint> waypoints)
    {
        final List<SyvirelWaypoint> result = new ArrayList<>();
        if (waypoints != null) {
            for (final SyvirelWaypoint waypoint : waypoints) {
                if (waypoint.isMandatory()) {
                    result.add(waypoint);
                }
            }
        }

        return result;
    }

    public int getTrackOrder()
    {
        return trackOrder;
    }

    public void setTrackOrder(int trackOrder)
    {
        this.trackOrder = trackOrder;
    }

    public Integer getCoveredDistance()
    {
        return coveredDistance;
    }

    public void setCoveredDistance(Integer coveredDistance)
    {
        this.coveredDistance = coveredDistance;
    }

    protected void setViaTimeRaw(RawDate viaTime)
    {
        this.viaTimeRaw = viaTime;
    }

    /**
     * Returns null when no via time is set; otherwise the raw value is turned into a Date by
     * getWithLocalTimezone.
     */
    public Date getViaTime()
    {
        if (viaTimeRaw != null) {
            return viaTimeRaw.getWithLocalTimezone();
        }
        else {
            return null;
        }
    }

    /**
     * Replaces any previous raw value with a new RawDate built from the given Date, with false as
     * its second argument.
     */
    public void setViaTime(Date viaTime)
    {
        setViaTimeRaw(new RawDate(viaTime, false));
    }

    public Integer getRelativeViaTime()
    {
        return relativeViaTime;
    }

    public void setRelativeViaTime(Integer relativeViaTime)
    {
        this.relativeViaTime = relativeViaTime;
    }

    public boolean isMandatory()
    {
        if (mandatory == null) {
            return false;
        }
        else {
            return mandatory;
        }
    }

    public void setMandatory(Boolean mandatory)
    {
        this.mandatory = mandatory;
    }

    public SyvirelWaypointType getType()
    {
        return type;
    }

    public void setType(SyvirelWaypointType type)
    {
        this.type = type;
    }

    public String getUserIdent()
    {
        return userIdent;
    }


    /**
     * Determines the extended waypoint type, distinguishing driver and passenger waypoints
     * by comparing the waypoint's user with the given driver.
     *
     * @param driverIdent The ident of the user who is the driver.
     * @return the extended type, {@link SyvirelExtendedWaypointType#Unknown} if it cannot be determined
     */
    @Override
    @NonNull
    public SyvirelExtendedWaypointType getExtendedTypeForDriver(String driverIdent)
    {
        // All three checks must pass, so a null type, a null user or type Unknown all give
        // Unknown; the null check on type must stay ahead of the switch, which would throw on a
        // null enum.
        if (type != SyvirelWaypointType.Unknown && userIdent != null && type != null) {
            // Case-insensitive match, e.g. user "ABC" with driver "abc" counts as the driver; a
            // null driverIdent never matches, so Start and Destination then map to the passenger
            // types.
            final boolean isDriver = userIdent.equalsIgnoreCase(driverIdent);
            switch (type) {
                case Start:
                    return isDriver ? SyvirelExtendedWaypointType.DriverStart : SyvirelExtendedWaypointType.PassengerStart;
                case Destination:
                    return isDriver ? SyvirelExtendedWaypointType.DriverDest : SyvirelExtendedWaypointType.PassengerDest;
                case Via:
                    return SyvirelExtendedWaypointType.DriverVia;
                case Trackpoint:
                    return SyvirelExtendedWaypointType.Trackpoint;
                case Unknown:
                    return SyvirelExtendedWaypointType.Unknown;
                default:
                    return SyvirelExtendedWaypointType.Unknown;
            }
        }
        else {
            return SyvirelExtendedWaypointType.Unknown;
        }
    }

    /**
     * Builds a new favorite from coordinate and address fields only; version and ride fields are
     * not copied. The title is computed on the favorite itself, after its fields are set.
     */
    public SyvirelFavorite getAsFavorite()
    {
        final SyvirelFavorite favorite = new SyvirelFavorite();
        final SyvirelLocation loc = this;

        favorite.setCoordinate(loc.getCoordinate());
        favorite.setCountry(loc.getCountry());
        favorite.setCounty(loc.getCounty());
        favorite.setCity(loc.getCity());
        favorite.setPostcode(loc.getPostcode());
        favorite.setStreet(loc.getStreet());
        favorite.setStreetNumber(loc.getStreetNumber());

        favorite.setTitle(favorite.createTitleText());

        return favorite;
    }

    @Override
    public String toString()
    {
        final GeoCoordinate coord = getCoordinate();
        // With no coordinate both values are null, which the %f conversions print as "null" rather
        // than throwing.
        final Double lat = coord != null ? coord.getLatitude() : null;
        final Double lng = coord != null ? coord.getLongitude() : null;

        final String dTxt = Iso8601Utils.dateToISO8601Full(getViaTime());

        final String fmt = "[%d] %s (%1.6f/%1.6f; user %s, type %s, via %s)";
        // Locale.US fixes the dot as decimal separator, e.g. latitude 52.5 prints as 52.500000
        // whatever the device locale.
        final String locTxt = String.format(Locale.US, fmt, getTrackOrder(), getTextFull(), lat, lng, getUserIdent(), getType(), dTxt);
        return super.toString() + "\n" + locTxt;
    }


    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Exact class comparison, so an instance of a subclass never equals a plain waypoint.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final SyvirelWaypoint that = (SyvirelWaypoint) o;

        if (trackOrder != that.trackOrder) return false;
        if (coveredDistance != null ? !coveredDistance.equals(that.coveredDistance) : that.coveredDistance != null) return false;
        if (viaTimeRaw != null ? !viaTimeRaw.equals(that.viaTimeRaw) : that.viaTimeRaw != null) return false;
        if (relativeViaTime != null ? !relativeViaTime.equals(that.relativeViaTime) : that.relativeViaTime != null) return false;
        if (mandatory != null ? !mandatory.equals(that.mandatory) : that.mandatory != null) return false;
        // Enum constants compare by identity, which also handles two null types.
        if (type != that.type) return false;
        if (userIdent != null ? !userIdent.equals(that.userIdent) : that.userIdent != null) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // Folds in the same fields that equals compares, each null counting as 0, so equal
        // waypoints always get equal hashes.
        int result = super.hashCode();
        result = 31 * result + trackOrder;
        result = 31 * result + (coveredDistance != null ? coveredDistance.hashCode() : 0);
        result = 31 * result + (viaTimeRaw != null ? viaTimeRaw.hashCode() : 0);
        result = 31 * result + (relativeViaTime != null ? relativeViaTime.hashCode() : 0);
        result = 31 * result + (mandatory != null ? mandatory.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (userIdent != null ? userIdent.hashCode() : 0);
        return result;
    }

    /**
     * Wrapper that places a single waypoint under the JSON key "waypoint".
     */
    public static class ItemParser
    {
        @SerializedName("waypoint")
        public SyvirelWaypoint waypoint;

        @Nullable
        public static SyvirelWaypoint deserialize(Gson gson, String json)
        {
            final ItemParser parser = gson.fromJson(json, ItemParser.class);
            // A null parse result or a missing "waypoint" key both yield null.
            final SyvirelWaypoint result = parser == null ? null : parser.waypoint;
            if (result != null) {
                // The title is rebuilt from the parsed fields once Gson has filled them.
                result.setTitle(result.createTitleText());
            }
            return result;
        }

        @Nullable
        public static String serialize(Gson gson, SyvirelWaypoint waypoint)
        {
            final ItemParser parser = new ItemParser();
            parser.waypoint = waypoint;
            return gson.toJson(parser);
        }
    }

    /**
     * Same pattern as ItemParser, but for a list under the key "waypoints".
     */
    public static class CollectionParser
    {
        @SerializedName("waypoints")
        public List<SyvirelWaypoint> waypoints;

        @Nullable
        public static List<SyvirelWaypoint> deserialize(Gson gson, String json)
        {
            final CollectionParser parser = gson.fromJson(json, CollectionParser.class);
            final List<SyvirelWaypoint> result = parser == null ? null : parser.waypoints;
            if (result != null) {
                for (final SyvirelWaypoint waypoint : result) {
                    // Each element gets its title refreshed; the list itself is returned as
                    // parsed, not copied.
                    waypoint.setTitle(waypoint.createTitleText());
                }
            }
            return result;
        }

        @Nullable
        public static String serialize(Gson gson, List<SyvirelWaypoint> waypoints)
        {
            final CollectionParser parser = new CollectionParser();
            parser.waypoints = waypoints;
            return gson.toJson(parser);
        }
    }
}
