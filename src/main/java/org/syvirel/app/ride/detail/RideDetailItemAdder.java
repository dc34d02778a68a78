/*
 * Appends detail rows to a list the caller owns, in the order the methods are called, so the
 * caller's sequence of calls sets the order on screen. Match rows are grouped by category. Each
 * group is led by one header, which appears only when the group has at least one match. Suggested
 * matches are split further into recommended and unrecommended groups. With no matches, a message
 * row is added instead, plus an action row for some offers.
 */
package org.syvirel.app.ride.detail;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.syvirel.app.ride.detail.items.AlternativeHeaderItem;
import org.syvirel.app.ride.detail.items.AlternativeItem;
import org.syvirel.app.ride.detail.items.ExpiredItem;
import org.syvirel.app.ride.detail.items.MatchCategoryHeaderItem;
import org.syvirel.app.ride.detail.items.MatchItem;
import org.syvirel.app.ride.detail.items.NoMatchesForOfferItem;
import org.syvirel.app.ride.detail.items.NoMatchesForSearchItem;
import org.syvirel.app.ride.detail.items.OfferRecurringRideItem;
import org.syvirel.app.ride.detail.items.OfferShortRideItem;
import org.syvirel.app.ride.detail.items.RideDetailItem;
import org.syvirel.app.ride.detail.items.RideHeaderItem;
import org.syvirel.app.ride.detail.items.SuggestedMatchCategoryHeaderItem;
import org.syvirel.base.data.SyvirelAlternative;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideMatch;
import org.syvirel.base.data.types.SyvirelRideMatchCategory;
import org.syvirel.util.time.Duration;

public class RideDetailItemAdder {

    /**
     * isRideTooLong compares getDuration against this value directly, so both must be in the same
     * unit; the value is the 75-minute Duration divided by 1000.
     */
    private static final long RIDE_TOO_LONG_THRESHOLD = Duration.minutes(75L) / 1000L;


    public static void addRideHeader(List<RideDetailItem> items, @NonNull SyvirelRideBase ride) {
        items.add(new RideHeaderItem(ride));
    }

    /**
     * Adds nothing for an empty list; otherwise adds one header, whose premium flag comes only
     * from the first alternative, followed by every alternative in input order.
     */
    public static void addAlternatives(List<RideDetailItem> items, List<SyvirelAlternative> alternatives) {
        // track if already header has been added
        boolean headerAdded = false;
        for (SyvirelAlternative alternative : alternatives) {
            // add header once (for the first alternative in the list)
            if (!headerAdded) {
                items.add(new AlternativeHeaderItem(alternative.isPremium()));

                headerAdded = true;
            }
            items.add(new AlternativeItem(alternative));
        }
    }

    public static void addExpiredView(List<RideDetailItem> items) {
        items.add(new ExpiredItem());
    }

    /**
     * The message row always comes first and any action row follows it; searches get the message
     * alone.
     */
    public static void addNoMatchesViews(List<RideDetailItem> items, @NonNull SyvirelRideBase rideBase, boolean isOffer) {
        // add Text: "No Matches"
        addNoMatchesView(items, isOffer);

        // add actions e.g. offering a shorter or recurring ride
        addNoMatchesActionViews(items, rideBase, isOffer);
    }

    /**
     * With showAllMatches the order is Negotiated, Negotiation, suggested, Deprecated. Otherwise
     * offers show only Negotiated matches, and searches show the other three groups in that same
     * order. Each group scans the full match list, so a match in none of these categories never
     * appears.
     */
    public static void addMatchesWithHeaders(List<RideDetailItem> items, @NonNull SyvirelRideBase ride, boolean isOffer, boolean isOpen, boolean showAllMatches) {
        // get matches
        List<SyvirelRideMatch> matches = ride.getRideMatches();

        // add all matches
        if (showAllMatches) {
            addMatchesWithHeader(items, SyvirelRideMatchCategory.Negotiated, isOpen, matches, ride);

            addMatchesWithHeader(items, SyvirelRideMatchCategory.Negotiation, isOpen, matches, ride);

            addSuggestedMatchesWithHeaders(items, matches, isOpen, ride);

            addMatchesWithHeader(items, SyvirelRideMatchCategory.Deprecated, isOpen, matches, ride);
        } else {

            // add matches
            if (isOffer) {
                addMatchesWithHeader(items, SyvirelRideMatchCategory.Negotiated, isOpen, matches, ride);
            } else {
                // only add Matches and suggestions to searches
                addMatchesWithHeader(items, SyvirelRideMatchCategory.Negotiation, isOpen, matches, ride);

                addSuggestedMatchesWithHeaders(items, matches, isOpen, ride);

                addMatchesWithHeader(items, SyvirelRideMatchCategory.Deprecated, isOpen, matches, ride);
            }
        }
    }

    private static void addSuggestedMatchesWithHeaders(List<RideDetailItem> items, List<SyvirelRideMatch> matches, boolean isOpen, SyvirelRideBase ride) {
        // add suggestions

        // split into recommended and unrecommended suggestions
        List<SyvirelRideMatch> recommendations = findSuggestedMatches(matches, false);
        // Passing true selects suggested matches whose isUnrecommended() is true; the false call
        // above selects the remaining suggested matches.
        List<SyvirelRideMatch> unrecommendedSuggestions = findSuggestedMatches(matches, true);

        // add title of suggestedRides if there are no negotiations
        boolean rideHasNegotiations = rideHasNegotiations(matches);
        // True only when there is no recommended suggestion, at least one unrecommended one, and
        // no Negotiated or Negotiation match. For example, matches [Suggested unrecommended,
        // Deprecated] give true, and adding one Negotiation match makes it false. Both groups get
        // this flag, but when it is true the recommended group is empty and adds nothing.
        boolean suggestedRidesHeaderWithNoNegotiations = recommendations.isEmpty() && !unrecommendedSuggestions.isEmpty() && !rideHasNegotiations;
        addSuggestedMatchesWithHeader(items, isOpen, recommendations, suggestedRidesHeaderWithNoNegotiations, ride);
        addSuggestedMatchesWithHeader(items, isOpen, unrecommendedSuggestions, suggestedRidesHeaderWithNoNegotiations, ride);
    }

    private static boolean rideHasNegotiations(List<SyvirelRideMatch> matches) {
        // Returns at the first Negotiated or Negotiation match; an empty list gives false.
        for (SyvirelRideMatch match : matches) {
            SyvirelRideMatchCategory category = match.getCategory();
            if (category == SyvirelRideMatchCategory.Negotiated || category == SyvirelRideMatchCategory.Negotiation) {
                return true;
            }
        }
        return false;
    }

    private static void addMatchesWithHeader(List<RideDetailItem> items, SyvirelRideMatchCategory filteredCategory, boolean isOpen, List<SyvirelRideMatch> matches, SyvirelRideBase ride) {
        // track if already header has been added
        boolean headerAdded = false;
        // One pass keeps the input order within the category; the header goes in just before the
        // first match found.
        for (SyvirelRideMatch match : matches) {
            if (match.getCategory() == filteredCategory) {
                // add header once (for the first match in the list)
                if (!headerAdded) {
                    items.add(new MatchCategoryHeaderItem(filteredCategory, isOpen));
                    headerAdded = true;
                }
                items.add(new MatchItem(ride, match));
            }
        }
    }

    private static void addSuggestedMatchesWithHeader(List<RideDetailItem> items, boolean isOpen, List<SyvirelRideMatch> suggestedMatches, boolean suggestedRidesHeaderWithNoNegotiations, SyvirelRideBase ride) {

        // track if already header has been added
        boolean headerAdded = false;
        for (SyvirelRideMatch suggestedMatch : suggestedMatches) {
            // The lists passed here hold only Suggested matches, so each of them passes this
            // check.
            if (suggestedMatch.getCategory() == SyvirelRideMatchCategory.Suggested) {
                // add header once (for the first match in the list)
                if (!headerAdded) {
                    // All matches in one list share the same isUnrecommended value, so the first
                    // match's value stands for the whole group.
                    items.add(new SuggestedMatchCategoryHeaderItem(isOpen, suggestedMatch.isUnrecommended(), suggestedRidesHeaderWithNoNegotiations));
                    headerAdded = true;
                }
                items.add(new MatchItem(ride, suggestedMatch));
            }
        }
    }

    @NonNull
    private static List<SyvirelRideMatch> findSuggestedMatches(List<SyvirelRideMatch> matches, boolean isSuggestedRecommended) {
        List<SyvirelRideMatch> suggestedMatches = new ArrayList<>();
        for (SyvirelRideMatch match : matches) {
            // A match is kept when it is Suggested and its isUnrecommended() equals the flag
            // passed in.
            if (match.getCategory() == SyvirelRideMatchCategory.Suggested && (isSuggestedRecommended == match.isUnrecommended())) {
                suggestedMatches.add(match);
            }
        }
        return suggestedMatches;
    }

    private static void addNoMatchesView(List<RideDetailItem> items, boolean isOffer) {
        RideDetailItem noMatchesItem;
        if (isOffer) {
            noMatchesItem = new NoMatchesForOfferItem();
        } else {
            noMatchesItem = new NoMatchesForSearchItem();
        }
        items.add(noMatchesItem);
    }

    private static void addNoMatchesActionViews(List<RideDetailItem> items, @NonNull SyvirelRideBase rideBase, boolean isOffer) {
        if (isOffer) {
            // A too-long ride gets the short-ride action and nothing else. Otherwise only a
            // non-recurring ride gets the recurring-ride action, so a recurring offer below the
            // threshold gets no action row.
            if (isRideTooLong(rideBase)) {
                items.add(new OfferShortRideItem(rideBase));
            } else if (!rideBase.isRecurring()) {
                items.add(new OfferRecurringRideItem(rideBase));
            }
        }
    }

    private static boolean isRideTooLong(@NonNull SyvirelRideBase ride) {
        // A null duration counts as 0. A duration equal to the threshold already counts as too
        // long.
        int rideDuration = ride.getDuration() == null ? 0 : ride.getDuration().intValue();
        return (rideDuration >= RIDE_TOO_LONG_THRESHOLD);
    }


}
