/*
 * Serializes a SyvirelWaypoint into one JSON object with Gson's streaming writer, writing keys in
 * a fixed order: distance, coordinate, mandatory flag, relative via time and track order. Address
 * and title fields follow only for mandatory waypoints. The adapter works in one direction only,
 * because read throws UnsupportedOperationException.
 */
package org.syvirel.base.data.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.location.GeoCoordinate;

public class WaypointToServerTypeAdapter extends TypeAdapter<SyvirelWaypoint> {

    @Override
    public void write(JsonWriter writer, SyvirelWaypoint value) throws IOException {
        writer.beginObject();
        writer.name("covered_distance");
        writer.value(value.getCoveredDistance());

        // A waypoint without a coordinate does not fail here; lat and lng both receive null
        // instead.
        GeoCoordinate coordinate = value.getCoordinate();
        writer.name("lat");
        writer.value(coordinate == null ? null : coordinate.getLatitude());

        writer.name("lng");
        writer.value(coordinate == null ? null : coordinate.getLongitude());

        writer.name("mandatory");
        writer.value(value.isMandatory());

        writer.name("relative_via_time");
        writer.value(value.getRelativeViaTime());

        writer.name("track_order");
        writer.value(value.getTrackOrder());

        // Non-mandatory waypoints carry only position and ordering data, so the set of keys in the
        // object depends on this flag.
        if (value.isMandatory()) {
            writer.name("city");
            writer.value(value.getCity());

            writer.name("country");
            writer.value(value.getCountry());

            writer.name("county");
            writer.value(value.getCounty());

            writer.name("postcode");
            writer.value(value.getPostcode());

            writer.name("street");
            writer.value(value.getStreet());

            writer.name("street_number");
            writer.value(value.getStreetNumber());

            writer.name("title");
            writer.value(value.getTitle());
        }
        writer.endObject();
    }

    @Override
    public SyvirelWaypoint read(JsonReader reader) throws IOException {
        throw new UnsupportedOperationException();
    }
}
