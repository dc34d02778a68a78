/*
 * Formats a user's average response time and response rate as localized strings, falling back to a
 * not-available string when the value is null. Response times show as minutes below one hour, then
 * as rounded hours below one day, and otherwise as rounded days with plural forms.
 */
package org.syvirel.app.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.syvirel.app.R;

/**
 * Util to process the user response data.
 *
 */
public class UserResponseUtil {

    public static String getAverageResponseTime(Context context, @Nullable Integer responseTimeInSeconds) {
        if (responseTimeInSeconds != null) {
            // Integer division truncates: 119 seconds become 1 minute.
            int responseTimeInMinutes = responseTimeInSeconds / 60;
            return getDisplayedAverageTime(context, responseTimeInMinutes);
        } else {
            return context.getString(R.string.syvirel_default_average_response_time_value_not_available);
        }
    }

    @NonNull
    private static String getDisplayedAverageTime(Context context, @NonNull Integer averageTimeInMinutes) {
        int areaTimeValue;

        if (averageTimeInMinutes < 60) {
            // display time in minutes
            String valueText = context.getString(R.string.relative_time_formatted_minutes, averageTimeInMinutes);
            return context.getString(R.string.average_response_prefix_and_value, valueText);

        } else {
            // now with hours:
            areaTimeValue = transformToHigherUnit(averageTimeInMinutes, 60);
            if (areaTimeValue < 24) {
                // next steps: display in hours
                String valueText = context.getString(R.string.relative_time_formatted_hours, areaTimeValue);
                return context.getString(R.string.average_response_prefix_and_value, valueText);
            } else {
                // now with days:
                areaTimeValue = transformToHigherUnit(areaTimeValue, 24);
                // The day count selects the plural form and is also the format argument. 30 hours
                // round to 1 day, since the remainder 6 is below 12.
                String valueText = context.getResources().getQuantityString(R.plurals.relative_time_formatted_days, areaTimeValue, areaTimeValue);
                return context.getString(R.string.average_response_prefix_and_value, valueText);

            }
        }
    }

    public static String getAverageResponseRate(Context context, @Nullable Float averageResponseRate) {
        if (averageResponseRate != null) {
            // The cast truncates rather than rounds, so a rate of 0.999 shows as 99.
            return context.getString(R.string.syvirel_default_average_response_rate_value, (int) (averageResponseRate * 100.0));
        } else {
            return context.getString(R.string.syvirel_default_average_response_rate_value_not_available);
        }
    }

    private static int transformToHigherUnit(int currentTimeValue, int multiplierForHigherUnit) {
        int areaTimeValue = currentTimeValue;
        areaTimeValue /= multiplierForHigherUnit;

        // round up when the remainder is at least half of the higher unit
        if (currentTimeValue % multiplierForHigherUnit >= multiplierForHigherUnit / 2) {
            areaTimeValue++;
        }

        return areaTimeValue;
    }

}
