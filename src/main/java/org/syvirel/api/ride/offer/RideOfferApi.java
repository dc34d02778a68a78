/*
 * Front end for ride offer calls. get, getOwn, update and discardRideOffer wrap a task and return
 * the CallId from enqueue; the result arrives later as an event carrying that id. create instead
 * waits on execute and returns the parsed offer or throws IOException. sendLocation and sendFinish
 * skip the task path, building authenticated PUTs from the injected fields and handing them to the
 * OkHttp client with a DummyCallback. The nested classes are the event types that the tasks post.
 */
package org.syvirel.api.ride.offer;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.core.CallId;
import org.syvirel.api.core.DummyCallback;
import org.syvirel.api.core.SyvirelApi;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.api.core.OkHttpTask;
import org.syvirel.api.ride.UpdateRideTask;
import org.syvirel.base.data.SyvirelGeoPos;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.types.SyvirelRideUpdateBehavior;
import org.joda.time.LocalDate;

public class RideOfferApi extends SyvirelApi {

    /**
     * These three fields are filled after construction by the injector or factory; in this class
     * only sendLocation and sendFinish read them, and only sendLocation uses gson.
     */
    @Inject
    OkHttpClient okHttpClient;
    @Inject
    ApiHelper apiHelper;
    @Inject
    Gson gson;

    @Inject
    public RideOfferApi() {
    }

    public CallId get(String identifier) {
        return enqueue(new GetRideOfferTask(identifier));
    }

    public CallId getOwn(LocalDate date, int page) {
        return enqueue(new GetOwnRideOffersTask(date, page));
    }

    public CallId update(SyvirelRideOffer rideOffer, boolean isPartialUpdate) {
        // Delegates to UpdateRideTask from the parent package, passing isPartialUpdate through
        // unchanged.
        return enqueue(new UpdateRideTask(rideOffer, isPartialUpdate));
    }

    public SyvirelRideOffer create(SyvirelRideOffer rideOffer) throws IOException {
        // Blocks until execute returns; an IOException reaches the caller, and on success only the
        // parser's ride_offer field is returned.
        return new UpdateOwnRideOfferTask(rideOffer).execute().ride_offer;
    }

    public CallId discardRideOffer(String rideIdentifier, @Nullable SyvirelRideUpdateBehavior updateBehavior) {
        return enqueue(new DiscardRideOfferTask(rideIdentifier, updateBehavior));
    }

    public void sendLocation(String rideIdentifier, SyvirelGeoPos geoPos) {
        // Uri.encode keeps the identifier in a single path segment; an identifier a b becomes
        // a%20b.
        String url = apiHelper.endpoint() + "/user/offers/" + Uri.encode(rideIdentifier) + "/current_position.json";

        String json = SyvirelGeoPos.ItemParser.serialize(gson, geoPos);
        Request request = apiHelper.auth()
                .url(url)
                .put(OkHttpTask.jsonBody(json))
                .build();

        // No CallId and no event: with DummyCallback the caller cannot learn whether the request
        // succeeded.
        okHttpClient.newCall(request).enqueue(new DummyCallback());
    }

    public void sendFinish(String rideIdentifier) {
        String url = apiHelper.endpoint() + "/user/offers/" + Uri.encode(rideIdentifier) + "/finish.json";
        Request request = apiHelper.auth()
                .url(url)
                .put(OkHttpTask.jsonBody(""))
                .build();

        okHttpClient.newCall(request).enqueue(new DummyCallback());
    }

    /**
     * Carries only a status and an optional exception; the response object is always null.
     */
    public static class DiscardRideOfferEvent extends SyvirelEvent<Void> {
        public DiscardRideOfferEvent(@NonNull CallId callId, @NonNull Status status, @Nullable Throwable exception) {
            super(callId, status, null, exception);
        }
    }

    /**
     * Same shape as DiscardRideOfferEvent: the payload passed to the base class is null.
     */
    public static class StartOwnRideOfferEvent extends SyvirelEvent<Void> {
        public StartOwnRideOfferEvent(@NonNull CallId callId, @NonNull Status status, @Nullable Throwable exception) {
            super(callId, status, null, exception);
        }
    }

    /**
     * Carries the offer on success; a task posting an error passes null.
     */
    public static class UpdateOwnRideOfferEvent extends SyvirelEvent<SyvirelRideOffer> {
        public UpdateOwnRideOfferEvent(@NonNull CallId callId, @NonNull Status status, @Nullable SyvirelRideOffer responseObject, @Nullable Throwable exception) {
            super(callId, status, responseObject, exception);
        }
    }

    /**
     * The list is null on error; on success it is the merged list from GetOwnRideOffersTask.
     */
    public static class GetOwnRideOffersEvent extends SyvirelEvent<List<SyvirelRideOffer>> {
        public GetOwnRideOffersEvent(@NonNull CallId callId, @NonNull Status status, @Nullable List<SyvirelRideOffer> responseObject, @Nullable Throwable exception) {
            super(callId, status, responseObject, exception);
        }
    }

    public static class GetRideOfferEvent extends SyvirelEvent<SyvirelRideOffer> {
        public GetRideOfferEvent(@NonNull CallId callId, @NonNull Status status, @Nullable SyvirelRideOffer responseObject, @Nullable Throwable exception) {
            super(callId, status, responseObject, exception);
        }
    }

}
