/*
 * Gson adapter that reads a coordinate object into Geometry.LatLng. It accepts either the short or
 * the long key for each axis and skips any other property. It returns null for a JSON null, and
 * also for an object that lacks either coordinate, so callers must handle null.
 */
package org.syvirel.location.googlemaps.internal;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.syvirel.location.googlemaps.model.Geometry;

public class LatLngAdapter extends TypeAdapter<Geometry.LatLng> {

    @Override
    public Geometry.LatLng read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        double latitude = 0.0d;
        double longitude = 0.0d;
        // The flags tell a missing key apart from a real 0.0 value, since both doubles start at
        // 0.0.
        boolean latitudeSet = false, longitudeSet = false;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            switch (name) {
                case "lat":
                case "latitude":
                    latitude = reader.nextDouble();
                    latitudeSet = true;
                    break;
                case "lng":
                case "longitude":
                    longitude = reader.nextDouble();
                    longitudeSet = true;
                    break;
                default:
                    // ignore any other property
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // Example: {"lat": 1.5, "name": "x"} has no longitude, so the result is null rather than a
        // point at longitude 0.
        if (!latitudeSet || !longitudeSet) {
            return null;
        }

        return new Geometry.LatLng(latitude, longitude);
    }

    @Override
    public void write(JsonWriter jsonWriter, Geometry.LatLng latLng) throws IOException {
        throw new UnsupportedOperationException("Unimplemented method.");
    }
}
