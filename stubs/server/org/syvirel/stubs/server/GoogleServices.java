/*
 * Stand-in for Google's web services that the app calls over HTTP (Geocoding, Place Details and
 * Directions), served by BackendStub under /maps/api/... . Places come from the place table
 * stubs/places.json (shared with the Play-services stand-ins in stubs/libs); routes are computed
 * from the given points along the great circle. Also holds the small geometry helpers the
 * backend's matching uses.
 */
package org.syvirel.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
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
        String id, name, address, city, street, number, postcode, country, countryCode;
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
            for (JsonElement element : new JsonParser().parse(reader).getAsJsonArray()) {
                final JsonObject o = element.getAsJsonObject();
                final Place p = new Place();
                p.id = str(o, "id", str(o, "place_id", null));
                p.name = str(o, "name", "");
                p.address = str(o, "address", "");
                p.city = str(o, "city", str(o, "locality", null));
                p.street = str(o, "street", null);
                p.number = str(o, "number", str(o, "street_number", null));
                p.postcode = str(o, "postcode", null);
                p.country = str(o, "country", null);
                p.countryCode = str(o, "countryCode", null);
                p.lat = o.get("lat").getAsDouble();
                p.lng = o.get("lng").getAsDouble();
                if (o.has("types")) {
                    for (JsonElement t : o.getAsJsonArray("types")) {
                        p.types.add(t.getAsString());
                    }
                }
                places.add(p);
            }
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

    private static String str(JsonObject o, String key, String fallback) {
        final JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    Place placeById(String id) {
        for (Place p : places) {
            if (p.id != null && p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** Places whose name, address or city contain every word of the text, best first. */
    List<Place> search(String text) {
        final List<Place> result = new ArrayList<>();
        final String[] words = fold(text).split("[\\s,]+");
        for (Place p : places) {
            final String hay = fold(p.name + " " + p.address + " " + nz(p.city) + " " + nz(p.street) + " "
                    + nz(p.number) + " " + nz(p.postcode) + " " + nz(p.country));
            boolean all = true;
            for (String w : words) {
                if (!w.isEmpty() && !hay.contains(w)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                result.add(p);
            }
        }
        // first places the text names ("Stuttgart, Germany"), then towns whose name starts with
        // the text ("Frankfurt"), then other places of that name, then the rest; specific ones first
        final String whole = fold(text).trim();
        Collections.sort(result, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                final int ta = tier(a, whole), tb = tier(b, whole);
                return ta != tb ? ta - tb : rank(a) - rank(b);
            }
        });
        return result;
    }

    private static int tier(Place p, String text) {
        final String name = fold(p.name);
        if (text.startsWith(name)) return 0;
        if (name.startsWith(text)) return p.types.contains("locality") ? 1 : 2;
        return 3;
    }

    private static int rank(Place p) {
        if (p.types.contains("country")) return 3;
        if (p.types.contains("locality")) return 2;
        return 1;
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

    private static String fold(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT).replace("ß", "ss").replace("ä", "ae")
                .replace("ö", "oe").replace("ü", "ue");
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    // ---------------------------------------------------------------- web service answers

    /** GET /maps/api/geocode/json?latlng=lat,lng | address=text [&bounds=sw|ne] */
    JsonObject geocode(Map<String, String> query) {
        final List<Place> found;
        if (query.get("latlng") != null) {
            final double[] p = parseLatLng(query.get("latlng"));
            if (p == null) {
                return status("INVALID_REQUEST");
            }
            found = nearest(p[0], p[1]);
        } else if (query.get("address") != null) {
            found = search(query.get("address"));
            final String bounds = query.get("bounds");
            if (bounds != null && bounds.contains("|")) {
                final double[] sw = parseLatLng(bounds.substring(0, bounds.indexOf('|')));
                final double[] ne = parseLatLng(bounds.substring(bounds.indexOf('|') + 1));
                if (sw != null && ne != null) {
                    // places inside the bounds first, as Google biases towards them
                    final List<Place> inside = new ArrayList<>();
                    for (Place p : found) {
                        if (p.lat >= sw[0] && p.lat <= ne[0] && p.lng >= sw[1] && p.lng <= ne[1]) {
                            inside.add(p);
                        }
                    }
                    found.removeAll(inside);
                    found.addAll(0, inside);
                }
            }
        } else {
            return status("INVALID_REQUEST");
        }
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
        final String id = query.get("placeid") != null ? query.get("placeid") : query.get("place_id");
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
        result.addProperty("formatted_address", p.address == null || p.address.isEmpty()
                ? p.name : p.name + ", " + p.address);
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
     * GET /maps/api/directions/json?origin=&destination=&waypoints=a|b: one leg per pair of
     * consecutive points, each leg split into steps of at most 10 km, straight along the great
     * circle at 60 km/h.
     */
    JsonObject directions(Map<String, String> query) {
        final List<double[]> stops = new ArrayList<>();
        final double[] origin = resolvePoint(query.get("origin"));
        if (origin == null) {
            return status(query.get("origin") == null ? "INVALID_REQUEST" : "NOT_FOUND");
        }
        stops.add(origin);
        final String via = query.get("waypoints");
        if (via != null && !via.trim().isEmpty()) {
            for (String part : via.split("\\|")) {
                if (part.startsWith("optimize:") || part.trim().isEmpty()) {
                    continue;
                }
                final double[] point = resolvePoint(part.startsWith("via:") ? part.substring(4) : part);
                if (point == null) {
                    return status("NOT_FOUND");
                }
                stops.add(point);
            }
        }
        final double[] destination = resolvePoint(query.get("destination"));
        if (destination == null) {
            return status(query.get("destination") == null ? "INVALID_REQUEST" : "NOT_FOUND");
        }
        stops.add(destination);

        final JsonArray legs = new JsonArray();
        final List<double[]> overview = new ArrayList<>();
        overview.add(stops.get(0));
        double north = -90, south = 90, east = -180, west = 180;
        for (int i = 0; i + 1 < stops.size(); i++) {
            final double[] a = stops.get(i);
            final double[] b = stops.get(i + 1);
            final List<double[]> shape = shape(a, b);
            final JsonArray steps = new JsonArray();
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
            final Place place = near.get(0);
            return place.address == null || place.address.isEmpty() ? place.name : place.name + ", " + place.address;
        }
        return String.format(Locale.US, "%.6f,%.6f", p[0], p[1]);
    }

    /** "lat,lng", "place_id:ID" or a text that names a known place. */
    private double[] resolvePoint(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        final double[] p = parseLatLng(text);
        if (p != null) {
            return p;
        }
        final Place place = text.startsWith("place_id:") ? placeById(text.substring(9)) : null;
        if (place != null) {
            return new double[]{place.lat, place.lng};
        }
        final List<Place> found = search(text);
        return found.isEmpty() ? null : new double[]{found.get(0).lat, found.get(0).lng};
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
