/*
 * A started service that sends GPS positions for one ride offer at a time. onStartCommand checks
 * the offer id and the location permission and finishes any other offer first. It then records the
 * id in the instance field and in the static runningRideOfferId, goes foreground with the ongoing
 * notification and registers for GPS updates on the main looper. While an offer is set, each
 * location goes to RideOfferApi.sendLocation. finishSending undoes the start steps and calls
 * sendFinish, both when switching offers and in onDestroy, and the two transitions are posted as
 * StartedEvent and StoppedEvent.
 */
package org.syvirel.app.liveposition.offerer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import org.syvirel.api.ride.offer.RideOfferApi;
import org.syvirel.app.Syvirel;
import org.syvirel.app.liveposition.LivePositionAnalytics;
import org.syvirel.app.util.Notifications;
import org.syvirel.base.data.SyvirelGeoPos;
import org.syvirel.util.Logger;
import org.syvirel.util.PermissionUtil;
import org.syvirel.util.time.Duration;

/**
 * Sends the device position of one ride offer to the server while it runs, and shows an ongoing
 * notification with a stop action meanwhile. Stopping it finishes the offer's live position.
 */
public class SendPositionService extends Service implements LocationListener {

    private static final String KEY_RIDE_OFFER_ID = "KEY_RIDE_OFFER_ID";
    /**
     * Both limits go to requestLocationUpdates, as the minimum time and the 20-metre minimum
     * distance between updates.
     */
    private static final long MIN_TIME_BETWEEN_UPDATES = Duration.seconds(10);
    private static final float MIN_DISTANCE_BETWEEN_UPDATES_METERS = 20;

    /**
     * The offer whose position is being sent, or null while the service is not running.
     */
    @Nullable
    private static volatile String runningRideOfferId;

    @Inject LocationManager locationManager;
    @Inject RideOfferApi rideOfferApi;
    @Inject PermissionUtil permissionUtil;
    @Inject OffererNotifications offererNotifications;
    @Inject EventBus eventBus;
    @Inject LivePositionAnalytics livePositionAnalytics;
    @Inject NotificationManagerCompat notificationManager;

    private final Logger log = Logger.get(getClass());

    /**
     * The instance's own copy of the offer id. Null means nothing is being sent, and
     * onLocationChanged, onDestroy and stopIfIdle test it.
     */
    @Nullable
    private String rideOfferId;

    public static Intent createIntent(Context context, @NonNull String rideOfferId) {
        return new Intent(context, SendPositionService.class).putExtra(KEY_RIDE_OFFER_ID, rideOfferId);
    }

    public static boolean isRunning(@Nullable String rideOfferId) {
        // Compares with equals, so a null argument or a stopped service gives false.
        return rideOfferId != null && rideOfferId.equals(runningRideOfferId);
    }

    /**
     * Posted on the event bus once sending has started.
     */
    public static class StartedEvent {
    }

    /**
     * Posted on the event bus once sending has stopped.
     */
    public static class StoppedEvent {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Syvirel.getComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String newRideOfferId = intent == null ? null : intent.getStringExtra(KEY_RIDE_OFFER_ID);
        if (TextUtils.isEmpty(newRideOfferId)) {
            log.w("no ride offer id given, not sending position");
            // Stops the service only if no offer is being sent, so a bad request leaves a running
            // send going.
            stopIfIdle();
            return START_NOT_STICKY;
        }
        // Without the location permission nothing can be sent.
        if (!permissionUtil.hasLocationPermission()) {
            log.w("no location permission, not sending position of %s", newRideOfferId);
            stopIfIdle();
            return START_NOT_STICKY;
        }
        // Starting the same offer again changes nothing, with no second startForeground and no
        // second location registration.
        if (newRideOfferId.equals(rideOfferId)) {
            return START_REDELIVER_INTENT;
        }
        if (rideOfferId != null) {
            // Only one offer is live at a time; the earlier one is finished.
            finishSending();
        }

        // Both ids are set before startLocationUpdates, which sends the last known fix at once,
        // and onLocationChanged drops fixes while rideOfferId is null.
        rideOfferId = newRideOfferId;
        runningRideOfferId = newRideOfferId;
        // Foreground with the notification from OffererNotifications, whose stop action goes to
        // StopSendPositionReceiver.
        startForeground(Notifications.ID_OFFERER___SEND_POSITION, offererNotifications.createSendPositionNotification(newRideOfferId));
        startLocationUpdates();
        livePositionAnalytics.onShareLivePosition(true);
        eventBus.post(new StartedEvent());
        // START_REDELIVER_INTENT makes the system restart a killed service with this intent, which
        // resumes sending for the same offer.
        return START_REDELIVER_INTENT;
    }

    private void stopIfIdle() {
        if (rideOfferId == null) {
            stopSelf();
        }
    }

    @SuppressWarnings("MissingPermission")
    private void startLocationUpdates() {
        try {
            // The last known GPS fix, if there is one, is sent right away so the server gets a
            // position before the first update.
            final Location lastKnown = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (lastKnown != null) {
                onLocationChanged(lastKnown);
            }
            // Updates are delivered on the main looper, so onLocationChanged runs on the main
            // thread whatever thread registers.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BETWEEN_UPDATES,
                    MIN_DISTANCE_BETWEEN_UPDATES_METERS, this, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            log.e(e, "can not request location updates");
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the service while an offer is set also finishes that offer's live position on
        // the server.
        if (rideOfferId != null) {
            finishSending();
        }
        super.onDestroy();
    }

    private void finishSending() {
        final String finishedRideOfferId = rideOfferId;
        // Removing updates first keeps later fixes for this offer from reaching sendLocation.
        locationManager.removeUpdates(this);
        rideOfferApi.sendFinish(finishedRideOfferId);
        rideOfferId = null;
        // Both ids are cleared before StoppedEvent is posted, so listeners calling isRunning see
        // the stopped state.
        runningRideOfferId = null;
        stopForeground(true);
        notificationManager.cancel(Notifications.ID_OFFERER___SEND_POSITION);
        livePositionAnalytics.onShareLivePosition(false);
        eventBus.post(new StoppedEvent());
    }

    @Override
    public void onLocationChanged(Location location) {
        // Drops fixes that arrive while no offer is set, such as one queued before finishSending.
        if (rideOfferId != null) {
            rideOfferApi.sendLocation(rideOfferId, new SyvirelGeoPos(location.getLatitude(), location.getLongitude()));
        }
    }

    /**
     * Provider status and enable or disable changes are not acted on, and the registration stays
     * as it is.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding; the service is driven by start intents.
        return null;
    }
}
