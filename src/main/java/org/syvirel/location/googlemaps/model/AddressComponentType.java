/*
 * Categories an address component can belong to, with a lookup from a type name string.
 */
package org.syvirel.location.googlemaps.model;

public enum AddressComponentType {

    STREET_ADDRESS,
    ROUTE,
    INTERSECTION,
    POLITICAL,
    COUNTRY,
    ADMINISTRATIVE_AREA_LEVEL_1,
    ADMINISTRATIVE_AREA_LEVEL_2,
    ADMINISTRATIVE_AREA_LEVEL_3,
    ADMINISTRATIVE_AREA_LEVEL_4,
    ADMINISTRATIVE_AREA_LEVEL_5,
    COLLOQUIAL_AREA,
    LOCALITY,
    SUBLOCALITY,
    SUBLOCALITY_LEVEL_1,
    SUBLOCALITY_LEVEL_2,
    SUBLOCALITY_LEVEL_3,
    SUBLOCALITY_LEVEL_4,
    SUBLOCALITY_LEVEL_5,
    NEIGHBORHOOD,
    PREMISE,
    SUBPREMISE,
    POSTAL_CODE,
    POSTAL_CODE_PREFIX,
    POSTAL_CODE_SUFFIX,
    NATURAL_FEATURE,
    AIRPORT,
    PARK,
    POINT_OF_INTEREST,
    FLOOR,
    ESTABLISHMENT,
    PARKING,
    POST_BOX,
    POSTAL_TOWN,
    ROOM,
    STREET_NUMBER,
    BUS_STATION,
    TRAIN_STATION,
    TRANSIT_STATION,
    UNKNOWN;


    /**
     * Upper-cases the input and compares it with each constant's name, so "locality" gives
     * LOCALITY. Null input, or a name with no match such as "postal code", returns null and not
     * UNKNOWN.
     */
    public static AddressComponentType findAddressComponentType(String addressComponentType) {
        if (addressComponentType == null) {
            return null;
        }

        addressComponentType = addressComponentType.toUpperCase();
        for (AddressComponentType type : values()) {
            if (addressComponentType.equals(type.toString())) {
                return type;
            }
        }

        return null;
    }
}
