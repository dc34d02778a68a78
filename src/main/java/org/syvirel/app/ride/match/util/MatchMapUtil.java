/*
 * Draws a match route on a Google map and fits the camera around shown markers. createPolyLine
 * copies the route's points into LatLngs and styles the line; zoomToMarkers builds bounds over the
 * marker positions and moves or animates the camera to them with padding.
 */
package org.syvirel.app.ride.match.util;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.syvirel.base.data.geo.GoogleGeoPointTO;
import org.syvirel.base.data.geo.GoogleRouteTO;
import org.syvirel.util.ViewUtil;

public class MatchMapUtil {

	public static PolylineOptions createPolyLine(GoogleRouteTO routeTO, @ColorInt int colorId) {
		List<LatLng> latLngList = convertRouteToLatLngs(routeTO);
		// Width is 8 pixels and z-index 1 puts the line above overlays at the default z-index 0;
		// the color is a color value, not a resource id.
		return new PolylineOptions().addAll(latLngList)
				.width(8)
				.zIndex(1)
				.color(colorId);
	}

	public static void zoomToMarkers(@NonNull Context context,
			GoogleMap googleMap,
			Collection<Marker> waypointsDisplayed,
			int duration) {
		// Nothing to fit when there are no markers; LatLngBounds.Builder.build would throw on an
		// empty builder.
		if (waypointsDisplayed == null || waypointsDisplayed.size() == 0) {
			return;
		}

		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (Marker marker : waypointsDisplayed) {
			builder.include(marker.getPosition());
		}

		// The 50 dp padding is converted to pixels so the margin looks the same on any screen
		// density.
		final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), ViewUtil.dipToPx(context, 50));
		// A duration of zero or less jumps at once; otherwise the camera animates over that many
		// milliseconds with no callback.
		if (duration <= 0) {
			googleMap.moveCamera(cameraUpdate);
		} else {
			googleMap.animateCamera(cameraUpdate, duration, null);
		}
	}


	@NonNull
	private static List<LatLng> convertRouteToLatLngs(GoogleRouteTO route) {
		final List<GoogleGeoPointTO> points = route.getPoints();
		List<LatLng> latLngList = new ArrayList<>(points.size());
		for (GoogleGeoPointTO point : points) {
			// Copy each point into a new LatLng instance
			final LatLng latLng = point.getLatLng();
			latLngList.add(new LatLng(latLng.latitude, latLng.longitude));
		}
		return latLngList;
	}
}
