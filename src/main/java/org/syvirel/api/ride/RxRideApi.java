/*
 * Rx-based ride lookups. Requests are built from path templates and handed to rxApi for a single
 * call, for repeated polling, or for polling with a timeout. Each result arrives as a parser
 * envelope, and a small mapper turns it into the offer, search or position it wraps. The typed
 * ride id decides whether the offer path or the search path is used, for reads and deletes alike.
 */
package org.syvirel.api.ride;

import javax.inject.Inject;

import okhttp3.Request;

import org.syvirel.api.core.RxSyvirelApi;
import org.syvirel.base.data.SyvirelGeoPos;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideSearch;
import org.syvirel.base.data.gson.GsonToServer;
import org.syvirel.util.SyvirelTypedRideId;

import rx.Observable;
import rx.functions.Func1;

@Deprecated
public class RxRideApi extends RxSyvirelApi {

    /**
     * Each template has one %s slot for the ride id; for example, offer id 42 gives
     * /user/offers/42.json.
     */
    private static final String URL_OFFER               = "/user/offers/%s.json";
    private static final String URL_SEARCH               = "/user/searches/%s.json";
    private static final String URL_LIVE_POSITION       = "/user/offers/%s/current_position.json";

    @Inject
    GsonToServer gsonToServer;

    @Inject
    public RxRideApi(){}

    /**
     * timeoutMillis is passed to rxApi unchanged; this method only maps each polled envelope to
     * its position.
     */
    public Observable<SyvirelGeoPos> infiniteLivePositionPolling(String rideId, long timeoutMillis) {
        Request request = authFormat(URL_LIVE_POSITION, rideId).build();
        return rxApi
                .infinitePollingSyvirelCall(request, SyvirelGeoPos.ItemParser.class, timeoutMillis)
                .map(new LivePositionMapper());
    }

    public Observable<? extends SyvirelRideBase> getOwn(SyvirelTypedRideId rideId) {

        // Offers and searches differ in path, parser type and mapper; the wildcard return type
        // lets both branches fit.
        if (rideId.isOffer()) {
            Request request = authFormat(URL_OFFER, rideId.getId()).build();
            return rxApi
                    .syvirelCall(request, SyvirelRideOffer.ItemParser.class)
                    .map(new OfferItemMapper());
        } else {
            Request request = authFormat(URL_SEARCH, rideId.getId()).build();
            return rxApi
                    .syvirelCall(request, SyvirelRideSearch.ItemParser.class)
                    .map(new SearchItemMapper());
        }
    }

    public Observable<? extends SyvirelRideBase> getOwnWithPolling(SyvirelTypedRideId rideId) {

        // Same branching as getOwn, but each branch uses the polling call instead of a single
        // call.
        if (rideId.isOffer()) {
            Request request = authFormat(URL_OFFER, rideId.getId()).build();
            return rxApi
                    .pollingSyvirelCall(request, SyvirelRideOffer.ItemParser.class)
                    .map(new OfferItemMapper());
        } else {
            Request request = authFormat(URL_SEARCH, rideId.getId()).build();
            return rxApi
                    .pollingSyvirelCall(request, SyvirelRideSearch.ItemParser.class)
                    .map(new SearchItemMapper());
        }
    }

    public Observable<Void> delete(SyvirelTypedRideId rideId) {
        String template = rideId.isOffer() ? URL_OFFER : URL_SEARCH;
        // delete() switches the method to DELETE on the same resource URL that getOwn reads.
        Request request = authFormat(template, rideId.getId()).delete().build();
        // Void.class is given as the parse type because this call has no item to unwrap.
        return rxApi.syvirelCall(request, Void.class);
    }

    /**
     * The mappers return the inner field as is, so a response without the expected key yields a
     * null item.
     */
    private static class LivePositionMapper
            implements Func1<SyvirelGeoPos.ItemParser, SyvirelGeoPos> {
        @Override
        public SyvirelGeoPos call(SyvirelGeoPos.ItemParser itemParser) {
            return itemParser.position;
        }
    }

    private static class OfferItemMapper
            implements Func1<SyvirelRideOffer.ItemParser, SyvirelRideOffer> {
        @Override
        public SyvirelRideOffer call(SyvirelRideOffer.ItemParser itemParser) {
            return itemParser.ride_offer;
        }
    }

    private static class SearchItemMapper
            implements Func1<SyvirelRideSearch.ItemParser, SyvirelRideSearch> {
        @Override
        public SyvirelRideSearch call(SyvirelRideSearch.ItemParser itemParser) {
            return itemParser.ride_search;
        }
    }

}
