package org.syvirel.testing;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Date;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.syvirel.api.SyvirelEnvironment;
import org.syvirel.util.SyvirelMatchId;
import org.syvirel.util.SyvirelTypedRideId;

/**
 * A driver's offer and a passenger's search that match (Berlin to Hamburg tomorrow), made through
 * the app's own RideOfferApi / RideSearchApi. The app ends up logged in as one side, with its phone
 * check passed; the other side acts on the backend stand-in over HTTP with its own token.
 */
public final class MatchSetup {

    /**
     * Every user here is added with this password, and OtherUser.login sends it too, so the app
     * logins and the HTTP logins agree.
     */
    public static final String PASSWORD = "password";

    public final String offerId;
    public final String searchId;
    public final String matchId;
    public final boolean appUserIsDriver;
    /** The side the app is not logged in as. */
    public final OtherUser other;

    private MatchSetup(String offerId, String searchId, String matchId, boolean appUserIsDriver, OtherUser other) {
        this.offerId = offerId;
        this.searchId = searchId;
        this.matchId = matchId;
        this.appUserIsDriver = appUserIsDriver;
        this.other = other;
    }

    public static MatchSetup create(boolean appUserIsDriver) throws Exception {
        AppTestSupport.useStubServer();
        Date departure = TestRides.inDays(1);
        String firstEmail = appUserIsDriver ? "paula@example.com" : "dirk@example.com";
        String offerId;
        String searchId;
        if (appUserIsDriver) {
            loginVerified(firstEmail, "Paula", "Passenger");
            searchId = TestRides.search("Berlin", TestRides.BERLIN, "Hamburg", TestRides.HAMBURG, departure).getFullIdent();
            loginVerified("dirk@example.com", "Dirk", "Driver");
            offerId = TestRides.offer("Berlin", TestRides.BERLIN, "Hamburg", TestRides.HAMBURG, departure).getFullIdent();
        } else {
            loginVerified(firstEmail, "Dirk", "Driver");
            offerId = TestRides.offer("Berlin", TestRides.BERLIN, "Hamburg", TestRides.HAMBURG, departure).getFullIdent();
            loginVerified("paula@example.com", "Paula", "Passenger");
            searchId = TestRides.search("Berlin", TestRides.BERLIN, "Hamburg", TestRides.HAMBURG, departure).getFullIdent();
        }
        // The other side logs in over HTTP with the same email, so the app's own login stays in
        // place.
        OtherUser other = OtherUser.login(firstEmail);
        JsonObject search = appUserIsDriver
                ? other.get("/user/searches/" + searchId + ".json").getAsJsonObject("ride_search")
                : other.get("/user/offers/" + offerId + ".json").getAsJsonObject("ride_offer");
        String matchId = search.getAsJsonArray("ride_matches").get(0).getAsJsonObject().get("id").getAsString();
        return new MatchSetup(offerId, searchId, matchId, appUserIsDriver, other);
    }

    /**
     * The phone check is marked passed right after each login, because it changes the profile just
     * stored for that user.
     */
    private static void loginVerified(String email, String first, String last) {
        AppTestSupport.loginAs(email, PASSWORD, first, last);
        AppTestSupport.markPhoneVerified();
    }

    /** Both sides agree on the ride over HTTP: the passenger requests it and the driver accepts. */
    public void negotiate() throws Exception {
        // The app user has no OtherUser, so that side gets a fresh HTTP token; the other side
        // reuses its stored one.
        OtherUser passenger = appUserIsDriver ? other : OtherUser.login("paula@example.com");
        OtherUser driver = appUserIsDriver ? OtherUser.login("dirk@example.com") : other;
        // The passenger's accept goes first as the request, then the driver accepts on the offer
        // side; both PUTs send an empty body, and any non-2xx status fails inside call.
        passenger.put("/user/searches/" + searchId + "/matches/" + matchId + "/accept.json", "");
        driver.put("/user/offers/" + offerId + "/matches/" + matchId + "/accept.json", "");
    }

    /**
     * A push of the given type reaches the app user's device about this match; more keys come as
     * key, value pairs.
     */
    public void push(String type, String... keysAndValues) {
        // ride_type and ride_id name the app user's own ride, so the push concerns the side the
        // app is logged in as.
        android.os.Bundle data = new android.os.Bundle();
        data.putString("type", type);
        data.putString("ride_type", appUserIsDriver ? "ride_offer" : "ride_search");
        data.putString("ride_id", appUserIsDriver ? offerId : searchId);
        data.putString("ride_match_id", matchId);
        // Keys and values are taken in pairs, and an odd trailing key is dropped: ("status", "x",
        // "extra") puts only status = x.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A new service instance is created and called directly with the sender "gcm", so the
        // message handling starts on the calling thread.
        org.robolectric.Robolectric.buildService(org.syvirel.app.gcm.SyvirelGcmListenerService.class).create().get()
                .onMessageReceived("gcm", data);
    }

    /** The match as the app user sees it. */
    public SyvirelMatchId appMatchId() {
        // The boolean is true for the offer side: a driver sees the match under the offer id, a
        // passenger under the search id.
        return appUserIsDriver ? new SyvirelMatchId(offerId, true, matchId) : new SyvirelMatchId(searchId, false, matchId);
    }

    public SyvirelTypedRideId appRideId() {
        return appMatchId().getTypedRideId();
    }

    /** The match as the other user reads it from the stand-in. */
    public JsonObject otherMatch() throws Exception {
        // The other side reads the match under its own ride, the opposite ride to the one
        // appMatchId uses.
        String path = appUserIsDriver ? "/user/searches/" + searchId : "/user/offers/" + offerId;
        return other.get(path + "/matches/" + matchId + ".json").getAsJsonObject("ride_match");
    }

    /** The path of the match's messages as the other user reaches them. */
    public String otherMessagesPath() {
        // This path has no /user prefix, unlike otherMatch. Pass it to other.get or other.post,
        // which prepend the server URL and /api/v2.
        return (appUserIsDriver ? "/searches/" + searchId : "/offers/" + offerId) + "/matches/" + matchId + "/messages.json";
    }

    /** A user of the stand-in, logged in over HTTP (not through the app). */
    public static final class OtherUser {
        private static final MediaType JSON = MediaType.parse("application/json");
        /**
         * Each OtherUser has its own OkHttpClient, separate from the app's client and its
         * connection pool.
         */
        private final OkHttpClient client = new OkHttpClient();
        private final String token;

        private OtherUser(String token) {
            this.token = token;
        }

        /**
         * Uses the OAuth2 password grant with the local environment's client id and secret, sends
         * the form as JSON, and keeps only access_token.
         */
        static OtherUser login(String email) throws Exception {
            SyvirelEnvironment env = SyvirelEnvironment.local;
            JsonObject body = new JsonObject();
            body.addProperty("grant_type", "password");
            body.addProperty("username", email);
            body.addProperty("password", PASSWORD);
            body.addProperty("client_id", env.oauth2ClientId);
            body.addProperty("client_secret", env.oauth2ClientSecret);
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(env.serverUrl + "/oauth2/token.json")
                    .post(RequestBody.create(JSON, body.toString())).build();
            try (Response response = client.newCall(request).execute()) {
                return new OtherUser(new JsonParser().parse(response.body().string()).getAsJsonObject()
                        .get("access_token").getAsString());
            }
        }

        public JsonObject get(String path) throws Exception {
            return call("GET", path, null);
        }

        public JsonObject put(String path, String json) throws Exception {
            return call("PUT", path, json);
        }

        public JsonObject post(String path, String json) throws Exception {
            return call("POST", path, json);
        }

        /**
         * Every request goes to the local environment under /api/v2 with the stored bearer token;
         * a null json sends no body, as GET needs.
         */
        private JsonObject call(String method, String path, String json) throws Exception {
            Request request = new Request.Builder()
                    .url(SyvirelEnvironment.local.serverUrl + "/api/v2" + path)
                    .header("Authorization", "Bearer " + token)
                    .method(method, json == null ? null : RequestBody.create(JSON, json))
                    .build();
            try (Response response = client.newCall(request).execute()) {
                String text = response.body().string();
                // A non-2xx status fails the test with the method, path, status code and response
                // body.
                if (!response.isSuccessful()) {
                    throw new AssertionError(method + " " + path + ": " + response.code() + " " + text);
                }
                // An empty 2xx body becomes an empty JsonObject, so callers of a bodiless PUT
                // still get an object.
                return text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
            }
        }
    }
}
