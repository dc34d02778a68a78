/*
 * Creates or updates one of the user's ride offers from a SyvirelRideOffer. The constructor
 * serializes the offer with the injected server-facing Gson and decides between create and update.
 * It then picks the collection URL or the per-ident URL to match. Each instance draws a sequence
 * number from a class-wide counter, and that number becomes part of its call id. Success posts the
 * offer the server returns with status modified. Failure posts status error with the exception
 * after the base class handles it.
 */
package org.syvirel.api.ride.offer;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.api.core.OkHttpTask;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.gson.GsonToServer;

public class UpdateOwnRideOfferTask extends OkHttpTask<SyvirelRideOffer.ItemParser> {

    private final static String URL_FORMAT_CREATE = "%s/user/offers.json";
    private final static String URL_FORMAT_UPDATE = "%s/user/offers/%s.json";
    private final String json;
    private final String url;
    private final boolean create;
    /**
     * This number is drawn once in the constructor and never changed, which makes it unique among
     * instances created in this process.
     */
    private int callIdIndex;
    /**
     * Shared by all instances and only read and incremented under the class lock. The first task
     * gets 1 and the next gets 2.
     */
    private static int callIdCount = 1;

    @Inject
    GsonToServer gsonToServer;

    public UpdateOwnRideOfferTask(final SyvirelRideOffer update) {
        super(SyvirelRideOffer.ItemParser.class);

        // gsonToServer is an @Inject field that is read a few lines below, so injection has to
        // come first.
        SyvirelCore.getComponent().inject(this);

        // The lock makes the read and the increment one step, so two tasks built at the same time
        // cannot receive the same index.
        synchronized (UpdateOwnRideOfferTask.class) {
            callIdIndex = callIdCount++;
        }

        json = SyvirelRideOffer.ItemParser.serialize(gsonToServer.gson(), update);

        // The create flag chosen here drives both the URL format and the request built in
        // buildRequest.
        create = needsCreation(update);

        // When creating, the ident is still passed, but the create format has a single
        // placeholder, so String.format ignores the extra argument.
        url = String.format(create ? URL_FORMAT_CREATE : URL_FORMAT_UPDATE,
                getServerEndpoint(),
                update.getFullIdent());
    }

    @Override
    public CallId getCallId() {

        // Appending the index keeps ids distinct for tasks with the same URL. For example, a URL u
        // and index 3 give "u:3".
        return new CallId(super.getCallId().getUrl() + ":" + callIdIndex);
    }

    @Override
    protected Request buildRequest() {

        // The prepared JSON and the create flag both go to the base builder, which receives the
        // choice made in the constructor.
        return buildAuthCreateOrUpdate(json, create);
    }

    @Override
    protected String getUrl() {

        return url;
    }

    @Override
    public void onResponse(final Response response,
                           final SyvirelRideOffer.ItemParser itemParser)
            throws IOException {

        SyvirelRideOffer ride_offer = itemParser.ride_offer;
        eventBus.post(new RideOfferApi.UpdateOwnRideOfferEvent(getCallId(), SyvirelEvent.Status.modified, ride_offer, null));
    }

    @Override
    public void onFailure(final Call call, final IOException e) {

        super.onFailure(call, e);
        eventBus.post(new RideOfferApi.UpdateOwnRideOfferEvent(getCallId(), SyvirelEvent.Status.error, null, e));
    }
}
