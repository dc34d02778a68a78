// Stand-in for Google Analytics' CampaignTrackingReceiver: takes the install referrer of an
// INSTALL_REFERRER broadcast and keeps it as a "campaign" hit (with "referrer") in GoogleAnalytics.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String referrer = intent == null ? null : intent.getStringExtra("referrer");
        if (referrer == null) {
            return;
        }
        final Map<String, String> hit = new HashMap<>();
        hit.put("t", "campaign");
        hit.put("referrer", referrer);
        GoogleAnalytics.getInstance(context).keep(hit);
    }
}
