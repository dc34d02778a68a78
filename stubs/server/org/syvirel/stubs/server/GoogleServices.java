/*
 * Stand-in for Google's web services that the app calls over HTTP (Geocoding, Place Details and
 * Directions), served by BackendStub under /maps/api/... . Places come from the place table
 * stubs/places.json (shared with the Play-services stand-ins in stubs/libs); routes are computed
 * from the given points along the great circle. Also holds the small geometry helpers the
 * backend's matching uses.
 */
package org.syvirel.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class GoogleServices {

    /** Driving speed used for every computed duration: 60 km/h. */
    static final double SPEED_M_PER_S = 60000.0 / 3600.0;
    private static final double EARTH_RADIUS_M = 6371000.0;
    /** Reverse geocoding looks this far for a known place. */
    private static final double REVERSE_RADIUS_M = 50000.0;
    /** Generated routes get a shape point about every this many metres. */
    private static final double SHAPE_STEP_M = 2000.0;

    /** One row of stubs/places.json. */
    static final class Place {
        String id, name, address, city, street, number, postcode, country;
        double lat, lng;
        List<String> types = new ArrayList<>();
    }

    private final List<Place> places = new ArrayList<>();

    GoogleServices() {
        loadPlaces();
    }

    // ---------------------------------------------------------------- place table

    private void loadPlaces() {
        final File file = findPlacesFile();
        if (file == null) {
            BackendStub.LOG.warning("stubs/places.json not found: geocoding knows no places");
            return;
        }
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            places.addAll(BackendStub.GSON.<List<Place>>fromJson(reader, new TypeToken<List<Place>>() {
            }.getType()));
        } catch (Exception e) {
            BackendStub.LOG.warning("cannot read " + file + ": " + e);
        }
    }

    /** -Dsyvirel.places=FILE (as the Places stand-in), else stubs/places.json above the working or class directory. */
    private static File findPlacesFile() {
        final String configured = System.getProperty("syvirel.places");
        if (configured != null) {
            return new File(configured);
        }
        final List<File> starts = new ArrayList<>();
        starts.add(new File("").getAbsoluteFile());
        try {
            final URL location = GoogleServices.class.getProtectionDomain().getCodeSource().getLocation();
            starts.add(new File(location.toURI()));
        } catch (Exception ignored) {
            // no code source: the working directory must do
        }
        for (File dir : starts) {
            for (File d = dir; d != null; d = d.getParentFile()) {
                final File candidate = new File(d, "stubs/places.json");
                if (candidate.isFile()) {
                    return candidate;
                }
            }
        }
        return null;
    }

    Place placeById(String id) {
        for (Place p : places) {
            if (p.id != null && p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** Places within the reverse-geocoding radius, nearest first. */
    List<Place> nearest(final double lat, final double lng) {
        final List<Place> result = new ArrayList<>();
        for (Place p : places) {
            if (distance(lat, lng, p.lat, p.lng) <= REVERSE_RADIUS_M && !p.types.contains("country")) {
                result.add(p);
            }
        }
        Collections.sort(result, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng));
            }
        });
        return result;
    }

    /** The city of the nearest known place, or null. */
    String cityNear(double lat, double lng) {
        for (Place p : nearest(lat, lng)) {
            if (p.city != null) {
                return p.city;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- web service answers

    /** GET /maps/api/geocode/json?latlng=lat,lng */
    JsonObject geocode(Map<String, String> query) {
        // Only reverse geocoding from latlng is served here: a request with just an address, which
        // Google's Geocoding API resolves forward, gets INVALID_REQUEST, and no key parameter is
        // checked, whereas Google refuses requests without a valid key.
        final double[] p = query.get("latlng") == null ? null : parseLatLng(query.get("latlng"));
        if (p == null) {
            return status("INVALID_REQUEST");
        }
        final List<Place> found = nearest(p[0], p[1]);
        if (found.isEmpty()) {
            final JsonObject answer = status("ZERO_RESULTS");
            answer.add("results", new JsonArray());
            return answer;
        }
        final JsonArray results = new JsonArray();
        for (int i = 0; i < found.size() && i < 5; i++) {
            results.add(placeJson(found.get(i)));
        }
        final JsonObject answer = status("OK");
        answer.add("results", results);
        return answer;
    }

    /** GET /maps/api/place/details/json?placeid=ID */
    JsonObject placeDetails(Map<String, String> query) {
        // Only the placeid parameter is read, so a request that sends just place_id, the name
        // Google's Place Details service documents, gets INVALID_REQUEST here.
        final String id = query.get("placeid");
        if (id == null) {
            return status("INVALID_REQUEST");
        }
        final Place p = placeById(id);
        if (p == null) {
            return status("NOT_FOUND");
        }
        final JsonObject answer = status("OK");
        final JsonObject result = placeJson(p);
        result.addProperty("name", p.name);
        answer.add("result", result);
        return answer;
    }

    private static JsonObject placeJson(Place p) {
        final JsonArray components = new JsonArray();
        final boolean poi = p.types.contains("point_of_interest") || p.types.contains("establishment")
                || p.types.contains("train_station") || p.types.contains("airport") || p.types.contains("park");
        if (poi) {
            components.add(component(p.name, p.types.toArray(new String[0])));
        }
        if (p.number != null) components.add(component(p.number, "street_number"));
        if (p.street != null) components.add(component(p.street, "route"));
        if (p.city != null) components.add(component(p.city, "locality", "political"));
        if (p.postcode != null) components.add(component(p.postcode, "postal_code"));
        if (p.country != null) components.add(component(p.country, "country", "political"));
        final JsonObject result = new JsonObject();
        result.add("address_components", components);
        result.addProperty("formatted_address", fullName(p));
        result.add("geometry", geometry(p.lat, p.lng));
        result.addProperty("place_id", p.id);
        final JsonArray types = new JsonArray();
        for (String t : p.types) {
            types.add(t);
        }
        result.add("types", types);
        return result;
    }

    private static JsonObject component(String name, String... types) {
        final JsonObject c = new JsonObject();
        c.addProperty("long_name", name);
        c.addProperty("short_name", name);
        final JsonArray t = new JsonArray();
        for (String type : types) {
            t.add(type);
        }
        c.add("types", t);
        return c;
    }

    private static JsonObject geometry(double lat, double lng) {
        final JsonObject geometry = new JsonObject();
        geometry.add("location", latLng(lat, lng));
        // Every result is marked ROOFTOP, whereas Google also answers RANGE_INTERPOLATED,
        // GEOMETRIC_CENTER or APPROXIMATE depending on the match.
        geometry.addProperty("location_type", "ROOFTOP");
        return geometry;
    }

    static JsonObject latLng(double lat, double lng) {
        final JsonObject o = new JsonObject();
        o.addProperty("lat", lat);
        o.addProperty("lng", lng);
        return o;
    }

    private static JsonObject status(String status) {
        final JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    /**
     * GET /maps/api/directions/json?origin=lat,lng&destination=lat,lng&waypoints=lat,lng|lat,lng:
     * one leg per pair of consecutive points, each leg split into steps of at most 10 km, straight
     * along the great circle at 60 km/h.
     */
    JsonObject directions(Map<String, String> query) {
        final List<String> texts = new ArrayList<>();
        texts.add(query.get("origin"));
        final String via = query.get("waypoints");
        if (via != null && !via.trim().isEmpty()) {
            texts.addAll(Arrays.asList(via.split("\\|")));
        }
        texts.add(query.get("destination"));
        final List<double[]> stops = new ArrayList<>();
        for (String text : texts) {
            // Each point must be plain "lat,lng"; addresses, place_id: values and the
            // optimize:true or via: prefixes that Google's Directions API accepts all give
            // INVALID_REQUEST here.
            final double[] point = text == null ? null : parseLatLng(text);
            if (point == null) {
                return status("INVALID_REQUEST");
            }
            stops.add(point);
        }

        final JsonArray legs = new JsonArray();
        final List<double[]> overview = new ArrayList<>();
        overview.add(stops.get(0));
        double north = -90, south = 90, east = -180, west = 180;
        for (int i = 0; i + 1 < stops.size(); i++) {
            final double[] a = stops.get(i);
            final double[] b = stops.get(i + 1);
            final List<double[]> shape = shape(a, b);
            final JsonArray steps = new JsonArray();
            // Legs follow the straight line between points at a fixed 60 km/h with no road network
            // or traffic, unlike Google's road routing.
            final int stepCount = Math.max(1, (int) Math.ceil(distance(a, b) / 10000.0));
            final int pointsPerStep = Math.max(1, (shape.size() - 1 + stepCount - 1) / stepCount);
            for (int s = 0; s < shape.size() - 1; s += pointsPerStep) {
                final List<double[]> stepShape = shape.subList(s, Math.min(shape.size(), s + pointsPerStep + 1));
                final double d = length(stepShape);
                final JsonObject step = leg(stepShape.get(0), stepShape.get(stepShape.size() - 1), d);
                step.addProperty("html_instructions", s == 0 ? "Head towards the destination" : "Continue straight on");
                step.addProperty("travel_mode", "DRIVING");
                final JsonObject polyline = new JsonObject();
                polyline.addProperty("points", encodePolyline(stepShape));
                step.add("polyline", polyline);
                steps.add(step);
            }
            final JsonObject leg = leg(a, b, length(shape));
            leg.addProperty("start_address", describe(a));
            leg.addProperty("end_address", describe(b));
            leg.add("steps", steps);
            leg.add("via_waypoint", new JsonArray());
            legs.add(leg);
            overview.addAll(shape.subList(1, shape.size()));
        }
        for (double[] p : overview) {
            north = Math.max(north, p[0]);
            south = Math.min(south, p[0]);
            east = Math.max(east, p[1]);
            west = Math.min(west, p[1]);
        }
        final JsonObject bounds = new JsonObject();
        bounds.add("northeast", latLng(north, east));
        bounds.add("southwest", latLng(south, west));
        final JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encodePolyline(overview));
        final JsonObject route = new JsonObject();
        route.add("bounds", bounds);
        route.addProperty("copyrights", "Route data: local stand-in");
        route.add("legs", legs);
        route.add("overview_polyline", polyline);
        route.addProperty("summary", describe(stops.get(0)) + " - " + describe(stops.get(stops.size() - 1)));
        route.add("warnings", new JsonArray());
        // Both waypoint_order and geocoded_waypoints stay empty, whereas Google lists one geocoded
        // entry per origin, waypoint and destination and gives the waypoint order when waypoints
        // are sent.
        route.add("waypoint_order", new JsonArray());
        final JsonArray routes = new JsonArray();
        routes.add(route);
        final JsonObject answer = status("OK");
        answer.add("geocoded_waypoints", new JsonArray());
        answer.add("routes", routes);
        return answer;
    }

    private static JsonObject leg(double[] a, double[] b, double meters) {
        final int m = (int) Math.round(meters);
        final int seconds = (int) Math.round(meters / SPEED_M_PER_S);
        final JsonObject distance = new JsonObject();
        distance.addProperty("text", String.format(Locale.US, "%.1f km", m / 1000.0));
        distance.addProperty("value", m);
        final JsonObject duration = new JsonObject();
        // The text is always whole minutes rounded up, so 90 s gives (90 + 59) / 60 = 2 and the
        // text "2 mins". Google writes "1 min" in the singular and switches to hours, as in "1
        // hour 5 mins".
        duration.addProperty("text", (seconds + 59) / 60 + " mins");
        duration.addProperty("value", seconds);
        final JsonObject leg = new JsonObject();
        leg.add("distance", distance);
        leg.add("duration", duration);
        leg.add("start_location", latLng(a[0], a[1]));
        leg.add("end_location", latLng(b[0], b[1]));
        return leg;
    }

    private String describe(double[] p) {
        final List<Place> near = nearest(p[0], p[1]);
        if (!near.isEmpty() && distance(p[0], p[1], near.get(0).lat, near.get(0).lng) < 2000) {
            return fullName(near.get(0));
        }
        return String.format(Locale.US, "%.6f,%.6f", p[0], p[1]);
    }

    private static String fullName(Place p) {
        return p.address == null || p.address.isEmpty() ? p.name : p.name + ", " + p.address;
    }

    static double[] parseLatLng(String text) {
        final String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- geometry

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        final double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        final double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        final double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static double distance(double[] a, double[] b) {
        return distance(a[0], a[1], b[0], b[1]);
    }

    static double length(List<double[]> line) {
        double sum = 0;
        for (int i = 0; i + 1 < line.size(); i++) {
            sum += distance(line.get(i), line.get(i + 1));
        }
        return sum;
    }

    /** Points from a to b about every SHAPE_STEP_M, both ends included. */
    static List<double[]> shape(double[] a, double[] b) {
        final int n = Math.max(1, (int) Math.ceil(distance(a, b) / SHAPE_STEP_M));
        final List<double[]> points = new ArrayList<>();
        for (int i = 0; i <= n; i++) {
            final double t = (double) i / n;
            points.add(new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t});
        }
        return points;
    }

    /**
     * Where a point lies relative to a line: {distance to the line, distance along the line to the
     * nearest point}. Uses a local flat projection around the point, good for a few hundred km.
     */
    static double[] project(List<double[]> line, double lat, double lng) {
        double best = Double.MAX_VALUE, bestAlong = 0, along = 0;
        final double kx = Math.cos(Math.toRadians(lat)) * Math.PI / 180 * EARTH_RADIUS_M;
        final double ky = Math.PI / 180 * EARTH_RADIUS_M;
        if (line.size() == 1) {
            return new double[]{distance(line.get(0)[0], line.get(0)[1], lat, lng), 0};
        }
        for (int i = 0; i + 1 < line.size(); i++) {
            final double[] a = line.get(i), b = line.get(i + 1);
            final double ax = (a[1] - lng) * kx, ay = (a[0] - lat) * ky;
            final double bx = (b[1] - lng) * kx, by = (b[0] - lat) * ky;
            final double dx = bx - ax, dy = by - ay;
            final double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : -(ax * dx + ay * dy) / len2;
            t = Math.max(0, Math.min(1, t));
            final double px = ax + t * dx, py = ay + t * dy;
            final double d = Math.sqrt(px * px + py * py);
            final double segment = distance(a, b);
            if (d < best) {
                best = d;
                bestAlong = along + t * segment;
            }
            along += segment;
        }
        return new double[]{best, bestAlong};
    }

    /** Google's encoded polyline format (precision 1e5). */
    static String encodePolyline(List<double[]> points) {
        final StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            final long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
