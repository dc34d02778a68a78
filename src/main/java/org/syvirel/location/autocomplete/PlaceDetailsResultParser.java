/*
 * Turns a Places details result into AddressAttributes in one pass of the private constructor. It
 * reads the coordinates, marks a POI from the place's own types, and reads POI names from address
 * components. It then reads city, postcode, country, admin levels, street and number. The static
 * entry point builds a parser for each call and returns its result only when some component
 * supplied a city, otherwise null.
 */
package org.syvirel.location.autocomplete;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.List;

import org.syvirel.location.googlemaps.model.AddressComponent;
import org.syvirel.location.googlemaps.model.AddressComponentType;
import org.syvirel.location.googlemaps.model.Geometry;
import org.syvirel.location.googlemaps.model.PlaceDetails;

import static java.util.Arrays.asList;
import static org.syvirel.location.googlemaps.model.AddressComponentType.*;

public class PlaceDetailsResultParser {

    /**
     * Types that make a place count as a POI, both in its own types and in address components.
     */
    private static final List<AddressComponentType> FIRST_CLASS_POI_ADDRESS_TYPES =
            asList(PARK, AIRPORT, ESTABLISHMENT, TRAIN_STATION,
                    TRANSIT_STATION, POINT_OF_INTEREST);
    /**
     * Weaker area types; their names are read into street before the first-class ones, so a
     * first-class match replaces them.
     */
    private static final List<AddressComponentType> SECOND_CLASS_POI_ADDRESS_TYPES =
            asList(COLLOQUIAL_AREA, NATURAL_FEATURE, NEIGHBORHOOD, SUBLOCALITY, PREMISE, SUBPREMISE);

    /**
     * Fallbacks used only while no city has been found, tried in this order for each component.
     */
    private static final List<AddressComponentType> ALT_CITY_TYPES =
            asList(POSTAL_TOWN, ADMINISTRATIVE_AREA_LEVEL_3, SUBLOCALITY);

    private AddressAttributes addressAttributes = new AddressAttributes();

    @Nullable
    public static AddressAttributes parseToAddressAttributes(@Nullable PlaceDetails details) {
        if (details != null) {
            final PlaceDetailsResultParser parsed = new PlaceDetailsResultParser(details);
            final AddressAttributes attributes = parsed.addressAttributes;
            if (attributes.addressQuality.city) {
                return attributes;
            }
        }
        return null;
    }

    private PlaceDetailsResultParser(PlaceDetails result) {
        parseLatLng(result);
        parseTypes(result);
        // Each matching component overwrites street, so second-class names go first and
        // first-class names replace them; a later route or street_address replaces both. Example:
        // components neighborhood "A", establishment "B", route "C" end with street "C", poi true,
        // quality.street true.
        parsePoi(result, SECOND_CLASS_POI_ADDRESS_TYPES);
        parsePoi(result, FIRST_CLASS_POI_ADDRESS_TYPES);
        parseAddressAttributes(result);
    }

    private void parseLatLng(PlaceDetails result) {
        // Assumes geometry and location are present; a missing one throws, loadAddressAttributes
        // catches it, and the reverse-geocode fallback is skipped.
        Geometry.LatLng latLng = result.geometry.getLocation();
        addressAttributes.lat = latLng.getLat();
        addressAttributes.lng = latLng.getLng();
    }

    private void parseTypes(PlaceDetails result) {
        for (String type : result.types) {
            final AddressComponentType addressType = AddressComponentType.findAddressComponentType(type);
            if (addressType != null && FIRST_CLASS_POI_ADDRESS_TYPES.contains(addressType)) {
                addressAttributes.addressQuality.poi = true;
            }
        }
    }

    private void parsePoi(PlaceDetails result, List<AddressComponentType> types) {
        for (AddressComponent component : result.addressComponents) {
            // A later matching component replaces the name an earlier one set.
            List<AddressComponentType> componentTypes = asList(component.getTypes());
            for (AddressComponentType type : types) {
                if (componentTypes.contains(type)) {
                    addressAttributes.street = component.getLongName();
                    addressAttributes.addressQuality.poi = true;
                }
            }
        }
    }

    private void parseAddressAttributes(PlaceDetails result) {
        for (AddressComponent component : result.addressComponents) {
            List<AddressComponentType> componentTypes = asList(component.getTypes());
            parseCity(component, componentTypes);
            parsePostcode(component, componentTypes);
            parseCountry(component, componentTypes);
            parseCounty(component, componentTypes);
            parseStreet(component, componentTypes);
            parseStreetNumber(component, componentTypes);
        }
    }

    /**
     * LOCALITY always overwrites city, while the alternatives fill only an empty city. Example:
     * postal_town "X" then locality "Y" gives "Y"; locality "Y" then postal_town "X" keeps "Y".
     */
    private void parseCity(AddressComponent component, List<AddressComponentType> componentTypes) {
        if (componentTypes.contains(LOCALITY)) {
            addressAttributes.city = component.getLongName();
            addressAttributes.addressQuality.city = true;
        }
        for (AddressComponentType type : ALT_CITY_TYPES) {
            if (TextUtils.isEmpty(addressAttributes.city) && componentTypes.contains(type)) {
                addressAttributes.city = component.getLongName();
                addressAttributes.addressQuality.city = true;
                break;
            }
        }
    }

    private void parsePostcode(AddressComponent component, List<AddressComponentType> componentTypes) {
        if (componentTypes.contains(POSTAL_CODE)) {
            addressAttributes.postcode = component.getLongName();
        }
    }

    private void parseCountry(AddressComponent component, List<AddressComponentType> componentTypes) {
        if (componentTypes.contains(COUNTRY)) {
            addressAttributes.country = component.getLongName();
        }
    }

    /**
     * Each level is stored on its own; level 3 also serves as an alternative city type in
     * parseCity.
     */
    private void parseCounty(AddressComponent component, List<AddressComponentType> componentTypes) {
        if (componentTypes.contains(ADMINISTRATIVE_AREA_LEVEL_1)) {
            addressAttributes.adminLevel1 = component.getLongName();
        }
        if (componentTypes.contains(ADMINISTRATIVE_AREA_LEVEL_2)) {
            addressAttributes.adminLevel2 = component.getLongName();
        }
        if (componentTypes.contains(ADMINISTRATIVE_AREA_LEVEL_3)) {
            addressAttributes.adminLevel3 = component.getLongName();
        }
    }

    private void parseStreet(AddressComponent component, List<AddressComponentType> componentTypes) {
        // Street quality is set only here, so a street filled by a POI name keeps quality.street
        // false unless a route or street_address component exists.
        if (componentTypes.contains(ROUTE) || componentTypes.contains(STREET_ADDRESS)) {
            addressAttributes.street = component.getLongName();
            addressAttributes.addressQuality.street = true;
        }
    }

    private void parseStreetNumber(AddressComponent component, List<AddressComponentType> componentTypes) {
        if (componentTypes.contains(STREET_NUMBER)) {
            addressAttributes.streetNumber = component.getLongName();
            addressAttributes.addressQuality.streetNumber = true;
        }
    }
}
