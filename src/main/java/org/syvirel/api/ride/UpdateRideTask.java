/*
 * Updates a user's own ride offer or search on a background thread, optionally recomputing its
 * route first, and reports the outcome on the event bus. enqueue starts a new named thread that
 * executes run. When waypoints changed, run first updates the ride's route in place. It then hands
 * the ride to the offer or search update task, which executes synchronously. A completed run posts
 * an UpdateResultEvent, while any exception that reaches run posts a plain message string instead.
 */
package org.syvirel.api.ride;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelTask;
import org.syvirel.api.ride.offer.UpdateOwnRideOfferTask;
import org.syvirel.api.ride.search.UpdateOwnRideSearchTask;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideSearch;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.base.task.geo.RideRouteUpdater;
import org.syvirel.base.task.geo.RouteApi;
import org.syvirel.util.Logger;

public class UpdateRideTask extends SyvirelTask implements Runnable {

    /**
     * Shared by every instance, so listeners cannot tell two concurrent updates apart by call id.
     */
    public static final CallId CALL_ID_UPDATE = new CallId("CALL_ID_UPDATE");
    private final Logger log = Logger.get(getClass());

    @Inject RouteApi                        routeApi;

    private SyvirelRideBase ride;
    private boolean waypointsChanged;

    public UpdateRideTask(@NonNull SyvirelRideBase ride, boolean waypointsChanged) {
        SyvirelCore.getComponent().inject(this);

        this.ride = ride;
        this.waypointsChanged = waypointsChanged;
        // Precondition: start and destination together must be exactly two entries. Anything else
        // fails here, in the caller's thread, rather than on the worker thread.
        if (ride.getStartAndDestination().size() != 2) {
            throw new IllegalArgumentException("ride must have start & destination");
        }
    }

    @Override
    public CallId getCallId() {
        return CALL_ID_UPDATE;
    }

    @Override
    public void enqueue() {
        // Each enqueue starts its own thread, named after the concrete class, and no pool limits
        // how many run at once.
        new Thread(this, getClass().getSimpleName()).start();
    }

    @Override
    public void run() {
        try {
            if (waypointsChanged) {
                // The route step runs before the HTTP call, so the server receives the recomputed
                // waypoints and route.
                ride = updateRideWithRoute(ride);
            }
            UpdateResultEvent resultEvent = executeHttpCall();
            // finish() comes before the post on both the success path and the failure path.
            finish();
            eventBus.post(resultEvent);
        } catch (Exception e) {
            log.e(e, "unable to update ride");
            finish();
            // Failures reach subscribers as a String, not as an UpdateResultEvent: the localized
            // message, or toString() when that message is null.
            eventBus.post(e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString());
        }
    }

    /**
     * Only IOException becomes an error inside the event. The unknown-type exception and unchecked
     * failures propagate to the catch in run.
     */
    private UpdateResultEvent executeHttpCall() {
        String newRideId = null;
        String error = null;
        try {
            if (ride instanceof SyvirelRideOffer) {
                SyvirelRideOffer offer = (SyvirelRideOffer) ride;
                UpdateOwnRideOfferTask updateOfferTask = new UpdateOwnRideOfferTask(offer);
                SyvirelRideOffer.ItemParser result = updateOfferTask.execute();
                // newRideId is the server's full ident of the returned offer. It is null when the
                // body or its ride_offer is missing, and error stays null in that case.
                newRideId = (result != null && result.ride_offer != null)? result.ride_offer.getFullIdent() : null;
            }
            else if (ride instanceof SyvirelRideSearch) {
                SyvirelRideSearch search = (SyvirelRideSearch) ride;
                UpdateOwnRideSearchTask ownRideSearchTask = new UpdateOwnRideSearchTask(search);
                SyvirelRideSearch.ItemParser result = ownRideSearchTask.execute();
                newRideId = (result!= null && result.ride_search != null)? result.ride_search.getFullIdent() : null;
            }
            else {
                throw new UnsupportedOperationException("ride type unknown");
            }
        } catch (IOException e) {
            log.w(e, "can not update ride");
            error = e.getLocalizedMessage();
        }
        return new UpdateResultEvent(newRideId, error);
    }

    private SyvirelRideBase updateRideWithRoute(SyvirelRideBase ride)
            throws IOException {

        List<SyvirelWaypoint> startAndDest = ride.getStartAndDestination();

        // The waypoints are cut down to start and destination, so any intermediate points are
        // dropped before routing.
        ride.setWaypoints(startAndDest);

        log.d("calculating route");
        // The ride is mutated in place and the same object is returned. A false result from the
        // updater becomes an IOException, which is caught in run rather than in executeHttpCall.
        if (RideRouteUpdater.updateRide(routeApi.getRoute(startAndDest), ride)) {
            return ride;
        }
        else {
            throw new IOException("unable to update ride");
        }
    }

    public static class UpdateResultEvent {

        @Nullable private final String newRideId;
        @Nullable private final String error;

        public UpdateResultEvent(@Nullable String newRideId,
                                 @Nullable String error) {

            this.newRideId = newRideId;
            this.error = error;
        }

        /**
         * Success depends only on error, so newRideId may still be null when this returns true.
         */
        public boolean isSuccessful() {
            return error == null;
        }

        @Nullable
        public String getError() {
            return error;
        }

        @Nullable
        public String getNewRideId() {
            return newRideId;
        }
    }

}
