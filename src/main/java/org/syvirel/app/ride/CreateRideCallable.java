/*
 * Runs one create request, sent to RideOfferApi or RideSearchApi depending on the runtime type of
 * the State's input, and returns the same State object it was given, now holding a Result. Both
 * APIs are injected from the application component in the constructor, so the callable is ready
 * once built. A caller that keeps its own reference to the State can read isCreated, isError and
 * getError after call, without the return value.
 */
package org.syvirel.app.ride;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.syvirel.api.ride.offer.RideOfferApi;
import org.syvirel.api.ride.search.RideSearchApi;
import org.syvirel.app.Syvirel;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideSearch;
import org.syvirel.util.Logger;

/**
 * Creates the one offer or search held by its State and writes the outcome back into that State.
 * It never throws: a failed request is recorded as the State's error.
 */
public class CreateRideCallable implements Callable<CreateRideCallable.State> {

    private final Logger log = Logger.get(getClass());

    @Inject RideOfferApi rideOfferApi;
    @Inject RideSearchApi rideSearchApi;

    private final State state;

    /**
     * The ride to create and, once the callable has run, what came of it.
     */
    public static class State {
        @Nullable public SyvirelRideBase input;
        @Nullable public Result result;

        /**
         * Returns false both before call has run and when the Result carries only an error.
         */
        public boolean isCreated() {
            return result != null && result.ride != null;
        }

        public boolean isError() {
            return result != null && result.error != null;
        }

        @Nullable
        public String getError() {
            return result != null ? result.error : null;
        }
    }

    public static class Result {
        @Nullable public final SyvirelRideBase ride;
        @Nullable public final String error;

        public Result(@Nullable SyvirelRideBase ride, @Nullable String error) {
            this.ride = ride;
            this.error = error;
        }
    }

    public CreateRideCallable(@NonNull State state) {
        Syvirel.getComponent().inject(this);
        this.state = state;
    }

    @Override
    public State call() {
        try {
            SyvirelRideBase created;
            // Any input that is not a SyvirelRideOffer, null included, takes the search branch.
            if (state.input instanceof SyvirelRideOffer) {
                created = rideOfferApi.create((SyvirelRideOffer) state.input);
            } else {
                created = rideSearchApi.create((SyvirelRideSearch) state.input);
            }
            // A null from the API becomes an error Result with an empty message, so isError is
            // true while getError returns "".
            state.result = created != null ? new Result(created, null) : new Result(null, "");
        } catch (IOException e) {
            log.w(e, "unable to create ride");
            // If the exception has no message, the Result holds neither a ride nor an error, and
            // both isCreated and isError return false.
            state.result = new Result(null, e.getLocalizedMessage());
        }
        return state;
    }
}
