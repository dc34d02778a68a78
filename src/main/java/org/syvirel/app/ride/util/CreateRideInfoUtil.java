/*
 * Builds preset CreateRideInfo builders for the commuter and one-time-event ride flows, and offers
 * checks on ride input: route length, whether a recurring ride has a weekday, and whether the
 * return leg's weekdays must shift. The commuter flow gives CreateWorkFavoriteIntentService a
 * one-shot PendingIntent to run when the flow finishes. Every method is static and keeps no state.
 */
package org.syvirel.app.ride.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;

import org.syvirel.app.R;
import org.syvirel.app.ride.model.CreateRideInfo;
import org.syvirel.app.ride.model.OfferDetails;
import org.syvirel.app.ride.model.SearchDetails;
import org.syvirel.base.data.SyvirelLocation;
import org.syvirel.base.data.SyvirelLocationWrapper;
import org.syvirel.base.data.SyvirelOneTimeEvent;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideRecurringRule;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.location.LocationUtil;
import org.syvirel.util.time.DateUtils;

public class CreateRideInfoUtil {

    /**
     * Departure and return are 08:00 and 17:00 today, taken from hourOfDay, and repeat per the
     * workweek rule. The isOffer flag fixes the ride type to offer only or search only, and the
     * analytics feature name follows the same flag.
     */
    @NonNull
    public static CreateRideInfo.Builder createCommuterInfo(Context context, boolean isOffer, @NonNull SyvirelLocationWrapper start, @NonNull SyvirelLocationWrapper destination) {
        // FLAG_ONE_SHOT lets the PendingIntent be sent once. The fixed request code 100 makes
        // repeated calls match the same PendingIntent.
        final int requestCode = 100;
        Intent createWorkFavoriteIntent = new Intent(context, CreateWorkFavoriteIntentService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, requestCode, createWorkFavoriteIntent, PendingIntent.FLAG_ONE_SHOT);

        return new CreateRideInfo.Builder()
                .hideTimeTypeSwitches(true)
                .recurring()
                .rideType(isOffer ? CreateRideInfo.RideType.offer_only : CreateRideInfo.RideType.search_only)
                .recurringRule(SyvirelRideRecurringRule.workweek())
                .departureDate(hourOfDay(8))
                .returnDate(hourOfDay(17))
                .start(start)
                .destination(destination)
                .startHint(R.string.address_home)
                .destinationHint(R.string.address_work)
                .submitButton(R.string.commuter_ride_submit)
                .searchDetails(new SearchDetails.Builder()
                        .flexibility(1800)
                        .build())
                .executeOnFinish(pendingIntent)
                .analyticsFeature(isOffer ? "commuter-driver-welcome": "commuter-passenger-welcome");
    }

    /**
     * A null event yields a bare singular builder. Otherwise the event becomes the destination and
     * its name fills both the offer and search comments.
     */
    @NonNull
    public static CreateRideInfo.Builder createEventInfo(@Nullable SyvirelOneTimeEvent syvirelOneTimeEvent) {
        CreateRideInfo.Builder builder = new CreateRideInfo.Builder()
                .hideTimeTypeSwitches(true)
                .singular();

        if(syvirelOneTimeEvent != null) {
            builder.destination(SyvirelLocationWrapper.wrap(SyvirelWaypoint.createFrom(syvirelOneTimeEvent)))
                    .destinationHint(R.string.address_event)
                    .offerDetails(createEventOfferDetails(syvirelOneTimeEvent))
                    .searchDetails(createEventSearchDetails(syvirelOneTimeEvent));


            // Times are set only when the event has a start. An event at 20:00 gives departure
            // 18:30 and return 23:00, because the second add builds on the first.
            final Date datePredecessor = syvirelOneTimeEvent.getBeginningAt();

            if (datePredecessor != null) {
                final Calendar calendar = Calendar.getInstance();
                calendar.setTime(datePredecessor);
                calendar.add(Calendar.MINUTE, -90); // eventStart minus 90 minutes
                builder.departureDate(calendar.getTime());

                calendar.add(Calendar.MINUTE, +270); // eventStart minus 90 minutes plus 270 minutes ==> eventStart plus 180 minutes
                builder.returnDate(calendar.getTime());
            }
        }

        return builder;
    }

    @NonNull
    public static OfferDetails createEventOfferDetails(@Nullable SyvirelOneTimeEvent syvirelOneTimeEvent) {
        OfferDetails offerDetails = new OfferDetails();

        if(syvirelOneTimeEvent != null) {
            offerDetails.setComment(syvirelOneTimeEvent.getName());
        }

        return offerDetails;
    }

    /**
     * Unlike the offer variant, this also sets flexibility to 1800, the same value the commuter
     * flow uses. A null event gives empty details.
     */
    @NonNull
    public static SearchDetails createEventSearchDetails(@Nullable SyvirelOneTimeEvent syvirelOneTimeEvent) {
        SearchDetails searchDetails = new SearchDetails();

        if (syvirelOneTimeEvent != null) {
            searchDetails.setComment(syvirelOneTimeEvent.getName());
            searchDetails.setFlexibility(1800);
        }

        return searchDetails;
    }

    /**
     * Tests the given day and up to six following days on a copy, and returns the first day the
     * rule recurs on. If none of the seven match, as for a rule with no days, the original
     * calendar is returned, not the advanced copy.
     */
    @NonNull
    public static Calendar findNextDayInRule(@NonNull Calendar calendar, @NonNull SyvirelRideRecurringRule rule) {
        Calendar result = clone(calendar);
        final int daysToCheck = 7;

        for(int i=0; i<daysToCheck; i++) {
            if (rule.isRecurringAtDay(result)) {
                return result;
            }
            else {
                // addDay changes result in place, so the caller's calendar is never moved.
                result = addDay(result);
            }
        }

        return calendar;
    }

    @NonNull
    private static Calendar clone(@NonNull Calendar calendar) {
        final Calendar result = Calendar.getInstance();
        result.setTime(calendar.getTime());
        return result;
    }

    @NonNull
    private static Calendar addDay(@NonNull Calendar calendar) {
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return calendar;
    }

    @NonNull
    private static Date hourOfDay(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    /**
     * distanceTo returns meters, so the route needs at least 500 m. A null input, or a location
     * LocationUtil cannot convert, counts as too short.
     */
    public static boolean isRouteLongEnough(@Nullable SyvirelLocation startLocation, @Nullable SyvirelLocation destinationLocation) {
        if(startLocation != null && destinationLocation != null) {
            Location start = LocationUtil.getLocation(startLocation);
            if(start != null) {
                Location destination = LocationUtil.getLocation(destinationLocation);
                if (destination != null) {
                    return start.distanceTo(destination) >= 500f;
                }
            }
        }

        return false;
    }

    public static boolean isSingularOrRecurringSufficientlySet(CreateRideInfo info) {
        return (CreateRideInfo.TimeType.recurring != info.getTimeType()) || info.getRecurringRule().isRecurringAtLeastAtOneDay();
    }

    public static boolean isSingularOrRecurringSufficientlySet(SyvirelRideBase rideBase) {
        if(!rideBase.isRecurring()) {
            return true;
        }
        else {
            SyvirelRideRecurringRule syvirelRideRecurringRule = rideBase.getRecurringRule();
            return (syvirelRideRecurringRule != null) && syvirelRideRecurringRule.isRecurringAtLeastAtOneDay();
        }
    }

    @Nullable
    public static SyvirelRideRecurringRule getModifiedReturnRecurringRule(CreateRideInfo info) {
        if(info.isRecurring()) {
            Date returnDate = info.getReturnDate();
            if(returnDate != null && DateUtils.isDaytimeEarlier(returnDate, info.getDepartureDate())) {
                return info.getRecurringRule().shiftRuleOneWeekdayToRight();
            }
        }

        return null;
    }
}
