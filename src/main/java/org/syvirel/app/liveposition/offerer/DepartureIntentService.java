/*
 * Runs the departure of one ride offer on the IntentService worker thread. createIntent packs the
 * offer id and whether the start came from the reminder. onHandleIntent drops requests that lack
 * an id, the location permission or GPS. Otherwise it marks itself running, runs
 * StartOwnRideOfferTask, starts SendPositionService and posts DepartedEvent. The static running
 * flag, read through isRunning, is bracketed by UpdateRunningEvent posts so listeners can redraw.
 * On an IOException the departure reminder is shown again instead.
 */
package org.syvirel.app.liveposition.offerer;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import javax.inject.Inject;

import org.syvirel.api.ride.offer.RideOfferApi;
import org.syvirel.api.ride.offer.StartOwnRideOfferTask;
import org.syvirel.app.Syvirel;
import org.syvirel.app.liveposition.LivePositionAnalytics;
import org.syvirel.app.util.Notifications;
import org.syvirel.util.Logger;
import org.syvirel.util.PermissionUtil;

/**
 * The driver departs: tells the server, which informs the passengers, and then starts
 * SendPositionService for the offer. Started from the ride screen or from the reminder before
 * departure.
 */
public class DepartureIntentService extends IntentService {

    private static final String KEY_RIDE_OFFER_ID = "KEY_RIDE_OFFER_ID";
    private static final String KEY_FROM_NOTIFICATION = "KEY_FROM_NOTIFICATION";

    /**
     * Volatile because the worker thread writes it and isRunning may read it from any thread; it
     * is true only while the try block below runs.
     */
    private static volatile boolean running;

    @Inject EventBus eventBus;
    @Inject RideOfferApi rideOfferApi;
    @Inject PermissionUtil permissionUtil;
    @Inject OffererNotifications offererNotifications;
    @Inject LivePositionAnalytics livePositionAnalytics;
    @Inject NotificationManagerCompat notificationManager;

    private final Logger log = Logger.get(getClass());

    public DepartureIntentService() {
        // The name passed to IntentService only labels its worker thread.
        super(DepartureIntentService.class.getSimpleName());
    }

    public static Intent createIntent(Context context, @NonNull String rideOfferId, boolean fromNotification) {
        return new Intent(context, DepartureIntentService.class)
                .putExtra(KEY_RIDE_OFFER_ID, rideOfferId)
                .putExtra(KEY_FROM_NOTIFICATION, fromNotification);
    }

    public static boolean isRunning() {
        return running;
    }

    public static boolean isGpsProviderEnabled(Context context) {
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS disabled instead of throwing.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Posted when the service starts or ends its work.
     */
    public static class UpdateRunningEvent {
    }

    /**
     * Posted once the server knows that the driver of this offer has departed.
     */
    public static class DepartedEvent {
        public final String rideOfferId;

        public DepartedEvent(String rideOfferId) {
            this.rideOfferId = rideOfferId;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injected in onCreate, which runs before any onHandleIntent call that uses the fields.
        Syvirel.getComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is handled like a missing or empty offer id: a warning is logged and
        // nothing else happens.
        final String rideOfferId = intent == null ? null : intent.getStringExtra(KEY_RIDE_OFFER_ID);
        if (TextUtils.isEmpty(rideOfferId)) {
            log.w("rideOfferId not set, can not depart");
            return;
        }
        // Only starts from the reminder are counted and dismiss the reminder. This runs before the
        // permission and GPS check, so the reminder is gone even when departing stops there.
        if (intent.getBooleanExtra(KEY_FROM_NOTIFICATION, false)) {
            livePositionAnalytics.onClickStartRideOfferFromNotification();
            notificationManager.cancel(Notifications.ID_OFFERER___WHEN_DO_YOU_DEPART);
        }
        // Live position needs the location permission and GPS, as on the ride screen.
        if (!permissionUtil.hasLocationPermission() || !isGpsProviderEnabled(this)) {
            log.w("no location permission or GPS, not departing with %s", rideOfferId);
            return;
        }

        // Set before the first post, so a listener that calls isRunning on UpdateRunningEvent sees
        // true.
        running = true;
        eventBus.post(new UpdateRunningEvent());
        try {
            new StartOwnRideOfferTask(rideOfferId).execute();
            // Reached only after execute returns without throwing, so position sending starts only
            // for an offer whose start task succeeded.
            startService(SendPositionService.createIntent(this, rideOfferId));
            eventBus.post(new DepartedEvent(rideOfferId));
        } catch (IOException e) {
            log.e(e, "could not start ride offer %s", rideOfferId);
            // The reminder comes back, so the driver learns that departing failed and can try again.
            offererNotifications.showNotificationBeforeDeparture(rideOfferId);
        } finally {
            // The finally block resets the flag and posts again on every outcome, including an
            // unchecked exception from the task.
            running = false;
            eventBus.post(new UpdateRunningEvent());
        }
    }
}
