/*
 * Broadcast receiver that stops SendPositionService when its intent carries a ride offer id;
 * onReceive ignores an intent without one.
 */
package org.syvirel.app.liveposition.offerer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.syvirel.app.Syvirel;

/**
 * The stop action of the ongoing sending notification: stops SendPositionService.
 */
public class StopSendPositionReceiver extends BroadcastReceiver {

    private static final String KEY_RIDE_OFFER_ID = "KEY_RIDE_OFFER_ID";

    public static Intent createIntent(Context context, @NonNull String rideOfferId) {
        return new Intent(context, StopSendPositionReceiver.class).putExtra(KEY_RIDE_OFFER_ID, rideOfferId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Syvirel.getComponent().inject(this);
        final String rideOfferId = intent.getStringExtra(KEY_RIDE_OFFER_ID);
        if (!TextUtils.isEmpty(rideOfferId)) {
            // stopService matches the running service by its component, so the extras in this
            // intent do not pick one instance over another.
            context.stopService(SendPositionService.createIntent(context, rideOfferId));
        }
    }
}
