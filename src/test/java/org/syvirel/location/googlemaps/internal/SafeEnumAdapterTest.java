/*
 * Reads a geocoding result through a Gson that maps AddressComponentType with SafeEnumAdapter,
 * using UNKNOWN as the fallback. Known type names read as their constants, an unrecognized name
 * reads as UNKNOWN, and a JSON null stays null in the array.
 */
package org.syvirel.location.googlemaps.internal;

import static org.junit.Assert.assertArrayEquals;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.syvirel.location.googlemaps.model.AddressComponentType;
import org.syvirel.location.googlemaps.model.GeocodingResult;

public class SafeEnumAdapterTest {

    /**
     * Registered as GeocodeHelper and PlaceDetailsHelper do.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(AddressComponentType.class, new SafeEnumAdapter<>(AddressComponentType.UNKNOWN))
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    @Test
    public void readsGoogleNamesAndFallsBackForUnknownOnes() {
        // LOWER_CASE_WITH_UNDERSCORES maps address_components and long_name onto the model's
        // fields.
        final GeocodingResult result = gson.fromJson(
                "{\"address_components\":[{\"long_name\":\"10115\","
                        + "\"types\":[\"postal_code\",\"political\",\"some_future_type\",null]}]}",
                GeocodingResult.class);

        // Order and length are kept: four inputs give four entries, the fallback and the null in
        // their original places.
        assertArrayEquals(new AddressComponentType[]{
                AddressComponentType.POSTAL_CODE, AddressComponentType.POLITICAL, AddressComponentType.UNKNOWN, null},
                result.getAddressComponents()[0].getTypes());
    }
}
