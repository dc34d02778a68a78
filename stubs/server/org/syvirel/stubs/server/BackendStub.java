/*
 * Stand-in for the app's own backend server (the REST API under /api/v2 and the OAuth2 token
 * endpoint /oauth2/token.json, see ../shared/BACKEND.md) and, on the same server, for the Google
 * web services the app calls over HTTP (see GoogleServices). It keeps all data in memory and runs
 * on the JDK's HTTP server on localhost.
 *
 * Tests: BackendStub.shared() (port syvirel.local.port, default 8089, once per JVM), reset(),
 * addUser(...), lastVerificationCode().
 */
package org.syvirel.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class BackendStub {

    static final Logger LOG = Logger.getLogger(BackendStub.class.getName());
    public static final int DEFAULT_PORT = 8089;
    static final String API = "/api/v2";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static BackendStub shared;
    private static final int ACCESS_TOKEN_LIFETIME = 3600;
    private static final int REFRESH_TOKEN_LIFETIME = 30 * 24 * 3600;
    /** Ids are never reused within a JVM, not even after reset(). */
    private static final AtomicLong IDS = new AtomicLong(100);

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    final GoogleServices google = new GoogleServices();
    final Rides rides = new Rides(this);

    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final Map<String, Image> images = new HashMap<>();
    private final Random random = new Random();
    private volatile String lastVerificationCode;
    /** scheme://host:port of the request being served (all requests run under this object's lock). */
    String base = "http://localhost:" + DEFAULT_PORT;

    static final class User {
        final String id;
        String email, password;
        final JsonObject profile = new JsonObject();
        final Set<String> contacts = new LinkedHashSet<>();
        /** Users this one asked to become contacts, still unanswered. */
        final Set<String> requested = new LinkedHashSet<>();
        final Map<String, JsonObject> vehicles = new LinkedHashMap<>();
        final Map<String, JsonObject> favorites = new LinkedHashMap<>();
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
        final List<JsonObject> notifications = new ArrayList<>();
        final List<JsonObject> incidences = new ArrayList<>();
        String avatar, pendingCode;
        int version = 1;
        Date lastSeen = new Date();

        User(String id) {
            this.id = id;
        }
    }

    private static final class Token {
        final String userId;
        final long expiresAt;

        Token(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Image {
        final String type;
        final byte[] bytes;

        Image(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    // ==================================================================== life cycle and test API

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            final Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        registerRoutes();
        server.start();
        LOG.info("backend stand-in listening on http://localhost:" + port);
    }

    /** Starts the stand-in once per JVM on localhost:8089 and returns it. */
    public static synchronized BackendStub shared() {
        if (shared == null) {
            shared = start(Integer.getInteger("syvirel.local.port", DEFAULT_PORT));
        }
        return shared;
    }

    private static BackendStub start(int port) {
        try {
            return new BackendStub(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    /** Drops all data: users, tokens, rides, matches, messages, notifications. */
    public synchronized void reset() {
        users.clear();
        accessTokens.clear();
        refreshTokens.clear();
        images.clear();
        rides.clear();
        lastVerificationCode = null;
    }

    /** Adds a confirmed account and returns its user id. */
    public synchronized String addUser(String email, String password, String firstName, String lastName) {
        return createUser(email, password, firstName, lastName).id;
    }

    /** The last phone verification code the stand-in "sent" by SMS (it is also logged). */
    public String lastVerificationCode() {
        return lastVerificationCode;
    }

    /** By hand (see README.md): java -cp ... org.syvirel.stubs.server.BackendStub [port]; blocks. */
    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        Thread.currentThread().join();
    }

    static String newId() {
        return Long.toString(IDS.incrementAndGet());
    }

    // ==================================================================== HTTP plumbing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replace(".", "\\.").replaceAll("\\{\\w+\\}", "([^/]+?)"));
            this.auth = auth;
            this.handler = handler;
        }
    }

    static final class Req {
        String method, path;
        final Map<String, String> query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        String[] params;
        User user;

        String param(int i) {
            return params[i];
        }

        String q(String key) {
            return query.get(key);
        }

        /** The object under key in the body, or the body itself when the key is absent. */
        JsonObject envelope(String key) {
            return body.has(key) && body.get(key).isJsonObject() ? body.getAsJsonObject(key) : body;
        }
    }

    static final class Reply {
        final int status;
        final byte[] body;
        final String type;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        static Reply empty() {
            return new Reply(204, null, null);
        }
    }

    /** Ends a request with an error status and body. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body;

        HttpError(int status, JsonObject body) {
            super(status + " " + body);
            this.status = status;
            this.body = body;
        }
    }

    /**
     * 4xx with the validation form {"errors":{"field":["Field message"]}}. The app shows the
     * messages alone, so they name their field (except "base", and "identifier", which the app
     * wraps in its own phone-number text).
     */
    static HttpError error(int status, String field, String message) {
        final String full = field.equals("identifier") ? message
                : field.equals("base") ? message : field.replace('_', ' ') + " " + message;
        final String text = Character.toUpperCase(full.charAt(0)) + full.substring(1);
        final JsonArray messages = new JsonArray();
        messages.add(text);
        final JsonObject errors = new JsonObject();
        errors.add(field, messages);
        return new HttpError(status, obj("errors", errors));
    }

    static HttpError notFound(String what) {
        return error(404, "base", what + " not found");
    }

    private void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        final Req r = new Req();
        try {
            r.method = exchange.getRequestMethod();
            final String rawPath = exchange.getRequestURI().getRawPath();
            r.path = rawPath;
            parseQuery(exchange.getRequestURI().getRawQuery(), r.query);
            final String rawBody;
            try (InputStream in = exchange.getRequestBody()) {
                rawBody = new String(readAll(in), StandardCharsets.UTF_8);
            }
            if (!rawBody.trim().isEmpty()) {
                final JsonElement parsed = new JsonParser().parse(rawBody);
                if (!parsed.isJsonObject()) {
                    throw error(400, "base", "body must be a JSON object");
                }
                r.body = parsed.getAsJsonObject();
            }
            final String host = exchange.getRequestHeaders().getFirst("Host");
            final String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                base = "http://" + (host != null ? host : "localhost:" + server.getAddress().getPort());
                reply = dispatch(r, authorization);
            }
        } catch (HttpError e) {
            reply = Reply.json(e.status, e.body);
        } catch (com.google.gson.JsonParseException | IllegalStateException | NumberFormatException
                | UnsupportedOperationException | java.time.DateTimeException e) {
            reply = Reply.json(400, error(400, "base", "bad request: " + e.getMessage()).body);
        } catch (Exception e) {
            LOG.log(java.util.logging.Level.WARNING, "failed: " + r.method + " " + r.path, e);
            reply = Reply.json(500, error(500, "base", String.valueOf(e)).body);
        }
        LOG.fine(r.method + " " + r.path + " -> " + reply.status);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply dispatch(Req r, String authorization) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            final Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(r.method)) {
                continue;
            }
            r.params = new String[m.groupCount()];
            for (int i = 0; i < r.params.length; i++) {
                r.params[i] = decode(m.group(i + 1).replace("+", "%2B"));
            }
            if (route.auth) {
                r.user = authenticate(authorization);
                r.user.lastSeen = new Date();
            }
            final Object result = route.handler.handle(r);
            if (result == null) {
                return Reply.empty();
            }
            if (result instanceof Reply) {
                return (Reply) result;
            }
            return Reply.json("POST".equals(r.method) ? 201 : 200, (JsonElement) result);
        }
        throw error(pathKnown ? 405 : 404, "base", "no route for " + r.method + " " + r.path);
    }

    private User authenticate(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            throw unauthorized("missing access token");
        }
        final Token token = accessTokens.get(authorization.substring(7).trim());
        if (token == null) {
            throw unauthorized("unknown access token");
        }
        if (System.currentTimeMillis() >= token.expiresAt) {
            throw unauthorized("access token expired");
        }
        final User user = users.get(token.userId);
        if (user == null) {
            throw unauthorized("unknown user");
        }
        return user;
    }

    private static HttpError unauthorized(String why) {
        final JsonObject body = new JsonObject();
        body.addProperty("error", "invalid_token");
        body.addProperty("error_description", why);
        return new HttpError(401, body);
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            final int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ==================================================================== JSON helpers

    static String str(JsonObject o, String key) {
        final JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean bool(JsonObject o, String key) {
        final JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean()
                : "true".equals(e.getAsString()) || "1".equals(e.getAsString()));
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JsonObject obj(Object... keysAndValues) {
        final JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            final Object v = keysAndValues[i + 1];
            final String k = (String) keysAndValues[i];
            if (v == null) o.add(k, com.google.gson.JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        final JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** java.util.Date on the wire: yyyy-MM-dd'T'HH:mm:ssZ. */
    static String date(Date d) {
        final SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    /** RawDate on the wire: local wall-clock time yyyy-MM-dd'T'HH:mm:ss. */
    static String raw(LocalDateTime t) {
        return t == null ? null : t.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    /** Reads a RawDate; a time with an offset is turned into local time. */
    static LocalDateTime parseRaw(String s, String field) {
        if (blank(s)) {
            throw error(422, field, "can't be blank");
        }
        try {
            return LocalDateTime.parse(s.trim().length() > 19 && s.charAt(19) != '.' ? s.trim().substring(0, 19) : s.trim())
                    .withNano(0);
        } catch (java.time.DateTimeException e) {
            final Date d = parseDate(s);
            return LocalDateTime.ofInstant(d.toInstant(), java.time.ZoneId.systemDefault()).withNano(0);
        }
    }

    /** ISO 8601 with or without millis and offset; a time without offset is local time. */
    static Date parseDate(String s) {
        if (blank(s)) {
            return null;
        }
        final String t = s.trim().replace(' ', '+');
        try {
            return Date.from(java.time.OffsetDateTime.parse(t).toInstant());
        } catch (java.time.DateTimeException ignored) {
            // other forms below
        }
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(t);
            } catch (java.text.ParseException ignored) {
                // next
            }
        }
        return Date.from(LocalDateTime.parse(t).atZone(java.time.ZoneId.systemDefault()).toInstant());
    }

    // ==================================================================== routes

    private void registerRoutes() {
        // ---- OAuth and accounts
        route("POST", "/oauth2/token.json", false, this::token);
        route("POST", API + "/users.json", false, this::register);
        route("POST", API + "/users/password.json", false, this::recoverPassword);
        // ---- profiles, relations, contacts
        route("GET", API + "/user/profile.json", true, r -> obj("profile", profileJson(r.user, r.user)));
        route("PUT", API + "/user/profile.json", true, this::updateProfile);
        route("GET", API + "/users/nearby.json", true, this::nearby);
        route("GET", API + "/users/search.json", true, this::searchUsers);
        route("GET", API + "/users/{id}/relation.json", true, r -> obj("relation", relationJson(r.user, user(r.param(0)))));
        route("GET", API + "/users/{id}/vehicles.json", true, r -> vehiclesJson(user(r.param(0))));
        route("GET", API + "/users/{id}.json", true, r -> obj("profile", profileJson(user(r.param(0)), r.user)));
        route("GET", API + "/user/contacts.json", true, r -> usersJson(r.user.contacts, r.user));
        route("GET", API + "/user/contacts/requesting.json", true, r -> usersJson(requesting(r.user), r.user));
        route("GET", API + "/user/contacts/possible.json", true, r -> usersJson(possibleContacts(r.user), r.user));
        route("POST", API + "/user/contacts.json", true, this::requestContact);
        route("PUT", API + "/user/contacts/{id}/accept.json", true, this::acceptContact);
        route("PUT", API + "/user/contacts/{id}/reject.json", true, this::rejectContact);
        // ---- vehicles, favourites, devices
        route("GET", API + "/user/vehicles.json", true, r -> vehiclesJson(r.user));
        route("POST", API + "/user/vehicles.json", true, r -> obj("vehicle", saveVehicle(r.user, null, r.envelope("vehicle"))));
        route("GET", API + "/user/vehicles/{id}.json", true, r -> obj("vehicle", vehicleJson(r.user, vehicle(r.user, r.param(0)))));
        route("PUT", API + "/user/vehicles/{id}.json", true, r -> obj("vehicle", saveVehicle(r.user, vehicle(r.user, r.param(0)), r.envelope("vehicle"))));
        route("DELETE", API + "/user/vehicles/{id}.json", true, this::deleteVehicle);
        route("GET", API + "/user/favorites.json", true, r -> obj("favorites", array(r.user.favorites.values())));
        route("POST", API + "/user/favorites.json", true, this::createFavorite);
        route("DELETE", API + "/user/favorites/{id}.json", true, this::deleteFavorite);
        route("POST", API + "/user/devices.json", true, this::createDevice);
        route("PUT", API + "/user/devices/verify.json", true, this::verifyDevice);
        route("DELETE", API + "/user/devices/{id}.json", true, this::deleteDevice);
        // ---- notifications, incidences, alternatives, activity
        route("GET", API + "/user/notifications.json", true, this::notifications);
        route("PUT", API + "/user/notifications/read.json", true, this::notificationsRead);
        route("POST", API + "/user/incidences", true, this::createIncidence);
        route("GET", API + "/user/incidences.json", true, r -> obj("incidences", array(r.user.incidences)));
        route("GET", API + "/alternatives.json", true, this::alternatives);
        route("GET", API + "/discover/activity.json", false, r -> rides.activity(num(r.q("lat")), num(r.q("lng"))));
        // ---- rides, matches, messages
        for (final String kind : new String[]{"offers", "searches"}) {
            final boolean offer = kind.equals("offers");
            final String own = API + "/user/" + kind;
            route("GET", own + ".json", true, r -> rides.list(r.user, offer, r.q("depart_after"), r.q("depart_before")));
            route("POST", own + ".json", true, r -> rides.create(r.user, offer, r));
            route("GET", own + "/{id}.json", true, r -> rides.get(r.user, offer, r.param(0)));
            route("PUT", own + "/{id}.json", true, r -> rides.update(r.user, offer, r.param(0), r));
            route("DELETE", own + "/{id}.json", true, r -> rides.discard(r.user, offer, r.param(0), r));
            route("PUT", own + "/{id}/discard.json", true, r -> rides.discard(r.user, offer, r.param(0), r));
            route("PUT", own + "/{id}/matches/{mid}/{action}.json", true,
                    r -> rides.matchAction(r.user, offer, r.param(0), r.param(1), r.param(2), r));
            route("GET", own + "/{id}/matches/{mid}.json", true, r -> rides.match(r.user, offer, r.param(0), r.param(1)));
            route("GET", API + "/" + kind + "/{id}/matches/{mid}/messages.json", true,
                    r -> rides.messages(r.user, offer, r.param(0), r.param(1), r));
            route("POST", API + "/" + kind + "/{id}/matches/{mid}/messages.json", true,
                    r -> rides.sendMessage(r.user, offer, r.param(0), r.param(1), r));
            route("PUT", API + "/" + kind + "/{id}/matches/{mid}/messages/read.json", true,
                    r -> rides.markRead(r.user, offer, r.param(0), r.param(1)));
        }
        route("PUT", API + "/user/offers/{id}/start.json", true, r -> rides.start(r.user, r.param(0)));
        route("PUT", API + "/user/offers/{id}/finish.json", true, r -> rides.finish(r.user, r.param(0)));
        route("PUT", API + "/user/offers/{id}/current_position.json", true, r -> rides.putPosition(r.user, r.param(0), r));
        route("GET", API + "/user/offers/{id}/current_position.json", true, r -> rides.getPosition(r.user, r.param(0)));
        // ---- files this server hands out as URLs
        route("GET", "/images/{key}", false, this::image);
        route("GET", "/alternatives/{page}", false, this::alternativePage);
        // ---- Google web services
        route("GET", "/maps/api/geocode/json", false, r -> google.geocode(r.query));
        route("GET", "/maps/api/place/details/json", false, r -> google.placeDetails(r.query));
        route("GET", "/maps/api/directions/json", false, r -> google.directions(r.query));
    }

    static double num(String s) {
        if (s == null) {
            throw error(422, "base", "coordinate missing");
        }
        return Double.parseDouble(s);
    }

    // ==================================================================== accounts and tokens

    private User createUser(String email, String password, String firstName, String lastName) {
        final User u = new User(newId());
        u.email = email.trim();
        u.password = password;
        u.profile.addProperty("firstname", firstName);
        u.profile.addProperty("lastname", lastName);
        u.profile.addProperty("email", u.email);
        users.put(u.id, u);
        return u;
    }

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (email != null && u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    User user(String id) {
        final User u = users.get(id);
        if (u == null) {
            throw notFound("user");
        }
        return u;
    }

    /** POST /oauth2/token.json: grant_type password (username, password) or refresh_token. */
    private Object token(Req r) {
        final String grant = str(r.body, "grant_type");
        if (blank(str(r.body, "client_id"))) {
            throw oauthError(401, "invalid_client");
        }
        final User user;
        if ("password".equals(grant)) {
            user = userByEmail(str(r.body, "username"));
            if (user == null || !user.password.equals(str(r.body, "password"))) {
                throw oauthError(401, "invalid_grant");
            }
        } else if ("refresh_token".equals(grant)) {
            final Token old = refreshTokens.remove(String.valueOf(str(r.body, "refresh_token")));
            if (old == null || System.currentTimeMillis() >= old.expiresAt || !users.containsKey(old.userId)) {
                throw oauthError(401, "invalid_grant");
            }
            user = users.get(old.userId);
        } else {
            throw oauthError(400, "unsupported_grant_type");
        }
        final String access = UUID.randomUUID().toString().replace("-", "");
        final String refresh = UUID.randomUUID().toString().replace("-", "");
        final long now = System.currentTimeMillis();
        accessTokens.put(access, new Token(user.id, now + ACCESS_TOKEN_LIFETIME * 1000L));
        refreshTokens.put(refresh, new Token(user.id, now + REFRESH_TOKEN_LIFETIME * 1000L));
        return Reply.json(200, obj("access_token", access, "token_type", "bearer",
                "expires_in", ACCESS_TOKEN_LIFETIME, "refresh_token", refresh, "created_at", now / 1000));
    }

    private static HttpError oauthError(int status, String error) {
        return new HttpError(status, obj("error", error));
    }

    /**
     * POST /api/v2/users.json {"user":{"email","password","firstname","lastname"}} -> 201
     * {"user","profile"}; 422 {"errors":{field:[message]}} for a taken or invalid e-mail, a short
     * password, a blank name.
     */
    private Object register(Req r) {
        final JsonObject u = r.envelope("user");
        final String email = str(u, "email");
        final String password = str(u, "password");
        final String first = str(u, "firstname");
        final String last = str(u, "lastname");
        if (blank(email) || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw error(422, "email", "is invalid");
        }
        if (userByEmail(email) != null) {
            throw error(422, "email", "has already been taken");
        }
        if (password == null || password.length() < 6) {
            throw error(422, "password", "is too short (minimum is 6 characters)");
        }
        if (blank(first)) {
            throw error(422, "firstname", "can't be blank");
        }
        if (blank(last)) {
            throw error(422, "lastname", "can't be blank");
        }
        final User user = createUser(email, password, first.trim(), last.trim());
        mergeProfile(user, u);
        final JsonObject profile = profileJson(user, user);
        return Reply.json(201, obj("user", profile, "profile", profile));
    }

    /** POST /users/password.json {"user":{"email"}}: "sends" a reset link to a known address. */
    private Object recoverPassword(Req r) {
        final String email = str(r.envelope("user"), "email");
        final User user = userByEmail(email);
        if (user == null) {
            throw error(422, "email", "not found");
        }
        // Nothing is mailed: the real endpoint e-mails reset instructions, while this one only
        // logs the address and answers 200 with an empty object.
        LOG.info("password reset instructions sent to " + user.email);
        return Reply.json(200, obj());
    }

    // ==================================================================== profiles

    private static final String[] PROFILE_FIELDS = {"firstname", "lastname", "gender", "dateofbirth", "residence",
            "lat", "lng", "country", "county", "city", "street", "street_number", "postcode", "about_me",
            "selected_user_type", "currency", "last_offer_price"};
    private static final String[] RESIDENCE_FIELDS = {"residence", "lat", "lng", "country", "county", "city",
            "street", "street_number", "postcode"};

    private Object updateProfile(Req r) {
        final JsonObject p = r.envelope("profile");
        for (String name : new String[]{"firstname", "lastname"}) {
            if (p.has(name) && !p.get(name).isJsonNull() && blank(str(p, name))) {
                throw error(422, name, "can't be blank");
            }
        }
        if (p.has("lat") != p.has("lng") || (p.has("lat") && p.get("lat").isJsonNull() != p.get("lng").isJsonNull())) {
            throw error(422, "lat", "lat and lng go together");
        }
        final String avatar = str(p, "avatar_data_uri");
        final String stored = avatar != null ? storeDataUri(avatar, "avatar_data_uri") : null;
        mergeProfile(r.user, p);
        if (stored != null) {
            r.user.avatar = stored;
        } else if (bool(p, "delete_avatar")) {
            r.user.avatar = null;
        }
        r.user.version++;
        return obj("profile", profileJson(r.user, r.user));
    }

    private void mergeProfile(User u, JsonObject p) {
        if (bool(p, "delete_residence")) {
            for (String f : RESIDENCE_FIELDS) {
                u.profile.remove(f);
            }
        }
        for (String f : PROFILE_FIELDS) {
            if (p.has(f) && !p.get(f).isJsonNull()) {
                u.profile.add(f, p.get(f));
            }
        }
    }

    /** The profile as viewer sees it; email, phone and exact home only for the user or close people. */
    JsonObject profileJson(User u, User viewer) {
        final JsonObject p = u.profile.deepCopy();
        final boolean own = viewer != null && viewer.id.equals(u.id);
        p.addProperty("id", u.id);
        p.addProperty("version", u.version);
        p.add("avatars", avatarsJson(u.avatar));
        p.addProperty("uploaded_custom_avatar", u.avatar != null);
        // Fixed false because uploads are never scaled: every size URL that avatarsJson hands out
        // returns the same stored bytes, since image() ignores the size query.
        p.addProperty("avatar_processing", false);
        p.addProperty("confirmed", true);
        p.addProperty("last_seen_at", raw(LocalDateTime.ofInstant(u.lastSeen.toInstant(), java.time.ZoneId.systemDefault())));
        final String birth = str(u.profile, "dateofbirth");
        if (birth != null) {
            try {
                p.addProperty("age", Period.between(LocalDate.parse(birth.substring(0, 10)), LocalDate.now()).getYears());
            } catch (RuntimeException ignored) {
                // an unreadable birth date gives no age
            }
        }
        final JsonObject mobile = mobileDevice(u);
        p.add("phone_number", mobile == null ? null : mobile.get("identifier"));
        p.addProperty("phone_number_verified", mobile != null && bool(mobile, "verified"));
        p.add("statistic", rides.statistics(u));
        if (own) {
            p.add("mobile_device", mobile);
            p.addProperty("email", u.email);
        } else {
            p.remove("email");
            p.remove("street");
            p.remove("street_number");
            p.remove("dateofbirth");
            if (!u.contacts.contains(viewer.id) && !rides.negotiatedTogether(u, viewer)) {
                p.add("phone_number", null);
            }
            p.addProperty("is_contact", u.contacts.contains(viewer.id));
            p.addProperty("is_requested_contact", viewer.requested.contains(u.id));
            p.addProperty("is_requesting_contact", u.requested.contains(viewer.id));
            p.addProperty("has_common_contacts", !commonContacts(u, viewer).isEmpty());
            // No groups are kept, so the group fields are fixed: false here, and 0 with an empty
            // sample in relationJson.
            p.addProperty("has_common_groups", false);
        }
        return p;
    }

    private JsonObject avatarsJson(String key) {
        final String url = base + "/images/" + (key == null ? "default.png" : key);
        final JsonObject a = new JsonObject();
        for (String size : new String[]{"large", "medium", "small"}) {
            a.addProperty(size, url + "?size=" + size);
            a.addProperty(size + "@2x", url + "?size=" + size + "2x");
        }
        return a;
    }

    /** Stores the bytes of a data: URI and returns the key its URL is served under. */
    private String storeDataUri(String uri, String field) {
        final Matcher m = Pattern.compile("(?s)data:([\\w/+.-]+)?(;[^,]*)?,(.*)").matcher(uri);
        if (!m.matches() || m.group(2) == null || !m.group(2).contains("base64")) {
            throw error(422, field, "is not a base64 data URI");
        }
        final byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(m.group(3));
        } catch (IllegalArgumentException e) {
            throw error(422, field, "is not valid base64");
        }
        if (bytes.length == 0) {
            throw error(422, field, "is empty");
        }
        final String type = m.group(1) == null ? "application/octet-stream" : m.group(1);
        final String key = newId() + (type.endsWith("png") ? ".png" : ".jpg");
        images.put(key, new Image(type, bytes));
        return key;
    }

    private Object image(Req r) throws IOException {
        Image image = images.get(r.param(0));
        if (image == null && r.param(0).equals("default.png")) {
            // Without an upload, default.png is a plain one-colour 64x64 square, drawn again on
            // each request rather than kept in images.
            image = new Image("image/png", png(new Color(0x90, 0xA4, 0xAE)));
        }
        if (image == null) {
            throw notFound("image");
        }
        return new Reply(200, image.bytes, image.type);
    }

    /** A small one-colour placeholder picture. */
    static byte[] png(Color color) throws IOException {
        final BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ==================================================================== relations and contacts

    private Set<String> commonContacts(User a, User b) {
        final Set<String> common = new LinkedHashSet<>(a.contacts);
        common.retainAll(b.contacts);
        return common;
    }

    private JsonObject relationJson(User viewer, User target) {
        final boolean self = viewer.id.equals(target.id);
        final Set<String> common = commonContacts(viewer, target);
        final JsonArray relationships = new JsonArray();
        if (self) relationships.add("self");
        if (viewer.contacts.contains(target.id)) relationships.add("direct_contact");
        if (!self && !common.isEmpty()) relationships.add("indirect_contact");
        if (viewer.requested.contains(target.id)) relationships.add("requested_contact");
        if (target.requested.contains(viewer.id)) relationships.add("requesting_contact");
        if (!self && rides.inMatchingProcess(viewer, target)) relationships.add("matching_process");
        if (!self && rides.negotiatedTogether(viewer, target)) relationships.add("drove_together");
        relationships.add("syvirel_users");
        final List<JsonElement> samples = new ArrayList<>();
        for (String id : common) {
            if (samples.size() < 5) {
                samples.add(profileJson(users.get(id), viewer));
            }
        }
        return obj("source_type", "User", "source_id", viewer.id, "target_type", "User", "target_id", target.id,
                "is_contact", viewer.contacts.contains(target.id),
                "is_requested_contact", viewer.requested.contains(target.id),
                "is_requesting_contact", target.requested.contains(viewer.id),
                "has_common_contacts", !common.isEmpty(), "has_common_groups", false,
                "relationships", relationships, "num_common_groups", 0, "sample_common_groups", new JsonArray(),
                "num_common_contacts", common.size(), "sample_common_contacts", array(samples));
    }

    private JsonObject usersJson(Iterable<String> ids, User viewer) {
        final List<JsonElement> list = new ArrayList<>();
        for (String id : ids) {
            if (users.containsKey(id)) {
                list.add(profileJson(users.get(id), viewer));
            }
        }
        return obj("users", array(list));
    }

    private List<String> requesting(User u) {
        final List<String> ids = new ArrayList<>();
        for (User other : users.values()) {
            if (other.requested.contains(u.id)) {
                ids.add(other.id);
            }
        }
        return ids;
    }

    /** Contacts of contacts that are not yet contacts. */
    private Set<String> possibleContacts(User u) {
        final Set<String> ids = new LinkedHashSet<>();
        for (String c : u.contacts) {
            for (String cc : users.get(c).contacts) {
                if (!cc.equals(u.id) && !u.contacts.contains(cc)) {
                    ids.add(cc);
                }
            }
        }
        return ids;
    }

    /** Users whose home lies within 30 km of the caller's home. */
    private Object nearby(Req r) {
        final Double lat = coordinate(r.user.profile, "lat"), lng = coordinate(r.user.profile, "lng");
        final List<String> ids = new ArrayList<>();
        if (lat != null && lng != null) {
            for (User other : users.values()) {
                final Double olat = coordinate(other.profile, "lat"), olng = coordinate(other.profile, "lng");
                if (other != r.user && olat != null && olng != null
                        && GoogleServices.distance(lat, lng, olat, olng) <= 30000) {
                    ids.add(other.id);
                }
            }
        }
        return usersJson(ids, r.user);
    }

    private static Double coordinate(JsonObject o, String key) {
        final JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    /** Users whose name contains every word of the query, or whose e-mail is the query. */
    private Object searchUsers(Req r) {
        final String query = r.q("query") == null ? "" : r.q("query").trim().toLowerCase(Locale.ROOT);
        final List<String> ids = new ArrayList<>();
        if (!query.isEmpty()) {
            for (User other : users.values()) {
                final String name = (str(other.profile, "firstname") + " " + str(other.profile, "lastname")).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : query.split("\\s+")) {
                    all &= name.contains(word);
                }
                if (other != r.user && (all || other.email.equalsIgnoreCase(query))) {
                    ids.add(other.id);
                }
            }
        }
        return usersJson(ids, r.user);
    }

    private Object requestContact(Req r) {
        final String id = r.q("contact_id");
        if (blank(id)) {
            throw error(422, "contact_id", "can't be blank");
        }
        final User other = user(id);
        if (other == r.user) {
            throw error(422, "contact_id", "is yourself");
        }
        if (r.user.contacts.contains(other.id)) {
            throw error(422, "contact_id", "is already a contact");
        }
        if (other.requested.contains(r.user.id)) {
            connect(r.user, other);
        } else {
            r.user.requested.add(other.id);
            notify(other, "user", "Contact request", name(r.user) + " wants to add you as a contact",
                    "user/contacts/overview", r.user);
        }
        return null;
    }

    private Object acceptContact(Req r) {
        final User other = user(r.param(0));
        if (!other.requested.contains(r.user.id)) {
            throw error(422, "base", "there is no contact request from this user");
        }
        connect(r.user, other);
        return null;
    }

    private void connect(User accepting, User requester) {
        requester.requested.remove(accepting.id);
        accepting.requested.remove(requester.id);
        accepting.contacts.add(requester.id);
        requester.contacts.add(accepting.id);
        notify(requester, "user", "Contact request accepted", name(accepting) + " is now one of your contacts",
                "users/" + accepting.id, accepting);
    }

    private Object rejectContact(Req r) {
        final User other = user(r.param(0));
        if (!other.requested.remove(r.user.id)) {
            throw error(422, "base", "there is no contact request from this user");
        }
        return null;
    }

    static String name(User u) {
        return str(u.profile, "firstname") + " " + str(u.profile, "lastname");
    }

    // ==================================================================== vehicles

    private static final String[] VEHICLE_FIELDS = {"manufacturer", "name", "color", "license_plate"};

    JsonObject vehicle(User u, String id) {
        final JsonObject v = u.vehicles.get(id);
        if (v == null) {
            throw notFound("vehicle");
        }
        return v;
    }

    private JsonObject vehiclesJson(User u) {
        final List<JsonElement> list = new ArrayList<>();
        for (JsonObject v : u.vehicles.values()) {
            list.add(vehicleJson(u, v));
        }
        return obj("vehicles", array(list));
    }

    JsonObject vehicleJson(User u, JsonObject v) {
        final JsonObject out = v.deepCopy();
        final String avatar = str(v, "avatar_key");
        out.remove("avatar_key");
        out.addProperty("user_id", u.id);
        out.add("avatars", avatarsJson(avatar));
        out.addProperty("uploaded_custom_avatar", avatar != null);
        out.addProperty("avatar_processing", false);
        out.addProperty("deletable", !rides.vehicleInUse(u, str(v, "id")));
        return out;
    }

    private JsonObject saveVehicle(User u, JsonObject existing, JsonObject in) {
        final JsonObject v = existing != null ? existing : obj("id", newId(), "version", 0);
        final String name = in.has("name") ? str(in, "name") : str(v, "name");
        final String manufacturer = in.has("manufacturer") ? str(in, "manufacturer") : str(v, "manufacturer");
        if (blank(name) && blank(manufacturer)) {
            throw error(422, "name", "can't be blank");
        }
        final String avatar = str(in, "avatar_data_uri");
        final String key = avatar != null ? storeDataUri(avatar, "avatar_data_uri") : null;
        for (String f : VEHICLE_FIELDS) {
            if (in.has(f) && !in.get(f).isJsonNull()) {
                v.add(f, in.get(f));
            }
        }
        if (key != null) {
            v.addProperty("avatar_key", key);
        } else if (bool(in, "delete_avatar")) {
            v.remove("avatar_key");
        }
        v.addProperty("version", v.get("version").getAsInt() + 1);
        u.vehicles.put(str(v, "id"), v);
        if (bool(in, "default") || u.vehicles.size() == 1) {
            for (JsonObject other : u.vehicles.values()) {
                other.addProperty("default", other == v);
            }
        } else if (!v.has("default")) {
            v.addProperty("default", false);
        }
        return vehicleJson(u, v);
    }

    private Object deleteVehicle(Req r) {
        final JsonObject v = vehicle(r.user, r.param(0));
        if (rides.vehicleInUse(r.user, r.param(0))) {
            throw error(422, "base", "vehicle is used by an upcoming ride offer");
        }
        r.user.vehicles.remove(r.param(0));
        if (bool(v, "default") && !r.user.vehicles.isEmpty()) {
            r.user.vehicles.values().iterator().next().addProperty("default", true);
        }
        return null;
    }

    JsonObject defaultVehicle(User u) {
        for (JsonObject v : u.vehicles.values()) {
            if (bool(v, "default")) {
                return v;
            }
        }
        return null;
    }

    // ==================================================================== favourites

    private Object createFavorite(Req r) {
        final JsonObject in = r.envelope("favorite");
        if (in.get("lat") == null || in.get("lat").isJsonNull() || in.get("lng") == null || in.get("lng").isJsonNull()) {
            throw error(422, "lat", "a favourite needs lat and lng");
        }
        final JsonObject f = in.deepCopy();
        f.addProperty("id", newId());
        f.addProperty("version", 1);
        r.user.favorites.put(str(f, "id"), f);
        return Reply.json(201, obj("favorite", f, "favorites", array(r.user.favorites.values())));
    }

    private Object deleteFavorite(Req r) {
        if (r.user.favorites.remove(r.param(0)) == null) {
            throw notFound("favorite");
        }
        return null;
    }

    // ==================================================================== devices and phone verification

    private JsonObject mobileDevice(User u) {
        for (JsonObject d : u.devices.values()) {
            if ("mobile".equals(str(d, "device_type"))) {
                return d;
            }
        }
        return null;
    }

    private Object createDevice(Req r) {
        final JsonObject in = r.envelope("device");
        final String type = str(in, "device_type");
        String identifier = str(in, "identifier");
        if (blank(identifier)) {
            throw error(422, "identifier", "can't be blank");
        }
        identifier = identifier.trim();
        final JsonObject device;
        if ("mobile".equals(type)) {
            final String number = identifier.replaceAll("[\\s/()-]", "");
            if (!number.matches("\\+?\\d{6,15}")) {
                throw error(422, "identifier", "is not a valid phone number");
            }
            final JsonObject old = mobileDevice(r.user);
            if (old != null) {
                r.user.devices.remove(str(old, "identifier"));
            }
            r.user.pendingCode = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
            lastVerificationCode = r.user.pendingCode;
            // No SMS leaves the machine; tests read the code from lastVerificationCode() and send
            // it to PUT /user/devices/verify.json. The code is always four digits, so a draw of 42
            // becomes "0042".
            LOG.info("SMS to " + number + ": your verification code is " + r.user.pendingCode);
            device = obj("identifier", number, "device_type", "mobile", "verified", false, "verification_token", null);
        } else if ("gcm".equals(type)) {
            device = obj("identifier", identifier, "device_type", "gcm", "verified", true, "verification_token", null);
        } else {
            throw error(422, "device_type", "is not included in the list");
        }
        r.user.devices.put(str(device, "identifier"), device);
        r.user.version++;
        return obj("device", device);
    }

    private Object verifyDevice(Req r) {
        final JsonObject in = r.envelope("device");
        final JsonObject device = mobileDevice(r.user);
        if (device == null || r.user.pendingCode == null) {
            throw error(422, "identifier", "there is no phone number waiting for verification");
        }
        final String code = str(in, "verification_token");
        if (code == null || !code.trim().equals(r.user.pendingCode)) {
            throw error(422, "verification_token", "is invalid");
        }
        r.user.pendingCode = null;
        device.addProperty("verified", true);
        r.user.version++;
        return obj("device", device);
    }

    private Object deleteDevice(Req r) {
        final JsonObject removed = r.user.devices.remove(r.param(0).trim());
        if (removed == null) {
            throw notFound("device");
        }
        if ("mobile".equals(str(removed, "device_type"))) {
            r.user.pendingCode = null;
        }
        r.user.version++;
        return null;
    }

    // ==================================================================== notifications and incidences

    /** Adds an in-app notification for user; url is a relative deep link. */
    void notify(User to, String category, String topic, String message, String url, User actor) {
        final String now = date(new Date());
        final JsonObject n = obj("id", newId(), "category", category, "topic", topic, "message", message,
                "icon", actor == null ? null : avatarsJson(actor.avatar).get("small").getAsString(),
                "url", url, "unread", true, "created_at", now, "updated_at", now);
        n.addProperty("created_millis", System.currentTimeMillis());
        to.notifications.add(0, n);
    }

    private Object notifications(Req r) {
        final Date since = parseDate(r.q("since"));
        final List<JsonElement> list = new ArrayList<>();
        for (JsonObject n : r.user.notifications) {
            if (since == null || n.get("created_millis").getAsLong() / 1000 >= since.getTime() / 1000) {
                final JsonObject copy = n.deepCopy();
                copy.remove("created_millis");
                list.add(copy);
            }
        }
        return obj("notifications", array(list));
    }

    private Object notificationsRead(Req r) {
        final String now = date(new Date());
        for (JsonObject n : r.user.notifications) {
            if (bool(n, "unread")) {
                n.addProperty("unread", false);
                n.addProperty("updated_at", now);
            }
        }
        return null;
    }

    private Object createIncidence(Req r) {
        final JsonObject in = r.envelope("incidence");
        if (blank(str(in, "name"))) {
            throw error(422, "name", "can't be blank");
        }
        final JsonObject incidence = obj("id", newId(), "name", str(in, "name"),
                "meta_data", in.has("meta_data") ? in.get("meta_data") : new JsonObject(), "created_at", date(new Date()));
        r.user.incidences.add(incidence);
        return obj("incidence", incidence);
    }

    // ==================================================================== alternatives

    /** Other ways to make the trip, with durations estimated from the straight-line distance. */
    private Object alternatives(Req r) {
        final double meters = GoogleServices.distance(num(r.q("start[lat]")), num(r.q("start[lng]")),
                num(r.q("destination[lat]")), num(r.q("destination[lng]")));
        final List<JsonElement> list = new ArrayList<>();
        // type, name, km/h, longest sensible trip in km, order (> 0 = premium)
        final Object[][] kinds = {
                {"public_transport", "Public transport", 35.0, 1000.0, 0},
                {"bicycle", "Bicycle", 15.0, 30.0, 0},
                {"walking", "Walking", 5.0, 5.0, 0},
                {"taxi", "Taxi", 50.0, 100.0, 1},
                {"car_rental", "Car rental", 60.0, 1000.0, 2}};
        // Times come from a fixed speed per kind over the straight-line distance with a factor of
        // 1.3, not from routing: for 10 km, bicycle gives 10 / 15 * 60 * 1.3 = 52 minutes and
        // walking is left out, since 10 km is beyond its 5 km limit.
        for (Object[] k : kinds) {
            if (meters / 1000.0 > (Double) k[3]) {
                continue;
            }
            final long minutes = Math.max(1, Math.round(meters / 1000.0 / (Double) k[2] * 60 * 1.3));
            final String query = String.format(Locale.US, "?km=%.1f&minutes=%d", meters / 1000.0, minutes);
            list.add(obj("type", k[0], "type_name", k[1],
                    "type_href", base + "/alternatives/" + k[0] + ".html" + query,
                    "type_image_url", base + "/alternatives/" + k[0] + ".png",
                    "name", k[1] + ", about " + minutes + " min", "image_url", base + "/alternatives/" + k[0] + ".png",
                    "order", k[4]));
        }
        return obj("alternatives", array(list));
    }

    private Object alternativePage(Req r) throws IOException {
        final String page = r.param(0);
        if (page.endsWith(".png")) {
            // Every kind gets the same plain square as its picture, whatever name is asked for.
            return new Reply(200, png(new Color(0x4D, 0xB6, 0xAC)), "image/png");
        }
        if (!page.endsWith(".html")) {
            throw notFound("page");
        }
        final String type = page.substring(0, page.length() - 5).replace('_', ' ');
        // The linked page carries only the type and the km and minutes taken back from its own
        // query string; no booking or timetable content exists behind it.
        final String html = "<html><body><h1>" + type + "</h1><p>Distance: " + r.q("km") + " km</p><p>Estimated time: "
                + r.q("minutes") + " minutes</p></body></html>";
        return new Reply(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
