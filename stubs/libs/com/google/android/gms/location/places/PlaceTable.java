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
//   "types"       kinds of place, Google web-service type names: "country", "locality", "route",
//                 "street_address", "point_of_interest", "train_station", "airport", "postal_code"
//   "lat", "lng"  position in degrees (numbers; read by the backend stand-in only)
//   "street", "number", "postcode", "city", "country"
//                 address components (Strings, each optional; read by the backend stand-in only)
// The file is read once per JVM (on first use).
package com.google.android.gms.location.places;

import android.util.Log;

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

    /** One place; the stand-in reads id, name, address and types (the server also the rest). */
    static final class Entry {

        String id;
        String name;
        String address;
        List<String> types;

        String getId() {
            return id;
        }

        String getName() {
            return name == null ? "" : name;
        }

        String getAddress() {
            return address == null ? "" : address;
        }

        List<Integer> getPlaceTypes() {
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
