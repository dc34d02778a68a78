/*
 * createIntent packs a ride search id and a match id into a broadcast. onReceive injects its
 * fields and drops the broadcast if either id is missing or empty. Otherwise it records the
 * analytics event and calls ReactionToOffererHasArrived.informOfferer.
 */
package org.syvirel.app.liveposition.searcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import javax.inject.Inject;

import org.syvirel.app.Syvirel;
import org.syvirel.app.liveposition.LivePositionAnalytics;

/**
 * The passenger's answer in the "driver has arrived" notification: the driver is told that the
 * passenger is coming.
 */
public class InformOffererReceiver extends BroadcastReceiver {

    private static final String KEY_RIDE_SEARCH_ID = "KEY_RIDE_SEARCH_ID";
    private static final String KEY_MATCH_ID = "KEY_MATCH_ID";

    @Inject ReactionToOffererHasArrived reactionToOffererHasArrived;
    @Inject LivePositionAnalytics livePositionAnalytics;

    public static Intent createIntent(Context context, @NonNull String rideSearchId, @NonNull String matchId) {
        return new Intent(context, InformOffererReceiver.class)
                .putExtra(KEY_RIDE_SEARCH_ID, rideSearchId)
                .putExtra(KEY_MATCH_ID, matchId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A receiver object is made for each broadcast, so the fields have to be injected on every
        // onReceive before use.
        Syvirel.getComponent().inject(this);
        final String rideSearchId = intent.getStringExtra(KEY_RIDE_SEARCH_ID);
        final String matchId = intent.getStringExtra(KEY_MATCH_ID);
        if (TextUtils.isEmpty(rideSearchId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        // Analytics is recorded before the send, so a tap is counted even when the message later
        // fails.
        livePositionAnalytics.onReactToOffererArrivedFromNotification();
        reactionToOffererHasArrived.informOfferer(rideSearchId, matchId);
    }
}
