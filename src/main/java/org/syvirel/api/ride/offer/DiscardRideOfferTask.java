/*
 * Sends an authenticated PUT that discards one ride offer and reports the outcome as a
 * DiscardRideOfferEvent on the event bus. The constructor injects dependencies, serializes the
 * optional update behavior and fixes the URL. buildRequest joins that body to an authenticated
 * builder. onResponse or onFailure then posts the event with the task's call id.
 */
package org.syvirel.api.ride.offer;

import android.support.annotation.Nullable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.api.core.OkHttpTask;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.types.SyvirelRideUpdateBehavior;

public class DiscardRideOfferTask extends OkHttpTask<Void> {

    private final String url;
    private final String json;

    public DiscardRideOfferTask(String identifier, @Nullable SyvirelRideUpdateBehavior updateBehavior) {
        super(Void.class);

        // Injection has to come before the serialization below, which reads the injected gson
        // field.
        SyvirelCore.getComponent().inject(this);

        SyvirelRideOffer rideOffer = new SyvirelRideOffer();
        rideOffer.setUpdateBehavior(updateBehavior);
        // A null behavior gives an empty body and the fresh offer is not serialized; otherwise the
        // offer with only that behavior set is turned into JSON.
        json = updateBehavior == null ? "" : SyvirelRideOffer.ItemParser.serialize(gson, rideOffer);
        // For an endpoint E and identifier 42 this yields E/user/offers/42/discard.json.
        url = String.format("%s/user/offers/%s/discard.json", getServerEndpoint(), identifier);
    }

    @Override
    protected Request buildRequest() {
        Request.Builder requestBuilder = buildAuthRequest();
        RequestBody body = jsonBody(json);
        return requestBuilder
                .put(body)
                .build();
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    public void onResponse(Response response, Void responseParser) throws IOException {
        // The response type is Void, so success carries no payload, only the modified status.
        eventBus.post(new RideOfferApi.DiscardRideOfferEvent(getCallId(), SyvirelEvent.Status.modified, null));
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        // The base failure handling runs first; the event then carries the exception with error
        // status.
        super.onFailure(call, exception);
        eventBus.post(new RideOfferApi.DiscardRideOfferEvent(getCallId(), SyvirelEvent.Status.error, exception));
    }

}
