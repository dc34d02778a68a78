/*
 * Text view that shows the remaining distance as a localized message, choosing between an arrival
 * text, a metre text and a kilometre text by the distance given.
 */
package org.syvirel.app.liveposition;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.syvirel.app.R;

public class DistanceView extends TextView {
    public DistanceView(Context context) {
        super(context);
    }

    public DistanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DistanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateRemainingDistance(int remainingDistanceMeters) {
        if (isInEditMode()) {
            return;
        }
        // Up to 500 m counts as arrived; 501 to 999 m is shown in metres, for example 750; from
        // 1000 m it is shown in kilometres, so 2350 is passed as 2.35.
        if (remainingDistanceMeters <= 500) {
            setText(R.string.live_position_bottom_bar_pickup_destination_reached);
        } else if (remainingDistanceMeters < 1000) {
            setText(getContext().getString(R.string.live_position_bottom_bar_remaining_m, remainingDistanceMeters));
        } else {
            setText(getContext().getString(R.string.live_position_bottom_bar_remaining_km, (double)remainingDistanceMeters / 1000d));
        }
    }
}
