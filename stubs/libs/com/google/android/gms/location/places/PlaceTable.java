// Part of the Google Play services Places stand-in: the place table it answers from.
//
// The table is a UTF-8 JSON file, by default "stubs/places.json" relative to the working directory
// (the project root, where Maven runs); the system property "syvirel.places" names another file.
// The backend stand-in (stubs/server) reads the same file for the Google web services (geocoding,
// place details). Format: a JSON array of objects, one per place:
//   "id"          unique place id (String), e.g. "stub-berlin-alexanderplatz"
//   "name"        the place's name, the prediction's primary text, e.g. "Alexanderplatz"
//   "address"     the rest of the address, the prediction's secondary text, e.g. "10178 Berlin, Germany"
//                 ("" for a country)
//   "lat", "lng"  position in degrees (numbers)
//   "types"       kinds of place, Google web-service type names: "country", "locality", "route",
//                 "street_address", "point_of_interest", "train_station", "airport", "postal_code"
//   "street", "number", "postcode", "city", "country", "countryCode"
//                 address components (Strings, each optional; countryCode is ISO 3166 alpha-2)
// The file is read once per JVM (on first use).
package com.google.android.gms.location.places;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class PlaceTable {

    static final String DEFAULT_PATH = "stubs/places.json";
    static final String PATH_PROPERTY = "syvirel.places";

    private static final String TAG = "PlaceTable";

    private static List<Entry> entries;

    private PlaceTable() {
    }

    static synchronized List<Entry> entries() {
        if (entries == null) {
            entries = load(new File(System.getProperty(PATH_PROPERTY, DEFAULT_PATH)));
        }
        return entries;
    }

    private static List<Entry> load(File file) {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            final List<Entry> loaded = new Gson().fromJson(reader, new TypeToken<List<Entry>>() {
            }.getType());
            Log.d(TAG, "read " + loaded.size() + " places from " + file);
            return Collections.unmodifiableList(loaded);
        } catch (Exception e) {
            Log.e(TAG, "cannot read the place table " + file.getAbsolutePath(), e);
            return Collections.emptyList();
        }
    }

    static final class Entry implements Place {

        String id;
        String name;
        String address;
        double lat;
        double lng;
        List<String> types;
        String street;
        String number;
        String postcode;
        String city;
        String country;
        String countryCode;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name == null ? "" : name;
        }

        @Override
        public String getAddress() {
            return address == null ? "" : address;
        }

        String getCountryCode() {
            return countryCode;
        }

        @Override
        public LatLng getLatLng() {
            return new LatLng(lat, lng);
        }

        @Override
        public List<Integer> getPlaceTypes() {
            final List<Integer> result = new ArrayList<>();
            if (types != null) {
                for (String type : types) {
                    result.add(toPlaceType(type));
                }
            }
            return result;
        }

        @Override
        public String toString() {
            return "Place{" + id + ", " + name + ", " + address + "}";
        }
    }

    static int toPlaceType(String type) {
        switch (type) {
            case "airport":
                return Place.TYPE_AIRPORT;
            case "country":
                return Place.TYPE_COUNTRY;
            case "locality":
                return Place.TYPE_LOCALITY;
            case "point_of_interest":
                return Place.TYPE_POINT_OF_INTEREST;
            case "postal_code":
                return Place.TYPE_POSTAL_CODE;
            case "route":
                return Place.TYPE_ROUTE;
            case "street_address":
                return Place.TYPE_STREET_ADDRESS;
            case "train_station":
                return Place.TYPE_TRAIN_STATION;
            default:
                return Place.TYPE_OTHER;
        }
    }
}
