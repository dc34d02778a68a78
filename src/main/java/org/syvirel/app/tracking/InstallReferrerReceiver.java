/*
 * Handles the install referrer broadcast. It stores the "referrer" extra in
 * SyvirelSharedPreferences and then hands the same intent to Google Analytics'
 * CampaignTrackingReceiver.
 */
package org.syvirel.app.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

import javax.inject.Inject;

import org.syvirel.app.Syvirel;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.Logger;

public class InstallReferrerReceiver extends BroadcastReceiver {

    private final Logger log = Logger.get(getClass());

    @Inject
    SyvirelSharedPreferences preferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection runs on every broadcast and must come before preferences is used.
        Syvirel.getComponent().inject(this);

        // This is null when the intent has no such extra, and it is then passed on as null.
        final String referrer = intent.getStringExtra("referrer");
        log.d("received install referrer: %s", referrer);
        preferences.setInstallReferrer(referrer);

        new CampaignTrackingReceiver().onReceive(context, intent);
    }
}
