/*
 * Turns a ride's flexibility, in seconds, into display text and holds the option lists for
 * searches and offers. Offers use their flexibility hint and other rides their flexibility. Under
 * a minute reads as punctual, under an hour as minutes, and anything longer as hours rounded half
 * up.
 */
package org.syvirel.app.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideOffer;

public class FlexibilityUtil {

    /**
     * Searches range from 15 minutes to 6 hours.
     */
    public static final List<Integer> SEARCH_FLEXIBILITIES;
    public static final List<Integer> OFFER_FLEXIBILITIES;

    static {
        // values in seconds
        SEARCH_FLEXIBILITIES = Collections.unmodifiableList(
            Arrays.asList(
                900,
                1800,
                3600,
                7200,
                10800,
                14400,
                18000,
                21600
            )
        );
        // Offers range from punctual to 30 minutes in 10-minute steps.
        OFFER_FLEXIBILITIES = Collections.unmodifiableList(
            Arrays.asList(
                0,
                600,
                1200,
                1800
            )
        );
    }

    /**
     * Returns null when the chosen field is unset, and getDisplayedFlexibility then returns an
     * empty string.
     */
    @Nullable
    public static Integer getFlexbilitySeconds(@NonNull SyvirelRideBase ride) {
        if (ride instanceof SyvirelRideOffer) {
            return ((SyvirelRideOffer) ride).getFlexibilityHint();
        }

        return ride.getFlexibility();
    }

    @NonNull
    public static String getDisplayedFlexibility(Context context, SyvirelRideBase ride) {
        return getDisplayedFlexibility(context, ride, true);
    }

    @NonNull
    public static String getDisplayedFlexibility(Context context, SyvirelRideBase ride, boolean includeZero) {
        final Integer flexbilitySeconds = getFlexbilitySeconds(ride);
        if (flexbilitySeconds == null) {
            return "";
        }

        // With includeZero false, a punctual ride shows nothing instead of the punctual text.
        if (!includeZero && flexbilitySeconds == 0) {
            return "";
        }

        return getDisplayedFlexibility(context, flexbilitySeconds);
    }

    @NonNull
    public static String getDisplayedFlexibility(Context context, @NonNull Integer flexbilitySeconds) {
        // Integer division drops the seconds: 59 s gives 0 minutes and reads as punctual.
        final int minutes = flexbilitySeconds / 60;
        if (minutes == 0) {
            return context.getString(R.string.flexibility_punctual);
        }

        if (minutes < 60) {
            return context.getString(R.string.flexibility_prefix_and_value, context.getString(R.string.relative_time_formatted_minutes, minutes));
        }

        int hours = minutes / 60;
        // Rounds half up to whole hours. 5400 s is 90 minutes with remainder 30, so 2 hours; 5340
        // s is 89 minutes with remainder 29, so 1 hour.
        if (minutes % 60 >= 30) {
            hours++;
        }

        return context.getString(R.string.flexibility_prefix_and_value, context.getString(R.string.relative_time_formatted_hours, hours));
    }

    @NonNull
    public static List<String> getAllDisplayedFlexibilities(Context context, List<Integer> flexibilities) {
        // Keeps the input order, with one string per value.
        final List<String> result = new ArrayList<>(flexibilities.size());

        for (Integer value : flexibilities) {
            result.add(getDisplayedFlexibility(context, value));
        }

        return result;
    }
}
