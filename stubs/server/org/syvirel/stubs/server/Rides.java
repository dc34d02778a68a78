/*
 * Part of the backend stand-in (see BackendStub): ride offers and searches (one-off and
 * recurring), the matching between them, the negotiation of matches, their messages and the live
 * position of an offer. Data in memory; callers hold BackendStub's lock.
 */
package org.syvirel.stubs.server;

import static org.syvirel.stubs.server.BackendStub.array;
import static org.syvirel.stubs.server.BackendStub.blank;
import static org.syvirel.stubs.server.BackendStub.bool;
import static org.syvirel.stubs.server.BackendStub.date;
import static org.syvirel.stubs.server.BackendStub.error;
import static org.syvirel.stubs.server.BackendStub.name;
import static org.syvirel.stubs.server.BackendStub.notFound;
import static org.syvirel.stubs.server.BackendStub.obj;
import static org.syvirel.stubs.server.BackendStub.raw;
import static org.syvirel.stubs.server.BackendStub.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Rides {

    /** A search's start and destination must lie this close to the offer's route. */
    static final double NEAR_M = 5000;
    /** Flexibility of a search that gives none, in seconds. */
    private static final int DEFAULT_SEARCH_FLEXIBILITY = 7200;
    /** Recurring rides without an end date are laid out this far ahead. */
    private static final int RECURRING_DAYS = 364;

    private static final String SUGGESTED = "suggested", NEGOTIATION = "negotiation", NEGOTIATED = "negotiated",
            DEPRECATED = "deprecated";
    private static final String OFFERER = "offerer", SEARCHER = "searcher";
    private static final String[] RIDE_FIELDS = {"comment", "flexibility", "flexibility_hint", "price", "currency",
            "vehicle_id", "passengers"};
    /** Fields only an offer has; "passengers" is a search's alone. */
    private static final List<String> OFFER_ONLY = Arrays.asList("flexibility_hint", "price", "currency", "vehicle_id");

    private final BackendStub stub;
    private final Map<String, Ride> rides = new LinkedHashMap<>();
    private final Map<String, Match> matches = new LinkedHashMap<>();

    Rides(BackendStub stub) {
        this.stub = stub;
    }

    void clear() {
        rides.clear();
        matches.clear();
    }

    static final class Ride {
        final String id, userId;
        final boolean offer;
        String seriesId;
        JsonObject data = new JsonObject();
        List<JsonObject> waypoints = new ArrayList<>();
        LocalDateTime departure;
        int version = 1;
        boolean discarded, live, wasLive, finished;
        JsonObject position;

        Ride(String id, boolean offer, String userId) {
            this.id = id;
            this.offer = offer;
            this.userId = userId;
        }

        List<double[]> line() {
            final List<double[]> line = new ArrayList<>();
            for (JsonObject w : waypoints) {
                line.add(new double[]{w.get("lat").getAsDouble(), w.get("lng").getAsDouble()});
            }
            return line;
        }

        /** Distance along the route to each waypoint. */
        double[] along() {
            final List<double[]> line = line();
            final double[] along = new double[line.size()];
            for (int i = 1; i < line.size(); i++) {
                along[i] = along[i - 1] + GoogleServices.distance(line.get(i - 1), line.get(i));
            }
            return along;
        }

        /** Seconds from departure to waypoint i: the app's relative_via_time, else computed. */
        double secondsAt(int i, double[] along) {
            final JsonElement given = waypoints.get(i).get("relative_via_time");
            return given != null && !given.isJsonNull() ? given.getAsDouble() : along[i] / GoogleServices.SPEED_M_PER_S;
        }

        int distance() {
            final double[] along = along();
            return (int) Math.round(along[along.length - 1]);
        }

        int duration() {
            final double[] along = along();
            return (int) Math.round(secondsAt(along.length - 1, along));
        }

        LocalDateTime arrival() {
            return departure.plusSeconds(duration());
        }

        /** Time at which the ride passes the point at the given distance along its route. */
        LocalDateTime timeAt(double meters) {
            final double[] along = along();
            for (int i = 0; i + 1 < along.length; i++) {
                if (meters <= along[i + 1] || i + 2 == along.length) {
                    final double span = along[i + 1] - along[i];
                    final double t = span <= 0 ? 0 : Math.max(0, Math.min(1, (meters - along[i]) / span));
                    final double s = secondsAt(i, along) + t * (secondsAt(i + 1, along) - secondsAt(i, along));
                    return departure.plusSeconds(Math.round(s));
                }
            }
            return departure;
        }

        JsonObject first() {
            return waypoints.get(0);
        }

        JsonObject last() {
            return waypoints.get(waypoints.size() - 1);
        }

        int flexibility() {
            final String key = offer ? "flexibility_hint" : "flexibility";
            final JsonElement e = data.get(key) != null && !data.get(key).isJsonNull() ? data.get(key) : data.get("flexibility");
            return e == null || e.isJsonNull() ? (offer ? 0 : DEFAULT_SEARCH_FLEXIBILITY) : e.getAsInt();
        }
    }

    static final class Match {
        final String id;
        final Ride offer, search;
        String category = SUGGESTED, requestedBy;
        boolean abandonedByOfferer, abandonedBySearcher;
        Integer ratingByOfferer, ratingBySearcher;
        double pickupAlong, dropAlong, detour;
        int version = 1;
        Date updatedAt = new Date();
        final List<Message> messages = new ArrayList<>();

        Match(String id, Ride offer, Ride search) {
            this.id = id;
            this.offer = offer;
            this.search = search;
        }

        boolean visible() {
            return !DEPRECATED.equals(category) || abandonedByOfferer || abandonedBySearcher;
        }

        boolean agreed() {
            return NEGOTIATED.equals(category);
        }

        /** Agreed and abandoned by neither side. */
        boolean standing() {
            return agreed() && !abandonedByOfferer && !abandonedBySearcher;
        }

        /** Takes the pickup, drop-off and detour of fit(offer, search). */
        void fitted(double[] f) {
            pickupAlong = f[0];
            dropAlong = f[1];
            detour = f[2];
        }

        boolean rideDone() {
            return offer.finished || offer.arrival().isBefore(LocalDateTime.now());
        }
    }

    static final class Message {
        final String id, authorId, body, category;
        final Date createdAt = new Date();
        final Set<String> readBy = new LinkedHashSet<>();

        Message(String authorId, String body, String category) {
            this.id = BackendStub.newId();
            this.authorId = authorId;
            this.body = body;
            this.category = category;
            readBy.add(authorId);
        }
    }

    private static String key(boolean offer) {
        return offer ? "ride_offer" : "ride_search";
    }

    // ==================================================================== reading rides

    Ride own(BackendStub.User u, boolean offer, String id) {
        final Ride r = rides.get(id);
        if (r == null || r.discarded || r.offer != offer || !r.userId.equals(u.id)) {
            throw notFound(offer ? "ride offer" : "ride search");
        }
        return r;
    }

    /** GET /user/offers.json?depart_after=YYYY-MM-DD&depart_before=YYYY-MM-DD (before is exclusive). */
    Object list(BackendStub.User u, boolean offer, String after, String before) {
        final LocalDate from = blank(after) ? null : LocalDate.parse(after.substring(0, 10));
        final LocalDate to = blank(before) ? null : LocalDate.parse(before.substring(0, 10));
        final List<Ride> found = new ArrayList<>();
        for (Ride r : rides.values()) {
            final LocalDate day = r.departure.toLocalDate();
            if (!r.discarded && r.offer == offer && r.userId.equals(u.id)
                    && (from == null || !day.isBefore(from)) && (to == null || day.isBefore(to))) {
                found.add(r);
            }
        }
        Collections.sort(found, Comparator.comparing(r -> r.departure));
        final List<JsonElement> list = new ArrayList<>();
        for (Ride r : found) {
            list.add(rideJson(r, u, true));
        }
        return obj(offer ? "ride_offers" : "ride_searches", array(list));
    }

    Object get(BackendStub.User u, boolean offer, String id) {
        return obj(key(offer), rideJson(own(u, offer, id), u, true));
    }

    Object match(BackendStub.User u, boolean offer, String rideId, String matchId) {
        return obj("ride_match", matchJson(matchOf(own(u, offer, rideId), matchId), u));
    }

    JsonObject rideJson(Ride r, BackendStub.User viewer, boolean withMatches) {
        final BackendStub.User owner = stub.users.get(r.userId);
        final JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("version", r.version);
        o.addProperty("user_id", r.userId);
        o.add("user", stub.profileJson(owner, viewer));
        for (String f : RIDE_FIELDS) {
            if (r.offer ? !f.equals("passengers") : !OFFER_ONLY.contains(f)) {
                o.add(f, r.data.get(f));
            }
        }
        o.addProperty("departure", raw(r.departure));
        o.addProperty("arrival", raw(r.arrival()));
        o.addProperty("distance", r.distance());
        o.addProperty("duration", r.duration());
        o.add("delete_flexibility", null);
        final JsonArray waypoints = waypointsJson(r);
        o.add("waypoints", waypoints);
        o.add("start", waypoints.get(0));
        o.add("destination", waypoints.get(waypoints.size() - 1));
        o.addProperty("recurring", r.seriesId != null);
        o.add("recurring_rules", r.data.get("recurring_rules"));
        o.addProperty("update_behavior", "self");
        final boolean past = r.arrival().isBefore(LocalDateTime.now());
        o.addProperty("active", !past && !r.finished);
        o.addProperty("editable", !past && !r.finished && !r.live);
        o.addProperty("discardable", !r.finished);
        final List<JsonElement> matchList = new ArrayList<>();
        int visible = 0, requested = 0, negotiated = 0, actionRequired = 0, suggested = 0, earnings = 0;
        final String side = r.offer ? OFFERER : SEARCHER;
        for (Match m : matchesOf(r)) {
            visible++;
            if (m.agreed()) {
                negotiated++;
                earnings += fare(m) == null ? 0 : fare(m);
            }
            if (NEGOTIATION.equals(m.category)) {
                requested++;
                if (!side.equals(m.requestedBy)) {
                    actionRequired++;
                }
            }
            if (SUGGESTED.equals(m.category)) {
                suggested++;
            }
            if (withMatches) {
                matchList.add(matchJson(m, viewer));
            }
        }
        o.addProperty("category", negotiated > 0 ? NEGOTIATED : requested > 0 ? NEGOTIATION : suggested > 0 ? SUGGESTED
                : past ? "expired" : "searching");
        o.addProperty("match_count", visible);
        o.addProperty("requested_match_count", requested);
        o.addProperty("negotiated_match_count", negotiated);
        o.addProperty("action_required_match_count", actionRequired);
        o.addProperty("paid_match_count", 0);
        o.add("ride_matches", array(matchList));
        if (r.offer) {
            final String vehicleId = str(r.data, "vehicle_id");
            final JsonObject vehicle = vehicleId == null ? null : owner.vehicles.get(vehicleId);
            o.add("vehicle", vehicle == null ? null : stub.vehicleJson(owner, vehicle));
            o.addProperty("live", r.live);
            o.addProperty("was_live", r.wasLive);
            o.addProperty("finishable", r.live);
            o.addProperty("blockable", false);
            o.addProperty("blocked_for_requests", false);
            o.addProperty("sum_earnings_for_offerer", earnings);
            o.addProperty("current_costs", 0);
            o.addProperty("current_cost_coverage", 0.0);
        }
        return o;
    }

    private JsonArray waypointsJson(Ride r) {
        final double[] along = r.along();
        int lastMandatory = 0;
        for (int i = 0; i < r.waypoints.size(); i++) {
            if (bool(r.waypoints.get(i), "mandatory")) {
                lastMandatory = i;
            }
        }
        final JsonArray out = new JsonArray();
        for (int i = 0; i < r.waypoints.size(); i++) {
            final JsonObject w = r.waypoints.get(i).deepCopy();
            final boolean mandatory = bool(w, "mandatory");
            w.addProperty("id", r.id + "w" + i);
            w.addProperty("track_order", i);
            w.addProperty("route_event", i == 0 ? "start" : i == lastMandatory ? "destination" : mandatory ? "via" : "trackpoint");
            w.addProperty("covered_distance", Math.round(along[i]));
            w.addProperty("relative_via_time", Math.round(r.secondsAt(i, along)));
            w.addProperty("via_time", raw(r.departure.plusSeconds(Math.round(r.secondsAt(i, along)))));
            w.addProperty("user_id", r.userId);
            out.add(w);
        }
        return out;
    }

    // ==================================================================== writing rides

    Object create(BackendStub.User u, boolean offer, BackendStub.Req req) {
        final JsonObject in = req.envelope(key(offer));
        final Ride ride = new Ride(BackendStub.newId(), offer, u.id);
        apply(ride, in, u, true);
        if (offer && str(ride.data, "vehicle_id") == null && stub.defaultVehicle(u) != null) {
            ride.data.addProperty("vehicle_id", str(stub.defaultVehicle(u), "id"));
        }
        final List<Ride> created = new ArrayList<>();
        created.add(ride);
        if (recurring(ride)) {
            ride.seriesId = ride.id;
            while (!onRuleDay(ride.data.getAsJsonObject("recurring_rules"), ride.departure.toLocalDate())) {
                ride.departure = ride.departure.plusDays(1);
            }
        }
        rides.put(ride.id, ride);
        if (ride.seriesId != null) {
            created.addAll(expand(ride, ride.departure.toLocalDate().plusDays(1)));
        }
        for (Ride r : created) {
            rematch(r);
        }
        return obj(key(offer), rideJson(ride, u, true));
    }

    /** PUT /user/offers/{id}.json: edits this ride and, for recurring ones, its series as update_behavior says. */
    Object update(BackendStub.User u, boolean offer, String id, BackendStub.Req req) {
        final Ride ride = own(u, offer, id);
        final JsonObject in = req.envelope(key(offer));
        final String behavior = behavior(req, in);
        final List<Ride> targets = targets(ride, behavior);
        final LocalDateTime oldDeparture = ride.departure;
        final JsonElement oldRules = ride.data.get("recurring_rules");
        final boolean wasRecurring = ride.seriesId != null;
        apply(ride, in, u, false);
        ride.version++;
        final long shift = Duration.between(oldDeparture, ride.departure).getSeconds();
        for (Ride t : targets) {
            if (t != ride) {
                t.data = ride.data.deepCopy();
                t.waypoints = copy(ride.waypoints);
                t.departure = t.departure.plusSeconds(shift);
                t.version++;
            }
        }
        final List<Ride> changed = new ArrayList<>(targets);
        final boolean nowRecurring = recurring(ride);
        final boolean rulesChanged = !String.valueOf(oldRules).equals(String.valueOf(ride.data.get("recurring_rules")));
        if (!wasRecurring && nowRecurring) {
            ride.seriesId = ride.id;
            changed.addAll(expand(ride, ride.departure.toLocalDate().plusDays(1)));
        } else if (wasRecurring && (!nowRecurring || "self".equals(behavior))) {
            if (!nowRecurring) {
                discardAll(targets, ride, u);
            }
            if (!nowRecurring || rulesChanged) {
                ride.seriesId = null;
                ride.data.addProperty("recurring", false);
            }
        } else if (wasRecurring && rulesChanged) {
            // new weekdays or end date: lay the series out again from this ride on
            discardAll(targets, ride, u);
            changed.clear();
            changed.add(ride);
            changed.addAll(expand(ride, ride.departure.toLocalDate().plusDays(1)));
        }
        for (Ride r : changed) {
            if (!r.discarded) {
                rematch(r);
            }
        }
        return obj(key(offer), rideJson(ride, u, true));
    }

    /** PUT .../discard.json ("" or {"ride_offer":{"update_behavior"}}) and DELETE .../{id}.json. */
    Object discard(BackendStub.User u, boolean offer, String id, BackendStub.Req req) {
        final Ride ride = own(u, offer, id);
        discardAll(targets(ride, behavior(req, req.envelope(key(offer)))), null, u);
        return null;
    }

    private void discardAll(List<Ride> targets, Ride except, BackendStub.User u) {
        for (Ride t : targets) {
            if (t != except) {
                discardOne(t, u);
            }
        }
    }

    private static String behavior(BackendStub.Req req, JsonObject in) {
        final String b = str(in, "update_behavior") != null ? str(in, "update_behavior") : str(req.body, "update_behavior");
        if (b != null && !b.equals("self") && !b.equals("all") && !b.equals("all_future")) {
            throw error(422, "update_behavior", "is not included in the list");
        }
        return b == null ? "self" : b;
    }

    /** The ride alone, its whole series, or the series from this ride on. */
    private List<Ride> targets(Ride ride, String behavior) {
        final List<Ride> result = new ArrayList<>();
        if (ride.seriesId == null || "self".equals(behavior)) {
            result.add(ride);
            return result;
        }
        for (Ride r : rides.values()) {
            if (!r.discarded && ride.seriesId.equals(r.seriesId)
                    && ("all".equals(behavior) || !r.departure.isBefore(ride.departure))) {
                result.add(r);
            }
        }
        return result;
    }

    private void discardOne(Ride ride, BackendStub.User u) {
        ride.discarded = true;
        ride.live = false;
        for (Match m : new ArrayList<>(matches.values())) {
            if (m.offer != ride && m.search != ride) {
                continue;
            }
            final boolean offerSide = m.offer == ride;
            if (m.agreed() || NEGOTIATION.equals(m.category)) {
                final Ride other = offerSide ? m.search : m.offer;
                final boolean wasAgreed = m.agreed();
                if (wasAgreed) {
                    if (offerSide) m.abandonedByOfferer = true;
                    else m.abandonedBySearcher = true;
                }
                m.category = DEPRECATED;
                m.version++;
                m.updatedAt = new Date();
                m.messages.add(new Message(u.id, name(u) + " cancelled the ride", "warning"));
                stub.notify(stub.users.get(other.userId), "rides", "Ride cancelled",
                        name(u) + " cancelled the ride on " + raw(m.offer.departure).substring(0, 10), url(m, !offerSide), u);
                if (!wasAgreed) {
                    matches.remove(m.id);
                }
            } else if (!m.visible()) {
                continue;
            } else {
                matches.remove(m.id);
            }
        }
    }

    private void apply(Ride ride, JsonObject in, BackendStub.User u, boolean creating) {
        if (creating || in.has("departure") && !in.get("departure").isJsonNull()) {
            ride.departure = BackendStub.parseRaw(str(in, "departure"), "departure");
        }
        final JsonElement list = in.get("waypoints");
        if (list != null && list.isJsonArray()) {
            final List<JsonObject> waypoints = new ArrayList<>();
            for (JsonElement e : list.getAsJsonArray()) {
                final JsonObject w = e.getAsJsonObject().deepCopy();
                if (w.get("lat") == null || w.get("lat").isJsonNull() || w.get("lng") == null || w.get("lng").isJsonNull()) {
                    throw error(422, "waypoints", "every waypoint needs lat and lng");
                }
                waypoints.add(w);
            }
            waypoints.sort(Comparator.comparingInt(w -> w.get("track_order") == null || w.get("track_order").isJsonNull()
                    ? 0 : w.get("track_order").getAsInt()));
            if (waypoints.size() < 2) {
                throw error(422, "waypoints", "need a start and a destination");
            }
            boolean anyMandatory = false;
            for (JsonObject w : waypoints) {
                anyMandatory |= bool(w, "mandatory");
            }
            if (!anyMandatory) {
                waypoints.get(0).addProperty("mandatory", true);
                waypoints.get(waypoints.size() - 1).addProperty("mandatory", true);
            }
            for (JsonObject w : waypoints) {
                w.remove("id");
                if (bool(w, "mandatory") && blank(str(w, "city"))) {
                    final String city = stub.google.cityNear(w.get("lat").getAsDouble(), w.get("lng").getAsDouble());
                    w.addProperty("city", city);
                    if (blank(str(w, "title"))) {
                        w.addProperty("title", city);
                    }
                }
            }
            ride.waypoints = waypoints;
        } else if (creating) {
            throw error(422, "waypoints", "need a start and a destination");
        }
        for (String f : RIDE_FIELDS) {
            if (in.has(f) && !in.get(f).isJsonNull()) {
                ride.data.add(f, in.get(f));
            }
        }
        if (bool(in, "delete_flexibility")) {
            ride.data.remove("flexibility");
        }
        final String vehicleId = str(ride.data, "vehicle_id");
        if (ride.offer && vehicleId != null && !u.vehicles.containsKey(vehicleId)) {
            throw error(422, "vehicle_id", "is not one of your vehicles");
        }
        if (!ride.offer && ride.data.has("passengers") && ride.data.get("passengers").getAsInt() < 1) {
            throw error(422, "passengers", "must be at least 1");
        }
        if (in.has("recurring") && !in.get("recurring").isJsonNull()) {
            ride.data.addProperty("recurring", bool(in, "recurring"));
        }
        if (in.has("recurring_rules") && in.get("recurring_rules").isJsonObject()) {
            ride.data.add("recurring_rules", in.get("recurring_rules"));
        }
        if (bool(ride.data, "recurring") && !anyRuleDay(ride.data.getAsJsonObject("recurring_rules"))) {
            throw error(422, "recurring_rules", "select at least one weekday");
        }
    }

    private static List<JsonObject> copy(List<JsonObject> list) {
        final List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            out.add(o.deepCopy());
        }
        return out;
    }

    // ==================================================================== recurring series

    private static boolean recurring(Ride r) {
        return bool(r.data, "recurring") && anyRuleDay(r.data.getAsJsonObject("recurring_rules"));
    }

    private static boolean anyRuleDay(JsonObject rules) {
        for (DayOfWeek d : DayOfWeek.values()) {
            if (rules != null && bool(rules, "recurring_on_" + d.name().toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private static boolean onRuleDay(JsonObject rules, LocalDate day) {
        return bool(rules, "recurring_on_" + day.getDayOfWeek().name().toLowerCase(Locale.ROOT));
    }

    /** Adds the series' rides from the given day on, on every rule day until the end date. */
    private List<Ride> expand(Ride head, LocalDate from) {
        final JsonObject rules = head.data.getAsJsonObject("recurring_rules");
        LocalDate end = LocalDate.now().plusDays(RECURRING_DAYS);
        final String until = str(rules, "until");
        if (!bool(rules, "infinite") && until != null && until.length() >= 10) {
            final LocalDate u = LocalDate.parse(until.substring(0, 10));
            end = u.isBefore(end) ? u : end;
        }
        final List<Ride> created = new ArrayList<>();
        for (LocalDate day = from; !day.isAfter(end); day = day.plusDays(1)) {
            if (onRuleDay(rules, day)) {
                final Ride r = new Ride(BackendStub.newId(), head.offer, head.userId);
                r.seriesId = head.seriesId;
                r.data = head.data.deepCopy();
                r.waypoints = copy(head.waypoints);
                r.departure = day.atTime(head.departure.toLocalTime());
                rides.put(r.id, r);
                created.add(r);
            }
        }
        return created;
    }

    // ==================================================================== matching

    private static boolean active(Ride r) {
        return !r.discarded && !r.finished
                && (r.offer ? r.arrival() : r.departure.plusSeconds(r.flexibility())).isAfter(LocalDateTime.now());
    }

    /**
     * Whether the search fits the offer: its start and destination lie within NEAR_M of the
     * offer's route, in that order, and the offer passes the start within both flexibilities of the
     * search's departure. Returns {pickup along, drop along, detour} or null.
     */
    private static double[] fit(Ride offer, Ride search) {
        if (offer.userId.equals(search.userId)) {
            return null;
        }
        final List<double[]> line = offer.line();
        final double[] pickup = GoogleServices.project(line, search.first().get("lat").getAsDouble(), search.first().get("lng").getAsDouble());
        final double[] drop = GoogleServices.project(line, search.last().get("lat").getAsDouble(), search.last().get("lng").getAsDouble());
        if (pickup[0] > NEAR_M || drop[0] > NEAR_M || pickup[1] >= drop[1]) {
            return null;
        }
        final long difference = Math.abs(Duration.between(offer.timeAt(pickup[1]), search.departure).getSeconds());
        if (difference > search.flexibility() + offer.flexibility()) {
            return null;
        }
        return new double[]{pickup[1], drop[1], 2 * (pickup[0] + drop[0])};
    }

    private Match find(Ride offer, Ride search) {
        for (Match m : matches.values()) {
            if (m.offer == offer && m.search == search) {
                return m;
            }
        }
        return null;
    }

    /** Drops suggestions that no longer fit and adds matches with every fitting ride of the other kind. */
    private void rematch(Ride changed) {
        for (Match m : new ArrayList<>(matches.values())) {
            if (m.offer == changed || m.search == changed) {
                final double[] f = fit(m.offer, m.search);
                if (f == null && SUGGESTED.equals(m.category)) {
                    matches.remove(m.id);
                } else if (f != null) {
                    m.fitted(f);
                }
            }
        }
        if (!active(changed)) {
            return;
        }
        for (Ride other : new ArrayList<>(rides.values())) {
            if (other.offer == changed.offer || !active(other)) {
                continue;
            }
            final Ride offer = changed.offer ? changed : other;
            final Ride search = changed.offer ? other : changed;
            if (find(offer, search) != null) {
                continue;
            }
            final double[] f = fit(offer, search);
            if (f == null) {
                continue;
            }
            final Match m = new Match(BackendStub.newId(), offer, search);
            m.fitted(f);
            matches.put(m.id, m);
            final BackendStub.User offerer = stub.users.get(offer.userId), searcher = stub.users.get(search.userId);
            final String route = title(search.first()) + " - " + title(search.last());
            stub.notify(offerer, "rides", "New match", name(searcher) + " is looking for a ride " + route, url(m, true), searcher);
            stub.notify(searcher, "rides", "New match", name(offerer) + " offers a ride " + title(offer.first()) + " - "
                    + title(offer.last()), url(m, false), offerer);
        }
    }

    private static String title(JsonObject w) {
        return !blank(str(w, "title")) ? str(w, "title") : !blank(str(w, "city")) ? str(w, "city")
                : String.format(Locale.US, "%.4f,%.4f", w.get("lat").getAsDouble(), w.get("lng").getAsDouble());
    }

    /** Relative deep link to the match for the offer's or the search's side. */
    private static String url(Match m, boolean offerSide) {
        return offerSide ? "offers/" + m.offer.id + "/matches/" + m.id : "searches/" + m.search.id + "/matches/" + m.id;
    }

    private List<Match> matchesOf(Ride r) {
        final List<Match> result = new ArrayList<>();
        for (Match m : matches.values()) {
            if ((m.offer == r || m.search == r) && m.visible()) {
                result.add(m);
            }
        }
        return result;
    }

    private Match matchOf(Ride ride, String matchId) {
        final Match m = matches.get(matchId);
        if (m == null || (m.offer != ride && m.search != ride) || !m.visible()) {
            throw notFound("ride match");
        }
        return m;
    }

    private static Integer fare(Match m) {
        final JsonElement price = m.offer.data.get("price");
        if (price == null || price.isJsonNull()) {
            return null;
        }
        final double total = Math.max(1, m.offer.distance());
        return (int) Math.round(price.getAsDouble() * Math.min(1, (m.dropAlong - m.pickupAlong) / total));
    }

    JsonObject matchJson(Match m, BackendStub.User viewer) {
        final boolean suggested = SUGGESTED.equals(m.category), negotiation = NEGOTIATION.equals(m.category);
        final boolean agreed = m.standing();
        final String currency = str(m.offer.data, "currency") == null ? "EUR" : str(m.offer.data, "currency");
        final LocalDateTime pickupTime = m.offer.timeAt(m.pickupAlong), dropTime = m.offer.timeAt(m.dropAlong);
        final JsonObject o = obj("id", m.id, "version", m.version, "category", m.category,
                "ride_offer_id", m.offer.id, "ride_offer", rideJson(m.offer, viewer, false), "ride_offer_user_id", m.offer.userId,
                "ride_search_id", m.search.id, "ride_search", rideJson(m.search, viewer, false), "ride_search_user_id", m.search.userId,
                "updated_at", date(m.updatedAt), "detour_distance", Math.round(m.detour),
                "detour_duration", Math.round(m.detour / GoogleServices.SPEED_M_PER_S), "penalty_score", 0,
                "blocked_by_offerer", false, "rematching_in_progress", false,
                "acceptable_by_searcher", suggested || negotiation && OFFERER.equals(m.requestedBy),
                "acceptable_by_offerer", suggested || negotiation && SEARCHER.equals(m.requestedBy),
                "rejectable_by_searcher", suggested || negotiation && OFFERER.equals(m.requestedBy),
                "rejectable_by_offerer", suggested || negotiation && SEARCHER.equals(m.requestedBy),
                "revokeable_by_searcher", negotiation && SEARCHER.equals(m.requestedBy),
                "revokeable_by_offerer", negotiation && OFFERER.equals(m.requestedBy),
                "offerer_reached_pickup", m.offer.live && m.offer.position != null && GoogleServices.distance(
                        m.offer.position.get("lat").getAsDouble(), m.offer.position.get("lng").getAsDouble(),
                        m.search.first().get("lat").getAsDouble(), m.search.first().get("lng").getAsDouble()) < 300,
                "payable_by_searcher", false, "paid_by_searcher", false,
                "abandoned_by_searcher", m.abandonedBySearcher, "abandonable_by_searcher", agreed,
                "abandoned_by_offerer", m.abandonedByOfferer, "abandonable_by_offerer", agreed,
                "earnings_for_offerer", fare(m), "earnings_for_offerer_currency", currency,
                "fare_for_searcher", fare(m), "fare_for_searcher_currency", currency,
                "offer_cost_coverage", 0.0,
                "searcher_pickup_time", raw(pickupTime), "searcher_dropdown_time", raw(dropTime),
                "rateable_by_searcher", agreed && m.rideDone() && m.ratingBySearcher == null,
                "rated_by_searcher", m.ratingBySearcher != null, "rating_by_searcher", m.ratingBySearcher,
                "rateable_by_offerer", agreed && m.rideDone() && m.ratingByOfferer == null,
                "rated_by_offerer", m.ratingByOfferer != null, "rating_by_offerer", m.ratingByOfferer,
                "recurring", m.offer.seriesId != null || m.search.seriesId != null,
                "recommended", false, "unrecommended", false,
                "messages_unread_by_offerer_count", unread(m, m.offer.userId),
                "messages_unread_by_searcher_count", unread(m, m.search.userId));
        final JsonArray waypoints = new JsonArray();
        waypoints.add(matchWaypoint(m.offer.first(), "start", m.offer.userId, m.offer.departure, 0));
        waypoints.add(matchWaypoint(m.search.first(), "start", m.search.userId, pickupTime, 1));
        waypoints.add(matchWaypoint(m.search.last(), "destination", m.search.userId, dropTime, 2));
        waypoints.add(matchWaypoint(m.offer.last(), "destination", m.offer.userId, m.offer.arrival(), 3));
        o.add("waypoints", waypoints);
        return o;
    }

    private static JsonObject matchWaypoint(JsonObject w, String event, String userId, LocalDateTime time, int order) {
        final JsonObject out = w.deepCopy();
        out.addProperty("route_event", event);
        out.addProperty("user_id", userId);
        out.addProperty("via_time", raw(time));
        out.addProperty("track_order", order);
        out.addProperty("mandatory", true);
        return out;
    }

    private static int unread(Match m, String userId) {
        int n = 0;
        for (Message msg : m.messages) {
            if (!msg.readBy.contains(userId)) {
                n++;
            }
        }
        return n;
    }

    // ==================================================================== negotiating a match

    /** PUT /user/{offers|searches}/{rideId}/matches/{matchId}/{accept|reject|revoke|abandon|rate_positive|rate_negative}.json */
    Object matchAction(BackendStub.User u, boolean offerSide, String rideId, String matchId, String action,
                       BackendStub.Req req) {
        final Match m = matchOf(own(u, offerSide, rideId), matchId);
        final JsonObject in = req.envelope("ride_match");
        if (in.has("version") && !in.get("version").isJsonNull() && in.get("version").getAsInt() != m.version) {
            throw error(409, "version", "is outdated, reload the match");
        }
        final String me = offerSide ? OFFERER : SEARCHER;
        final boolean agreed = m.standing();
        final String who = name(u);
        final String topic, message, status;
        switch (action) {
            case "accept":
                if (SUGGESTED.equals(m.category)) {
                    m.category = NEGOTIATION;
                    m.requestedBy = me;
                    topic = offerSide ? "Ride offered" : "Ride requested";
                    message = offerSide ? who + " offers to take you along" : who + " would like to ride with you";
                    status = "info";
                } else if (NEGOTIATION.equals(m.category) && !me.equals(m.requestedBy)) {
                    m.category = NEGOTIATED;
                    topic = "Ride agreed";
                    message = who + " accepted: the ride is agreed";
                    status = "success";
                } else {
                    throw error(422, "base", "this match cannot be accepted now");
                }
                break;
            case "reject":
                if (!SUGGESTED.equals(m.category) && !(NEGOTIATION.equals(m.category) && !me.equals(m.requestedBy))) {
                    throw error(422, "base", "this match cannot be rejected now");
                }
                if ("all".equals(str(in, "update_behavior"))) {
                    rejectSeries(m, u, me);
                }
                topic = NEGOTIATION.equals(m.category) ? "Request declined" : null;
                m.category = DEPRECATED;
                message = who + " declined";
                status = "failure";
                break;
            case "revoke":
                if (!NEGOTIATION.equals(m.category) || !me.equals(m.requestedBy)) {
                    throw error(422, "base", "there is no request of yours to revoke");
                }
                m.category = SUGGESTED;
                m.requestedBy = null;
                topic = "Request withdrawn";
                message = who + " withdrew the request";
                status = "warning";
                break;
            case "abandon":
                if (!agreed) {
                    throw error(422, "base", "only an agreed ride can be cancelled");
                }
                if (offerSide) m.abandonedByOfferer = true;
                else m.abandonedBySearcher = true;
                m.category = DEPRECATED;
                topic = "Ride cancelled";
                message = who + " cancelled the agreed ride";
                status = "warning";
                break;
            case "rate_positive":
            case "rate_negative":
                if (!agreed || !m.rideDone() || (offerSide ? m.ratingByOfferer : m.ratingBySearcher) != null) {
                    throw error(422, "base", "this ride cannot be rated now");
                }
                final int rating = action.equals("rate_positive") ? 1 : -1;
                if (offerSide) m.ratingByOfferer = rating;
                else m.ratingBySearcher = rating;
                topic = "New rating";
                message = who + " rated the ride with you";
                status = null;
                break;
            default:
                throw notFound("match action " + action);
        }
        m.version++;
        m.updatedAt = new Date();
        if (status != null) {
            m.messages.add(new Message(u.id, message, status));
        }
        if (topic != null) {
            final Ride other = offerSide ? m.search : m.offer;
            stub.notify(stub.users.get(other.userId), "rides", topic, message, url(m, !offerSide), u);
        }
        return null;
    }

    /** Rejecting with update_behavior "all": every open match between the two series goes too. */
    private void rejectSeries(Match m, BackendStub.User u, String me) {
        for (Match other : matches.values()) {
            if (other != m && SUGGESTED.equals(other.category) || other != m && NEGOTIATION.equals(other.category)
                    && !me.equals(other.requestedBy)) {
                if (sameSeries(other.offer, m.offer) && sameSeries(other.search, m.search)) {
                    other.category = DEPRECATED;
                    other.version++;
                    other.updatedAt = new Date();
                }
            }
        }
    }

    private static boolean sameSeries(Ride a, Ride b) {
        return a == b || a.seriesId != null && a.seriesId.equals(b.seriesId);
    }

    // ==================================================================== messages

    private Match conversation(BackendStub.User u, boolean offerSide, String rideId, String matchId) {
        return matchOf(own(u, offerSide, rideId), matchId);
    }

    /** GET .../messages.json?per_page=&page= (newest first; paging state in the headers X-Current-Page and X-Total-Pages) or ?since= */
    Object messages(BackendStub.User u, boolean offerSide, String rideId, String matchId, BackendStub.Req req) {
        final Match m = conversation(u, offerSide, rideId, matchId);
        final List<Message> all = new ArrayList<>(m.messages);
        if (req.q("since") != null) {
            final Date since = BackendStub.parseDate(req.q("since"));
            final List<JsonElement> list = new ArrayList<>();
            for (Message msg : all) {
                if (since == null || msg.createdAt.getTime() / 1000 >= since.getTime() / 1000) {
                    list.add(messageJson(m, msg, u));
                }
            }
            return obj("messages", array(list));
        }
        Collections.reverse(all);
        final int perPage = Math.max(1, req.q("per_page") == null ? 50 : Integer.parseInt(req.q("per_page")));
        final int page = Math.max(1, req.q("page") == null ? 1 : Integer.parseInt(req.q("page")));
        final int totalPages = Math.max(1, (all.size() + perPage - 1) / perPage);
        final List<JsonElement> list = new ArrayList<>();
        for (int i = (page - 1) * perPage; i < all.size() && i < page * perPage; i++) {
            list.add(messageJson(m, all.get(i), u));
        }
        final BackendStub.Reply reply = BackendStub.Reply.json(200, obj("messages", array(list)));
        reply.headers.put("X-Current-Page", String.valueOf(page));
        reply.headers.put("X-Per-Page", String.valueOf(perPage));
        reply.headers.put("X-Total", String.valueOf(all.size()));
        reply.headers.put("X-Total-Pages", String.valueOf(totalPages));
        return reply;
    }

    Object sendMessage(BackendStub.User u, boolean offerSide, String rideId, String matchId, BackendStub.Req req) {
        final Match m = conversation(u, offerSide, rideId, matchId);
        final String body = str(req.envelope("message"), "body");
        if (blank(body)) {
            throw error(422, "body", "can't be blank");
        }
        final Message msg = new Message(u.id, body, "default");
        m.messages.add(msg);
        final Ride other = offerSide ? m.search : m.offer;
        stub.notify(stub.users.get(other.userId), "rides", "New message from " + name(u), body, url(m, !offerSide), u);
        return obj("message", messageJson(m, msg, u));
    }

    Object markRead(BackendStub.User u, boolean offerSide, String rideId, String matchId) {
        for (Message msg : conversation(u, offerSide, rideId, matchId).messages) {
            msg.readBy.add(u.id);
        }
        return null;
    }

    private JsonObject messageJson(Match m, Message msg, BackendStub.User viewer) {
        final String recipient = msg.authorId.equals(m.offer.userId) ? m.search.userId : m.offer.userId;
        final JsonArray recipients = new JsonArray();
        recipients.add(stub.profileJson(stub.users.get(recipient), viewer));
        final JsonArray readBy = new JsonArray();
        for (String id : msg.readBy) {
            readBy.add(id);
        }
        return obj("id", msg.id, "version", 1, "author", stub.profileJson(stub.users.get(msg.authorId), viewer),
                "recipients", recipients, "category", msg.category, "body", msg.body, "read_by", readBy,
                "created_at", date(msg.createdAt));
    }

    // ==================================================================== live ride

    /** PUT /user/offers/{id}/start.json -> the offer itself (the app reads it without envelope). */
    Object start(BackendStub.User u, String id) {
        final Ride offer = own(u, true, id);
        if (offer.finished) {
            throw error(422, "base", "the ride is already finished");
        }
        offer.live = true;
        offer.version++;
        for (Match m : matchesOf(offer)) {
            if (m.standing()) {
                stub.notify(stub.users.get(m.search.userId), "rides", "Your driver is on the way",
                        name(u) + " has set off", url(m, false), u);
            }
        }
        return BackendStub.Reply.json(200, rideJson(offer, u, true));
    }

    Object finish(BackendStub.User u, String id) {
        final Ride offer = own(u, true, id);
        offer.live = false;
        offer.wasLive = true;
        offer.finished = true;
        offer.position = null;
        offer.version++;
        for (Match m : matchesOf(offer)) {
            if (m.standing()) {
                stub.notify(stub.users.get(m.search.userId), "rides", "Ride finished",
                        "How was your ride with " + name(u) + "? Please rate it.", url(m, false), u);
                stub.notify(u, "rides", "Ride finished", "How was your ride with " + name(stub.users.get(m.search.userId))
                        + "? Please rate it.", url(m, true), null);
            }
        }
        return null;
    }

    Object putPosition(BackendStub.User u, String id, BackendStub.Req req) {
        final Ride offer = own(u, true, id);
        final JsonObject in = req.envelope("position");
        if (in.get("lat") == null || in.get("lat").isJsonNull() || in.get("lng") == null || in.get("lng").isJsonNull()) {
            throw error(422, "position", "needs lat and lng");
        }
        offer.position = obj("lat", in.get("lat").getAsDouble(), "lng", in.get("lng").getAsDouble(),
                "updated_at", date(new Date()));
        return obj("position", offer.position);
    }

    /** The owner or a searcher with a match on this offer may follow it; 404 while no position is known. */
    Object getPosition(BackendStub.User u, String id) {
        final Ride offer = rides.get(id);
        boolean allowed = offer != null && !offer.discarded && offer.offer && offer.userId.equals(u.id);
        if (offer != null && !allowed) {
            for (Match m : matchesOf(offer)) {
                allowed |= m.search.userId.equals(u.id);
            }
        }
        if (!allowed) {
            throw notFound("ride offer");
        }
        if (offer.position == null) {
            throw notFound("live position");
        }
        return obj("position", offer.position);
    }

    // ==================================================================== for other parts of the stand-in

    /** GET /discover/activity.json?lat=&lng=: starts of current rides within 50 km. */
    Object activity(double lat, double lng) {
        final List<JsonElement> list = new ArrayList<>();
        for (Ride r : rides.values()) {
            final JsonObject s = r.first();
            if (!r.discarded && !r.departure.isBefore(LocalDateTime.now().minusDays(30)) && list.size() < 100
                    && GoogleServices.distance(lat, lng, s.get("lat").getAsDouble(), s.get("lng").getAsDouble()) <= 50000) {
                list.add(obj("start", obj("lat", s.get("lat"), "lng", s.get("lng"), "city", s.get("city"),
                        "title", s.get("title"), "route_event", "start", "track_order", 0, "mandatory", true)));
            }
        }
        return obj("rides", array(list));
    }

    JsonObject statistics(BackendStub.User u) {
        int offers = 0, searches = 0, offerDistance = 0, searchDistance = 0;
        for (Ride r : rides.values()) {
            if (!r.discarded && r.userId.equals(u.id)) {
                if (r.offer) {
                    offers++;
                    offerDistance += r.distance();
                } else {
                    searches++;
                    searchDistance += r.distance();
                }
            }
        }
        int positive = 0, negative = 0, shared = 0, suggestedOfferer = 0, suggestedSearcher = 0, agreedOfferer = 0,
                agreedSearcher = 0, requestedOfferer = 0, requestedSearcher = 0;
        for (Match m : matches.values()) {
            final boolean asOfferer = m.offer.userId.equals(u.id), asSearcher = m.search.userId.equals(u.id);
            if (!asOfferer && !asSearcher) {
                continue;
            }
            final Integer received = asOfferer ? m.ratingBySearcher : m.ratingByOfferer;
            if (received != null && received > 0) positive++;
            if (received != null && received < 0) negative++;
            if (m.standing()) {
                shared++;
                if (asOfferer) agreedOfferer++;
                else agreedSearcher++;
            }
            if (SUGGESTED.equals(m.category)) {
                if (asOfferer) suggestedOfferer++;
                else suggestedSearcher++;
            }
            if (NEGOTIATION.equals(m.category)) {
                if (asOfferer) requestedOfferer++;
                else requestedSearcher++;
            }
        }
        return obj("positive_ratings", positive, "neutral_ratings", 0, "negative_ratings", negative,
                "shared_rides", shared, "friends", u.contacts.size(), "mobility_network", u.contacts.size(),
                "successful_invites", 0, "total_live_distance", 0, "sum_ride_offers", offers,
                "sum_ride_searches", searches, "total_search_distance", searchDistance,
                "total_offer_distance", offerDistance, "sum_suggested_as_offerer", suggestedOfferer,
                "sum_suggested_as_searcher", suggestedSearcher, "sum_negotiated_as_offerer", agreedOfferer,
                "sum_negotiated_as_searcher", agreedSearcher, "sum_requested_as_offerer", requestedOfferer,
                "sum_requested_as_searcher", requestedSearcher, "sum_requested_offerer", requestedSearcher,
                "sum_requested_searcher", requestedOfferer, "total_co2_saved_as_offerer", 0,
                "total_co2_saved_as_searcher", 0, "response_time", 0, "response_rate", 1.0);
    }

    /** Whether the two users share an agreed ride. */
    boolean negotiatedTogether(BackendStub.User a, BackendStub.User b) {
        return between(a, b, NEGOTIATED);
    }

    boolean inMatchingProcess(BackendStub.User a, BackendStub.User b) {
        return between(a, b, NEGOTIATION);
    }

    private boolean between(BackendStub.User a, BackendStub.User b, String category) {
        for (Match m : matches.values()) {
            if (category.equals(m.category) && !m.abandonedByOfferer && !m.abandonedBySearcher
                    && (m.offer.userId.equals(a.id) && m.search.userId.equals(b.id)
                    || m.offer.userId.equals(b.id) && m.search.userId.equals(a.id))) {
                return true;
            }
        }
        return false;
    }

    /** Whether an upcoming offer of the user with an agreed passenger names the vehicle. */
    boolean vehicleInUse(BackendStub.User u, String vehicleId) {
        for (Match m : matches.values()) {
            final Ride r = m.offer;
            if (m.standing() && !r.discarded && !r.finished
                    && r.userId.equals(u.id) && vehicleId != null && vehicleId.equals(str(r.data, "vehicle_id"))
                    && r.departure.isAfter(LocalDateTime.now())) {
                return true;
            }
        }
        return false;
    }
}
