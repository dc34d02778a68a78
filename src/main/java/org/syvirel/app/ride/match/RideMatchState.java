/*
 * Turns a ride match and the viewing user's role into one display state. getState checks
 * abandonment first and then hands off to one of two mirror-image helpers, one per role. Each
 * helper reads the match's flags in a fixed order (revokeable, acceptable, rejectable, rateable,
 * rated), and the first check that holds decides the state. Declined is the fallback when nothing
 * else matches.
 */
package org.syvirel.app.ride.match;

import android.support.annotation.NonNull;

import org.syvirel.base.data.SyvirelRideMatch;
import org.syvirel.base.data.SyvirelRideMatch.SyvirelRideMatchRating;

public enum RideMatchState {
    SendRequest,
    RequestReceived,
    RequestSent,
    Declined,
    Accepted,
    RatedYes,
    RatedNo,
    Abandoned;

    @NonNull
    public static RideMatchState getState(@NonNull final SyvirelRideMatch match, final boolean userIsOfferer) {
        // Abandonment outranks every other flag, so an abandoned match is never shown as sent,
        // accepted or rated.
        if (match.isAbandoned()) {
            return Abandoned;
        }
        return userIsOfferer ? getStateForOfferer(match) : getStateForSearcher(match);
    }

    @NonNull
    private static RideMatchState getStateForOfferer(@NonNull final SyvirelRideMatch match) {
        // A request this user can still revoke means they sent it and it is pending.
        if (match.isRevokeableByOfferer()) {
            return RequestSent;
        } else if (match.isAcceptableByOfferer()) {
            // The user can accept but the searcher cannot, so the searcher has already asked and
            // is waiting on this user.
            if (!match.isAcceptableBySearcher()) {
                return RequestReceived;
            } else if (match.isRejectableByOfferer()) {
                return SendRequest;
            }
        }
        // Still rateable means the match was accepted and the user has not rated it yet.
        if (match.isRateableByOfferer()) {
            return Accepted;
        } else if (match.isRatedByOfferer()) {
            // A recorded rating that is neither Positive nor Negative falls through to Declined.
            final SyvirelRideMatchRating rating = match.getRatingByOfferer();
            if (rating == SyvirelRideMatchRating.Positive) {
                return RatedYes;
            } else if (rating == SyvirelRideMatchRating.Negative) {
                return RatedNo;
            }
        }
        return Declined;
    }

    @NonNull
    private static RideMatchState getStateForSearcher(@NonNull final SyvirelRideMatch match) {
        // Mirrors getStateForOfferer with the roles swapped, so an identical match gives the same
        // state to both parties when the flags match.
        if (match.isRevokeableBySearcher()) {
            return RequestSent;
        } else if (match.isAcceptableBySearcher()) {
            if (!match.isAcceptableByOfferer()) {
                return RequestReceived;
            } else if (match.isRejectableBySearcher()) {
                return SendRequest;
            }
        }
        if (match.isRateableBySearcher()) {
            return Accepted;
        } else if (match.isRatedBySearcher()) {
            final SyvirelRideMatchRating rating = match.getRatingBySearcher();
            if (rating == SyvirelRideMatchRating.Positive) {
                return RatedYes;
            } else if (rating == SyvirelRideMatchRating.Negative) {
                return RatedNo;
            }
        }
        return Declined;
    }

}
