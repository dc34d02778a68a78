// Stand-in for the Google Maps Android API's CameraUpdateFactory: camera changes to a point, a zoom
// level or a LatLngBounds. Fitting bounds uses the Web Mercator projection with 256 dp tiles, so the
// zoom level comes out as on a real map of the same size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Each factory method only wraps a Change that runs when the map moves its camera; newLatLngBounds
 * centers on the midpoint of the bounds' Mercator y and longitude, takes the smaller of the zooms
 * that fit the width and the height, and clamps the result to 2..21.
 */
public final class CameraUpdateFactory {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate("target " + target, new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density) {
                return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate("target " + target + " zoom " + zoom, new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density) {
                return new CameraPosition(target, clampZoom(zoom), current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate("zoom " + zoom, new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density) {
                return new CameraPosition(current.target, clampZoom(zoom), current.tilt, current.bearing);
            }
        });
    }

    /** Fits the bounds into the map, padding pixels kept free on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(bounds + " padding " + padding, new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density) {
                return fit(bounds, widthPx, heightPx, padding, density);
            }
        });
    }

    private static CameraPosition fit(LatLngBounds bounds, int widthPx, int heightPx, int padding, float density) {
        final double north = mercatorY(bounds.northeast.latitude);
        final double south = mercatorY(bounds.southwest.latitude);
        final LatLng center = new LatLng(Math.toDegrees(Math.atan(Math.sinh((north + south) / 2))),
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);

        final double tilePx = 256 * density;
        // Padding of half the map size or more leaves one pixel here, where the Maps API throws an
        // IllegalStateException because the view is too small after padding.
        final double freeWidth = Math.max(1, widthPx - 2 * padding);
        final double freeHeight = Math.max(1, heightPx - 2 * padding);
        final double lngFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
        final double latFraction = (north - south) / (2 * Math.PI);
        final double zoomX = lngFraction > 0 ? log2(freeWidth / tilePx / lngFraction) : MAX_ZOOM;
        final double zoomY = latFraction > 0 ? log2(freeHeight / tilePx / latFraction) : MAX_ZOOM;
        return CameraPosition.fromLatLngZoom(center, clampZoom((float) Math.min(zoomX, zoomY)));
    }

    private static double mercatorY(double latitude) {
        final double lat = Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
