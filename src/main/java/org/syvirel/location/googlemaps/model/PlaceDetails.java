/*
 * Mutable public-field holder for a place's name, types, address parts and geometry.
 */
package org.syvirel.location.googlemaps.model;

import java.util.List;

public class PlaceDetails {
    public List<AddressComponent> addressComponents;
    public Geometry geometry;
    public String name;
    public List<String> types;
}
