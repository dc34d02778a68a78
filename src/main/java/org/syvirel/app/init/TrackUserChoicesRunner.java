/*
 * Sends a single analytics event that reports whether GPS location is usable and whether push is
 * enabled, encoded as two "1"/"0" flags in the label. startIfNeeded is guarded by a static flag.
 * It obtains the runner from the app component, which fills the injected fields, and runs it on a
 * low-priority background thread.
 */
package org.syvirel.app.init;

import android.content.Context;
import android.location.LocationManager;

import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.Syvirel;
import org.syvirel.util.PermissionUtil;

public class TrackUserChoicesRunner implements Runnable {
    /**
     * Static, so it is set before the thread starts, and later calls in the same process return
     * early even if the run failed.
     */
    private static boolean hasRun = false;
    private static final String CATEGORY = "Permission";
    private static final String ENABLED = "1";
    private static final String DISABLED = "0";
    private static final String ACTION = "GPS_Push";
    @Inject
    PermissionUtil permissionUtil;
    @Inject
    Context context;
    @Inject
    Analytics analytics;

    @Inject
    public TrackUserChoicesRunner() {
    }

    public static void startIfNeeded() {
        if (hasRun) return;

        hasRun = true;
        TrackUserChoicesRunner runner = Syvirel.getComponent().trackUserChoicesRunner();
        Thread thread = new Thread(runner, TrackUserChoicesRunner.class.getSimpleName());
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    @Override
    public void run() {
        String gps = getGPSStatus();
        String push = getPushStatus();

        // The label is the GPS flag followed by the push flag, so GPS usable gives "11" and GPS
        // unusable gives "01".
        analytics.trackEvent(CATEGORY, ACTION, gps + push);
    }

    private String getGPSStatus() {
        LocationManager locationService = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabledInSettings = locationService.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // GPS counts as enabled only when the provider is switched on in settings and the location
        // permission is also granted.
        boolean grantedPermission = permissionUtil.hasLocationPermission();

        return convertStatus(enabledInSettings && grantedPermission);
    }

    private static String convertStatus(boolean enabled) {
        return enabled ? ENABLED : DISABLED;
    }

    private String getPushStatus() {
        // Push is always reported as enabled
        return ENABLED;
    }
}
