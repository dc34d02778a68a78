/*
 * Converts geocoding API results into Android Address objects. Each parser instance does all its
 * work in the constructor. It copies the location, picks a street name from point-of-interest
 * components, then scans every component for city, postcode, country, admin areas, street and
 * number, collecting them in a private Result. It then builds the Address and drops its working
 * state. The static from methods wrap this for a single result, for the first result, or for up to
 * a given number of results, and they skip results that yield no Address because they lack a city.
 */
package org.syvirel.location;

import android.location.Address;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.syvirel.location.googlemaps.model.AddressComponent;
import org.syvirel.location.googlemaps.model.AddressComponentType;
import org.syvirel.location.googlemaps.model.GeocodingResult;
import org.syvirel.location.googlemaps.model.Geometry;
import org.syvirel.util.Logger;

public class GeocodingResultParser {

    /**
     * These are checked after SECOND_CLASS_POI_ADDRESS_TYPES, so a name from one of these types
     * overwrites a second-class one.
     */
    private static final List<AddressComponentType> FIRST_CLASS_POI_ADDRESS_TYPES = Arrays.asList(
            AddressComponentType.PARK,
            AddressComponentType.AIRPORT,
            AddressComponentType.ESTABLISHMENT,
            AddressComponentType.TRAIN_STATION,
            AddressComponentType.TRANSIT_STATION,
            AddressComponentType.POINT_OF_INTEREST
    );
    private static final List<AddressComponentType> SECOND_CLASS_POI_ADDRESS_TYPES = Arrays.asList(
            AddressComponentType.COLLOQUIAL_AREA,
            AddressComponentType.NATURAL_FEATURE,
            AddressComponentType.NEIGHBORHOOD,
            AddressComponentType.SUBLOCALITY,
            AddressComponentType.PREMISE,
            AddressComponentType.SUBPREMISE
    );
    /**
     * Fallbacks for the city, tried in this order within one component and only while no city has
     * been set.
     */
    private static final List<AddressComponentType> ALT_CITY_TYPES = Arrays.asList(
            AddressComponentType.POSTAL_TOWN,
            AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_3,
            AddressComponentType.SUBLOCALITY
    );

    private static final Logger LOG = Logger.get(GeocodeHelper.class);

    List<AddressComponent> addressComponents;

    GeocodingResult geocodingResult;

    /**
     * Working state filled by the parse steps. cleanUp sets it and the other two working fields to
     * null, so only address survives construction.
     */
    Result result = new Result();

    @Nullable
    final Address address;

    /**
     * Parses the given result to get an address
     */
    public GeocodingResultParser(final GeocodingResult geocodingResult) {
        this.geocodingResult = geocodingResult;
        // Expects a result with an address component array and a geometry; a null in either throws
        // from the constructor.
        addressComponents = Arrays.asList(geocodingResult.getAddressComponents());

        // Order matters because later steps overwrite street. Second-class POI names are replaced
        // by first-class ones, and both are replaced by a ROUTE or STREET_ADDRESS component in
        // parseAddress.
        parseLatLng();
        parsePoi(SECOND_CLASS_POI_ADDRESS_TYPES);
        parsePoi(FIRST_CLASS_POI_ADDRESS_TYPES);
        parseAddress();

        address = result.buildFinalAddress();

        cleanUp();
    }

    @Nullable
    public static Address from(final @Nullable GeocodingResult[] geocodingResults) {
        final List<Address> results = from(geocodingResults, 1);
        // Only the first result is parsed; if it has no city the answer is null even when later
        // results would have one.
        return !results.isEmpty() ? results.get(0) : null;
    }

    @NonNull
    public static List<Address> from(final @Nullable GeocodingResult[] geocodingResults, final int maxResults) {
        if (geocodingResults == null) {
            return Collections.emptyList();
        }

        final List<Address> addresses = new ArrayList<>(geocodingResults.length);
        // The limit counts examined results, not kept ones. With three results, maxResults 2 and
        // no city in the first, one address comes back and the third is never parsed. A maxResults
        // of zero or less gives an empty list.
        for (int i = 0; i < geocodingResults.length && i < maxResults; i++) {
            final Address address = from(geocodingResults[i]);
            if (address != null) {
                addresses.add(address);
            }
        }
        return addresses;
    }

    @Nullable
    public static Address from(final @Nullable GeocodingResult geocodingResult) {
        if (geocodingResult == null) {
            return null;
        }
        final GeocodingResultParser resultParser = new GeocodingResultParser(geocodingResult);
        LOG.v("parsed address: " + resultParser.getAddress());
        return resultParser.getAddress();
    }

    private void cleanUp() {
        result = null;
        geocodingResult = null;
        addressComponents = null;
    }

    private void parseLatLng() {
        final Geometry.LatLng location = geocodingResult.getGeometry().getLocation();
        result.latitude = location.getLat();
        result.longitude = location.getLng();
    }

    private void parsePoi(final List<AddressComponentType> addressTypes) {
        for (final AddressComponent addressComponent : addressComponents) {
            for (final AddressComponentType addressType : addressTypes) {
                // Each matching component overwrites street, so the last matching component in API
                // order wins, whichever of the listed types it matched.
                if (Arrays.asList(addressComponent.getTypes()).contains(addressType)) {
                    result.street = addressComponent.getLongName();
                }
            }
        }
    }

    private void parseAddress() {
        for (final AddressComponent addressComponent : addressComponents) {
            final List<AddressComponentType> addressTypes = Arrays.asList(addressComponent.getTypes());

            // All five checks run for every component, so one component can fill several fields.
            // For example, a component typed ADMINISTRATIVE_AREA_LEVEL_3 sets adminLevel3 and, if
            // no city is set yet, also the city.
            parseCity(addressComponent, addressTypes);
            parsePostcode(addressComponent, addressTypes);
            parseCountry(addressComponent, addressTypes);
            parseCounty(addressComponent, addressTypes);
            parseAddress(addressComponent, addressTypes);
        }
    }

    private void parseCity(final AddressComponent addressComponent, final List<AddressComponentType> addressTypes) {
        // A LOCALITY component always overwrites the city, even one already taken from an
        // alternative type. For components [SUBLOCALITY "Mitte", LOCALITY "Berlin"] the city ends
        // as "Berlin".
        if (addressTypes.contains(AddressComponentType.LOCALITY)) {
            result.city = addressComponent.getLongName();
        }

        // try to get any city from the alt types
        for (final AddressComponentType addressType : ALT_CITY_TYPES) {
            // Once a city is set, later alternative-type components are ignored, so the first
            // component carrying any of these types supplies the fallback.
            if (TextUtils.isEmpty(result.city) && addressTypes.contains(addressType)) {
                result.city = addressComponent.getLongName();
                break;
            }
        }
    }

    private void parsePostcode(final AddressComponent addressComponent, final List<AddressComponentType> addressTypes) {
        if (addressTypes.contains(AddressComponentType.POSTAL_CODE)) {
            result.postcode = addressComponent.getLongName();
        }
    }

    private void parseCountry(final AddressComponent addressComponent, final List<AddressComponentType> addressTypes) {
        if (addressTypes.contains(AddressComponentType.COUNTRY)) {
            result.country = addressComponent.getLongName();
        }
    }

    private void parseCounty(final AddressComponent addressComponent, final List<AddressComponentType> addressTypes) {
        if (addressTypes.contains(AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_1)) {
            result.adminLevel1 = addressComponent.getLongName();
        }
        if (addressTypes.contains(AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_2)) {
            result.adminLevel2 = addressComponent.getLongName();
        }
        if (addressTypes.contains(AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_3)) {
            result.adminLevel3 = addressComponent.getLongName();
        }
    }

    private void parseAddress(final AddressComponent addressComponent, final List<AddressComponentType> addressTypes) {
        // This runs after parsePoi, so a ROUTE or STREET_ADDRESS name replaces any
        // point-of-interest name chosen earlier.
        if (addressTypes.contains(AddressComponentType.ROUTE) || addressTypes.contains(AddressComponentType.STREET_ADDRESS)) {
            result.street = addressComponent.getLongName();
        }
        if (addressTypes.contains(AddressComponentType.STREET_NUMBER)) {
            result.streetNumber = addressComponent.getLongName();
        }
    }

    @Nullable
    public Address getAddress() {
        return address;
    }

    @SuppressFBWarnings
    private static class Result {
        String street;
        String streetNumber;
        String city;
        String postcode;
        String country;
        String county;
        String adminLevel1;
        String adminLevel2;
        String adminLevel3;

        Double latitude;
        Double longitude;

        @Nullable
        private Address buildFinalAddress() {
            // Without a city no Address is built, which is what makes the from methods drop such
            // results.
            if (TextUtils.isEmpty(city)) {
                return null;
            }

            final Address address = new Address(Locale.getDefault());
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setCountryName(country);
            address.setLocality(city);
            address.setPostalCode(postcode);
            address.setThoroughfare(street);
            address.setSubThoroughfare(streetNumber);
            // Only levels 1 and 2 are stored as fields; adminLevel3 appears only in the address
            // line.
            address.setAdminArea(adminLevel1);
            address.setSubAdminArea(adminLevel2);

            // A single line at index 0 combines the parts built by buildAddressLine.
            address.setAddressLine(0, buildAddressLine());
            return address;
        }

        private String buildAddressLine() {
            // Parts are joined with ", ". With street "Main St", number "5", postcode "10115",
            // city "Berlin" and country "Germany" the line is "Main St 5, 10115 Berlin". Without a
            // street it becomes "10115 Berlin, Germany", with adminLevel3 inserted before the
            // country when it is set.
            final List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(street)) {
                if (TextUtils.isEmpty(streetNumber)) {
                    list.add(street);
                } else {
                    list.add(street + " " + streetNumber);
                }
            }
            if (!TextUtils.isEmpty(city)) {
                if (TextUtils.isEmpty(postcode)) {
                    list.add(city);
                } else {
                    list.add(postcode + " " + city);
                }
            }
            // Broader areas are added only when there is no street, so the line for a street
            // address stays short.
            if (!TextUtils.isEmpty(adminLevel3) && TextUtils.isEmpty(street)) {
                list.add(adminLevel3);
            }
            if (!TextUtils.isEmpty(county) && TextUtils.isEmpty(street)) {
                list.add(county);
            }
            if (!TextUtils.isEmpty(country) && TextUtils.isEmpty(street)) {
                list.add(country);
            }
            return TextUtils.join(", ", list);
        }
    }
}
