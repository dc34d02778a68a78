package org.syvirel.location.googlemaps.model;

/**
 * The "geometry" object of a Google geocoding or place details result. Only its "location" is
 * read; LatLngAdapter builds the LatLng.
 */
public class Geometry {

    private LatLng location;

    public LatLng getLocation() {
        return location;
    }

    public static class LatLng {

        private final double lat;
        private final double lng;

        public LatLng(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        @Override
        public String toString() {
            return lat + "," + lng;
        }
    }
}
