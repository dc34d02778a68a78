/*
 * Loads the user's ride searches for a given day and year by issuing several authenticated
 * requests through the inherited multi-request machinery. The constructor builds those requests
 * and a call id that is fixed for this day and year. run fetches every request, then either
 * reports the first error or merges all returned pages into one list. Both outcomes call finish()
 * before posting a GetOwnRideSearchesEvent.
 */
package org.syvirel.api.ride.search;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.api.ride.MultipleHttpTask;
import org.syvirel.base.data.SyvirelRideSearch;
import org.joda.time.LocalDate;

public class GetOwnRideSearchesTask extends MultipleHttpTask<SyvirelRideSearch.CollectionParser> {

    private final List<Request> requests;
    private final CallId callId;

    public GetOwnRideSearchesTask(final LocalDate day,
                                  final int year) {

        SyvirelCore.getComponent().inject(this);

        // The id joins the simple class name, the day's string form and the year with colons, so
        // tasks for the same day and year share an id.
        callId = new CallId(getClass().getSimpleName() + ":" + day + ":" + year);

        // The inherited createRequests decides how many requests the day and year produce.
        requests = createRequests(day, year, "/user/searches.json");
    }

    @Override
    public void run() {

        final MultipleHttpTask<SyvirelRideSearch.CollectionParser>.Result result =
                getMultiple(requests, SyvirelRideSearch.CollectionParser.class);

        // A single failed request fails the whole load. Only the first error is reported, and the
        // pages that succeeded are dropped.
        if (result.hasErrors())
            onFailure(result.errors.get(0));
        else {

            // This list collects the searches from every page.
            List<SyvirelRideSearch> total = new ArrayList<>();

            for (SyvirelRideSearch.CollectionParser collection : result.result) {

                // Searches are appended in the order of result.result, so the merged list keeps
                // page order.
                total.addAll(collection.ride_searches);
            }

            onResponse(total);
        }
    }

    protected void onResponse(final List<SyvirelRideSearch> searches) {

        // finish() runs before the event is posted, in both this method and onFailure.
        finish();
        eventBus.post(new RideSearchApi.GetOwnRideSearchesEvent(getCallId(), SyvirelEvent.Status.modified, searches, null));
    }

    public void onFailure(final Exception e) {

        finish();
        eventBus.post(new RideSearchApi.GetOwnRideSearchesEvent(getCallId(), SyvirelEvent.Status.error, null, e));
    }

    @Override
    public CallId getCallId() {

        return callId;
    }
}
