/*
 * Starts one of the user's own ride offers by sending an authenticated PUT with an empty JSON body
 * to that offer's start endpoint. It then reports the outcome on the event bus as a
 * StartOwnRideOfferEvent. On success it posts status modified with no error. On failure the base
 * class handles the failure first, and then the task posts status error carrying the exception.
 */
package org.syvirel.api.ride.offer;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.api.core.OkHttpTask;
import org.syvirel.base.data.SyvirelRideOffer;

public class StartOwnRideOfferTask extends OkHttpTask<SyvirelRideOffer> {

    private final static String URL_FORMAT = "%s/user/offers/%s/start.json";
    private final String url;

    public StartOwnRideOfferTask(final String offerIdent) {
        super(SyvirelRideOffer.class);

        // Injection runs before the URL is formatted from getServerEndpoint() below.
        SyvirelCore.getComponent().inject(this);

        url = String.format(URL_FORMAT, getServerEndpoint(), offerIdent);
    }

    @Override
    public CallId getCallId() {
        // The call id is rebuilt from only the URL of the inherited call id.
        return new CallId(super.getCallId().getUrl());
    }

    @Override
    protected Request buildRequest() {
        // The body is an empty string because the offer is identified only by the ident in the
        // URL.
        return buildAuthRequest().put(jsonBody("")).build();
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    public void onResponse(final Response response, final SyvirelRideOffer syvirelRideOffer) throws IOException {

        // The offer the server returns is parsed but not forwarded, so listeners get no offer and
        // a null error.
        eventBus.post(new RideOfferApi.StartOwnRideOfferEvent(getCallId(), SyvirelEvent.Status.modified, null));
    }

    @Override
    public void onFailure(final Call call, final IOException e) {

        super.onFailure(call, e);
        eventBus.post(new RideOfferApi.StartOwnRideOfferEvent(getCallId(), SyvirelEvent.Status.error, e));

    }
}
