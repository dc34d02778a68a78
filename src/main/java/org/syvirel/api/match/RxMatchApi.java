/*
 * Sends match actions (abandon, accept, rate, reject, revoke) as PUT requests and exposes each one
 * as an Observable of Void. Every action builds a path with matchUrl, passes it with the ride and
 * match ids to the inherited authFormat, and hands the request to rxApi.syvirelCall. A body is
 * either empty, a ride_match object carrying the known version, or a ride_match object carrying an
 * update behaviour. gsonToServer must be injected before accept, reject or rejectRecurring run.
 */
package org.syvirel.api.match;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.syvirel.api.core.OkHttpTask;
import org.syvirel.api.core.RxSyvirelApi;
import org.syvirel.base.data.SyvirelRideMatch;
import org.syvirel.base.data.gson.GsonToServer;
import org.syvirel.base.data.types.SyvirelRideUpdateBehavior;
import org.syvirel.util.SyvirelMatchId;

import rx.Observable;

public class RxMatchApi extends RxSyvirelApi
{
    @Inject GsonToServer gsonToServer;

    @Inject
    public RxMatchApi()
    {
    }

    public Observable<Void> abandon(SyvirelMatchId matchId)
    {
        String query = matchUrl(matchId, "abandon.json");

        Request request = authFormat(query, matchId.getRideId(), matchId.getMatchId())
                              .put(emptyBody())
                              .build();

        return rxApi.syvirelCall(request, Void.class);
    }

    public Observable<Void> accept(SyvirelMatchId matchId,
                                   @Nullable SyvirelRideMatch match)
    {
        // match may be null, and in that case the accept is sent with an empty body.
        String query = matchUrl(matchId, "accept.json");

        Request request = authFormat(query, matchId.getRideId(), matchId.getMatchId())
                              .put(matchVersionBody(match))
                              .build();

        return rxApi.syvirelCall(request, Void.class);
    }

    public Observable<Void> rate(SyvirelMatchId matchId, boolean positive)
    {
        // positive true picks rate_positive.json and false picks rate_negative.json, both under
        // the same match path.
        String query = matchUrl(matchId, positive ? "rate_positive.json"
                                : "rate_negative.json");

        Request request = authFormat(query, matchId.getRideId(), matchId.getMatchId())
                              .put(emptyBody())
                              .build();

        return rxApi.syvirelCall(request, Void.class);
    }

    public Observable<Void> reject(SyvirelMatchId matchId,
                                    @Nullable SyvirelRideMatch match)
    {
        String query = matchUrl(matchId, "reject.json");

        Request request = authFormat(query, matchId.getRideId(), matchId.getMatchId())
                              .put(matchVersionBody(match))
                              .build();

        return rxApi.syvirelCall(request, Void.class);
    }

    public Observable<Void> rejectRecurring(SyvirelMatchId matchId, boolean all)
    {
        // Uses the same reject.json endpoint as reject; only the body differs, carrying
        // update_behavior instead of a version.
        String query = matchUrl(matchId, "reject.json");

        Request request = authFormat(query, matchId.getRideId(), matchId.getMatchId())
                              .put(rejectRecurringMatchBody(all))
                              .build();

        return rxApi.syvirelCall(request, Void.class);
    }

    public Observable<Void> revoke(SyvirelMatchId matchId)
    {
        String query = matchUrl(matchId, "revoke.json");

        Request request = authFormat(query, matchId.getRideId(), matchId.getMatchId())
                              .put(emptyBody())
                              .build();

        return rxApi.syvirelCall(request, Void.class);
    }

    @NonNull
    private RequestBody matchVersionBody(@Nullable SyvirelRideMatch match)
    {
        // When match is null, or its version is null, the else branch sends an empty body.
        Integer version = match == null ? null : match.getVersion();

        if (version != null)
        {
            JsonObject rideMatch = new JsonObject();
            // Example: version 3 gives {"ride_match":{"version":3}}.
            rideMatch.addProperty("version", version);
            String json = rideMatchJson(gsonToServer.gson(), rideMatch);

            return OkHttpTask.jsonBody(json);
        }
        else
        {
            return emptyBody();
        }
    }

    @NonNull
    private RequestBody rejectRecurringMatchBody(boolean all)
    {
        // all true sends the short string of All and false sends that of Self.
        String value = all ? SyvirelRideUpdateBehavior.All.getShortString()
                           : SyvirelRideUpdateBehavior.Self.getShortString();

        JsonObject rideMatch = new JsonObject();
        rideMatch.addProperty("update_behavior", value);

        String json = rideMatchJson(gsonToServer.gson(), rideMatch);

        return OkHttpTask.jsonBody(json);
    }

    @NonNull
    private static RequestBody emptyBody()
    {
        return OkHttpTask.jsonBody("");
    }

    @NonNull
    private static String rideMatchJson(Gson gson, JsonObject rideMatch)
    {
        JsonObject request = new JsonObject();
        // Wraps the given object under ride_match, the envelope that both JSON bodies use.
        request.add("ride_match", rideMatch);
        return gson.toJson(request);
    }

    @NonNull
    private static String matchUrl(SyvirelMatchId matchId, String append)
    {
        // For an offer the template is "/user/offers/%s/matches/%s/" plus append, e.g. ending in
        // "abandon.json"; otherwise the searches path is used.
        return (matchId.isRideOffer() ? "/user/offers/%s/matches/%s/"
                : "/user/searches/%s/matches/%s/") + append;
    }
}
