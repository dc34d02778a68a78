/*
 * Places a match's waypoints on a Google map as markers, each with an icon, a title and a subtitle
 * drawn from the ride and match data. addWaypointsAsMarkers walks the given list and passes each
 * non-null waypoint to doAddWaypointsAsMarkers, which gets the position, icon, title and snippet
 * from the private helpers and adds the marker. The Context given at construction is used for
 * every string resource and time format. A waypoint with no coordinate or no matching icon gets no
 * marker, so the returned set can hold fewer markers than the list has waypoints.
 */
package org.syvirel.app.ride.match.util;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideMatch;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.base.data.types.SyvirelExtendedWaypointType;
import org.syvirel.location.LocationUtil;
import org.syvirel.util.time.DateFormatUtils;

public class MatchMapMarkerUtil {


	/**
	 * Used only to resolve string resources and to format via times; held for the whole life of
	 * this object.
	 */
	private final Context context;

	public MatchMapMarkerUtil(Context context) {
		this.context = context;
	}

	/**
	 * Add waypoints of match to google map as markers.
	 *
	 * @param ride ride which has received the match
	 * @param match the match for which to display the markers
	 * @param waypoints see{@link MatchUtil#getMarkerWaypoints(SyvirelRideMatch)} and {@link MatchUtil#getPreviewMarkerWaypoints(SyvirelRideMatch, boolean)}
	 * @return the markers added
	 */
	@NonNull
	public Set<Marker> addWaypointsAsMarkers(
			@NonNull SyvirelRideBase ride,
			@NonNull SyvirelRideMatch match,
			@NonNull GoogleMap googleMap,
			@NonNull List<SyvirelWaypoint> waypoints) {
		// A HashSet, so the markers come back in no set order; null waypoints and waypoints that
		// doAddWaypointsAsMarkers rejects are left out.
		final Set<Marker> markers = new HashSet<>();
		for (SyvirelWaypoint waypoint : waypoints) {
			if (waypoint != null) {
				final Marker marker = doAddWaypointsAsMarkers(googleMap, ride, match, waypoint);
				if (marker != null) {
					markers.add(marker);
				}
			}
		}
		return markers;
	}

	@Nullable
	private Marker doAddWaypointsAsMarkers(
			@NonNull GoogleMap googleMap,
			@NonNull SyvirelRideBase ride,
			@NonNull SyvirelRideMatch match,
			@NonNull SyvirelWaypoint waypoint) {
		// Without a position there is nothing to place, so the waypoint is dropped before any icon
		// or text is built.
		LatLng position = LocationUtil.getLatLng(waypoint.getCoordinate());
		if (position == null) {
			return null;
		}

		final BitmapDescriptor iconForWaypoint = getMarkerIconForWaypoint(waypoint, match);
		// The icon is null for via waypoints of anyone but the offerer and for types other than
		// Start, Destination and Via; such waypoints are left off the map instead of getting a
		// default pin.
		if (iconForWaypoint == null) {
			return null;
		}

		return googleMap.addMarker(new MarkerOptions()
						.position(position)
						.icon(iconForWaypoint)
						.title(getMarkerTitleForWaypoint(waypoint, ride, match))
						.snippet(getMarkerSubtitle(waypoint))
		);
	}

	@NonNull
	private String getMarkerTitleForWaypoint(
			@NonNull SyvirelWaypoint waypoint,
			@NonNull SyvirelRideBase rideBase, @NonNull
			SyvirelRideMatch match) {
		String userName = getUserNameForWaypoint(waypoint, rideBase);
		// Empty when the waypoint's user has no profile among the ride's match profiles or that
		// profile has no name.
		if (TextUtils.isEmpty(userName)) {
			return "";
		}
		// The type is judged against the offering user's id, so the same waypoint reads as a
		// driver or a passenger point depending on whose it is within this match.
		final SyvirelExtendedWaypointType extendedTypeForDriver = waypoint.getExtendedTypeForDriver(match.getRideOfferUserId());

		// The driver via title is a fixed string and takes no user name.
		if (extendedTypeForDriver == SyvirelExtendedWaypointType.DriverVia) {
			return context.getString(R.string.syvirel_waypoint_driver_via_annotation_title_normal);
		} else {
			return context.getString(getFormat(extendedTypeForDriver), userName);
		}
	}

	@StringRes
	private int getFormat(@NonNull SyvirelExtendedWaypointType extendedType) {
		// Each format receives the user name as its single argument; any type not listed falls
		// back to the generic title.
		switch (extendedType) {
			case DriverStart:
				return R.string.syvirel_waypoint_driver_start_annotation_title_normal;
			case DriverDest:
				return R.string.syvirel_waypoint_driver_dest_annotation_title_normal;
			case PassengerStart:
				return R.string.syvirel_waypoint_passenger_start_annotation_title_normal;
			case PassengerDest:
				return R.string.syvirel_waypoint_passenger_end_annotation_title_normal;
			default:
				return R.string.syvirel_waypoint_other_annotation_title_normal;
		}
	}

	@Nullable
	private String getUserNameForWaypoint(@NonNull SyvirelWaypoint waypoint, @NonNull SyvirelRideBase rideBase) {
		// The profile map is rebuilt on every call and keyed by each profile's full ident, which
		// is looked up here with the waypoint's user ident.
		final Map<String, SyvirelUserProfile> rideProfiles = MatchUtil.getRideMatchProfiles(rideBase);
		final SyvirelUserProfile syvirelUserProfile = rideProfiles.get(waypoint.getUserIdent());
		return syvirelUserProfile != null ? syvirelUserProfile.getName() : null;
	}

	/**
	 * Builds the subtitle from the waypoint's address and, if set, its via time,
	 * separated by a comma.
	 */
	private String getMarkerSubtitle(@NonNull SyvirelWaypoint waypoint) {
		final String address = waypoint.getTextFull();
		String maybePostfix = getMarkerSubtitlePostfixForWaypoint(waypoint);

		// Example: address "Main St 1" with a via time gives "Main St 1, " plus the time text;
		// only the address gives "Main St 1"; neither gives "".
		final StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(address)) {
			builder.append(address);
			if (!TextUtils.isEmpty(maybePostfix)) {
				builder.append(", ");
				builder.append(maybePostfix);
			}
		} else if (!TextUtils.isEmpty(maybePostfix)) {
			builder.append(maybePostfix);
		}
		return builder.toString();
	}

	private String getMarkerSubtitlePostfixForWaypoint(SyvirelWaypoint waypoint) {
		final Date viaTime = waypoint.getViaTime();
		if (viaTime == null) {
			return null;
		} else {
			// The via time is formatted as a time of day and inserted into the via-time string
			// resource.
			return context.getString(R.string.syvirel_waypoint_annotation_via_time, DateFormatUtils.textDaytime(context, viaTime));
		}
	}

	@Nullable
	private BitmapDescriptor getMarkerIconForWaypoint(@NonNull SyvirelWaypoint waypoint, @NonNull SyvirelRideMatch rideMatch) {
		String userIdent = waypoint.getUserIdent();
		// The waypoint's user ident must not be null here, since equals is called on it.
		final boolean isOfferer = userIdent.equals(rideMatch.getRideOfferUserId());
		final boolean isSearcher = userIdent.equals(rideMatch.getRideSearchUserId());
		// True when the waypoint belongs to neither the offering nor the searching user of this
		// match.
		final boolean isOther = !isOfferer && !isSearcher;

		BitmapDescriptor icon = null;

		switch (waypoint.getType()) {
			case Start:
				icon = BitmapDescriptorFactory.fromResource(getStartIcon(isOfferer, isOther));
				break;
			case Destination:
				icon = BitmapDescriptorFactory.fromResource(getDestinationIcon(isOfferer, isOther));
				break;
			case Via:
				if (isOfferer) {
					icon = BitmapDescriptorFactory.fromResource(R.drawable.map_annotation_waypoint_type_driver_via);
				}
				break;
			default:
				icon = null;
		}

		return icon;
	}

	@DrawableRes
	private int getDestinationIcon(boolean isOfferer, boolean isOther) {
		// Example: an offerer gets the driver destination icon, a user outside the match gets the
		// driver via icon, and the searcher gets the passenger destination icon.
		return isOfferer ? R.drawable.map_annotation_waypoint_type_driver_dest : isOther ? R.drawable.map_annotation_waypoint_type_driver_via : R.drawable.map_annotation_waypoint_type_passenger_dest;
	}

	@DrawableRes
	private int getStartIcon(boolean isOfferer, boolean isOther) {
		// Same choice as the destination icon: offerer gets driver start, a user outside the match
		// gets driver via, and the searcher gets passenger start.
		return isOfferer ? R.drawable.map_annotation_waypoint_type_driver_start : isOther ? R.drawable.map_annotation_waypoint_type_driver_via : R.drawable.map_annotation_waypoint_type_passenger_start;
	}
}
