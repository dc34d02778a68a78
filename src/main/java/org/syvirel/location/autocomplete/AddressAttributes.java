/*
 * Holds one resolved address with its coordinates and display title, plus an AddressQuality record
 * of which parts were found; isTooGeneric also treats a missing quality record as too generic.
 */
package org.syvirel.location.autocomplete;

public class AddressAttributes {

    public String city;

    public String postcode;

    public String country;

    public String streetNumber;

    public String street;

    public String adminLevel1;

    public String adminLevel2;

    public String adminLevel3;

    public double lat;

    public double lng;

    public String title;

    public AddressQuality addressQuality = new AddressQuality();

    public boolean isTooGeneric() {
        return addressQuality == null || addressQuality.isBadQuality();
    }

    public static class AddressQuality {

        public boolean city;

        /**
         * Whether or not this was a POI.
         */
        public boolean poi;

        /**
         * Whether or not this has a street or street address included.
         */
        public boolean street;

        public boolean streetNumber;

        public boolean isBadQuality() {
            // Bad when the city is missing, or when neither a POI nor a street was found;
            // streetNumber plays no part. Example: city true, poi false, street true gives false,
            // so the address is usable.
            return !city || (!poi && !street);
        }
    }
}
