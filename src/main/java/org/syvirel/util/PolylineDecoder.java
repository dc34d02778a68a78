/*
 * Turns an encoded polyline string into LatLng points. It reads variable-length signed deltas in
 * latitude/longitude pairs and adds each to a running coordinate. An empty string yields an empty
 * list.
 */
package org.syvirel.util;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes an encoded polyline string into a list of coordinates.
 */
public class PolylineDecoder {

	private final String encodedPolyline;

	public PolylineDecoder(String encodedPolyline) {
		this.encodedPolyline = encodedPolyline;
	}

	public List<LatLng> decode() {

		List<LatLng> waypoints = new ArrayList<>();

		int index = 0, len;
		int latitude = 0, longitude = 0;
		for (len = encodedPolyline.length(); index < len;) {
			int result = 0;
			int shift = 0;
			int b;
			do {
				// Subtracting 63 from a char gives a 6-bit chunk. The low five bits are data
				// placed at a rising shift, and bit 0x20 means another chunk follows. Input must
				// end on a complete pair, or charAt throws.
				b = encodedPolyline.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// The low bit marks a negative delta stored inverted. Chunk 'A' gives 2, so the delta
			// is +1; '@' gives 1, so the delta is ~0 = -1.
			latitude += (result & 1) != 0 ? ~(result >> 1) : result >> 1;

			result = 0;
			shift = 0;
			do {
				b = encodedPolyline.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			longitude += (result & 1) != 0 ? ~(result >> 1) : result >> 1;

			// Sums are counted in units of 1e-5 degrees, so a running value of 1 becomes 0.00001.
			waypoints.add(new LatLng(latitude / 1E5, longitude / 1E5));
		}
		return waypoints;
	}

}
