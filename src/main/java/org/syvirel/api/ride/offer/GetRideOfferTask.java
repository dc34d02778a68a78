/*
 * Loads one ride offer by identifier with an authenticated request and posts the result as a
 * GetRideOfferEvent. The parser class passed to super is the type that onResponse receives. The
 * URL is fixed in the constructor after injection, and success forwards the parser's ride_offer
 * field.
 */
package org.syvirel.api.ride.offer;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.api.core.OkHttpTask;
import org.syvirel.base.data.SyvirelRideOffer;

public class GetRideOfferTask extends OkHttpTask<SyvirelRideOffer.ItemParser> {

    private final String url;

    public GetRideOfferTask(String identifier) {
        super(SyvirelRideOffer.ItemParser.class);

        // Runs before the URL is built, so fields used by getServerEndpoint are in place.
        SyvirelCore.getComponent().inject(this);

        url = String.format("%s/user/offers/%s.json", getServerEndpoint(), identifier);
    }

    @Override
    protected Request buildRequest() {
        // No method is set on the builder, so OkHttp's default GET is used.
        return buildAuthRequest().build();
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected void onResponse(Response response, SyvirelRideOffer.ItemParser responseParser)
            throws IOException {
        // Only the ride_offer field of the parsed body reaches subscribers.
        eventBus.post(new RideOfferApi.GetRideOfferEvent(getCallId(), SyvirelEvent.Status.modified, responseParser.ride_offer, null));
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        super.onFailure(call, exception);
        // On failure the offer is null and the exception is attached.
        eventBus.post(new RideOfferApi.GetRideOfferEvent(getCallId(), SyvirelEvent.Status.error, null, exception));
    }

}
