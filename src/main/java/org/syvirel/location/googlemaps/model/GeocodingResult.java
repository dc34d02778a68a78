/*
 * Read-only holder for one geocoding result: its address components and geometry, returned as the
 * stored objects.
 */
package org.syvirel.location.googlemaps.model;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings
public class GeocodingResult {

    private AddressComponent[] addressComponents;
    private Geometry geometry;

    public AddressComponent[] getAddressComponents() {
        return addressComponents;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
