/*
 * Fetches the user's own ride offers for a date and page by running several requests and merging
 * their results. The constructor injects dependencies, then builds the request list once with
 * createRequests. run executes those requests through getMultiple. It then concatenates every
 * parsed collection's ride_offers in result order and posts a GetOwnRideOffersEvent. Both outcomes
 * call finish before posting.
 */
package org.syvirel.api.ride.offer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.api.ride.MultipleHttpTask;
import org.syvirel.base.data.SyvirelRideOffer;
import org.joda.time.LocalDate;

public class GetOwnRideOffersTask extends MultipleHttpTask<SyvirelRideOffer.CollectionParser> {

    private final CallId callId;
    private final List<Request> requests;

    public GetOwnRideOffersTask(LocalDate date, final int page) {
        SyvirelCore.getComponent().inject(this);
        // For a date D and page 2 the id string is GetOwnRideOffersTask:D:2, so two tasks with the
        // same date and page build the same id string.
        callId = new CallId(getClass().getSimpleName() + ":" + date + ":" + page);
        requests = createRequests(date, page, "/user/offers.json");
    }

    @Override
    public void run() {
        MultipleHttpTask<SyvirelRideOffer.CollectionParser>.Result responseResult = getMultiple(requests,
                SyvirelRideOffer.CollectionParser.class);

        // Only the first error is reported; later errors and any collections that did parse are
        // discarded.
        if (responseResult.hasErrors()) {
            onFailure(responseResult.errors.get(0));
        } else {
            List<SyvirelRideOffer> rideOffers = new ArrayList<>();
            // Offers keep the order of the results and, within each, the order of its ride_offers
            // list.
            for (SyvirelRideOffer.CollectionParser collectionParser : responseResult.result) {
                rideOffers.addAll(collectionParser.ride_offers);
            }
            onResponse(rideOffers);
        }
    }

    protected void onResponse(List<SyvirelRideOffer> rideOffers) {
        // finish runs before the event is posted, so a subscriber reacting to the event sees the
        // task already finished.
        finish();
        eventBus.post(new RideOfferApi.GetOwnRideOffersEvent(getCallId(), SyvirelEvent.Status.modified, rideOffers, null));
    }

    public void onFailure(Exception exception) {
        // The event carries a null list and the first error's exception.
        finish();
        eventBus.post(new RideOfferApi.GetOwnRideOffersEvent(getCallId(), SyvirelEvent.Status.error, null, exception));
    }

    @Override
    public CallId getCallId() {
        return callId;
    }

}
