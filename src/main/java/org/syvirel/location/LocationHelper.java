/*
 * Obtains a single device location from the Google Play services fused provider and reports it to
 * a Listener. start() connects the client, but only if it was built and location permission is
 * granted. onConnected then either delivers a last known fix under 3 minutes old as final, or
 * requests high-accuracy updates and posts a 3000 ms timeout on the handler. An update with
 * accuracy under 150 m ends the run; less accurate ones go to onLocation, and on timeout the last
 * known location is sent as final. isRunning gates every callback, and stopInternal clears it,
 * cancels the timeout, removes updates and disconnects.
 */
package org.syvirel.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import javax.inject.Inject;

import org.syvirel.SyvirelCore;
import org.syvirel.util.Logger;
import org.syvirel.util.PermissionUtil;
import org.syvirel.util.time.Duration;

/**
 * Use this class to get the users location. This class uses the {@link GoogleApiClient} and
 * {@link FusedLocationProviderApi} apis.
 */
public class LocationHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Interval for requested updates; the fastest interval is half of this, 500 ms.
     */
    private static final int DEFAULT_STEP_SIZE_IN_MS = 1000;
    /**
     * Used both as the request's expiration and as the delay of expirationRunner, so updates and
     * the fallback end together.
     */
    private static final long DEFAULT_TIMEOUT_IN_MS = 3000L;

    /**
     * A fix must report accuracy strictly below this radius: 149.9 m ends the run, 150 m does not.
     */
    private final static int DEFAULT_MIN_ACCURACY = 150; // m

    private final Logger log = Logger.get(getClass());

    // set some default
    @NonNull
    private Listener listener = new SimpleListener();
    /**
     * Only read by buildGoogleApiClient during the public constructor; destroy sets it to null.
     */
    private Context context;
    private final GoogleApiAvailability googleApiAvailability;
    /**
     * Runs expirationRunner; the public constructor binds it to the main looper, so the timeout
     * fires on the main thread.
     */
    private final Handler handler;
    private final FusedLocationProviderApi fusedLocationApi;
    /**
     * Null when Play services is unavailable; start, stop and stopInternal each check for this.
     */
    private final GoogleApiClient googleApiClient;
    private final PermissionUtil permissionUtil;
    /**
     * Set by start() and cleared by stopInternal or a failed connection; callbacks arriving while
     * it is false deliver nothing.
     */
    private boolean isRunning;

    /**
     * Takes its collaborators directly, but permissionUtil still comes from the SyvirelCore
     * component, which must already exist.
     */
    LocationHelper(Context context, @NonNull Listener listener,
            GoogleApiClient googleApiClient,
            FusedLocationProviderApi fusedLocationApi,
            Handler handler) {
        this.isRunning = false;
        this.googleApiAvailability = GoogleApiAvailability.getInstance();
        this.context = context;
        this.listener = listener;
        this.handler = handler;
        this.googleApiClient = googleApiClient;
        this.fusedLocationApi = fusedLocationApi;
        this.permissionUtil = SyvirelCore.getComponent().permissionUtil();

    }

    /**
     * listener stays the no-op SimpleListener until setListener is called.
     */
    @Inject
    public LocationHelper(Context context, PermissionUtil permissionUtil) {
        this.isRunning = false;
        this.googleApiAvailability = GoogleApiAvailability.getInstance();
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        // Must follow the assignments of context and googleApiAvailability, which
        // buildGoogleApiClient reads.
        this.googleApiClient = buildGoogleApiClient();
        this.fusedLocationApi = LocationServices.FusedLocationApi;
        this.permissionUtil = permissionUtil;
    }

    /**
     * Clears all references, and stops the location client (if it is running).
     */
    public void destroy() {
        // Stops first so the timeout and updates are gone before references drop;
        // setListener(null) installs a SimpleListener rather than null.
        stop();
        setContext(null);
        setListener(null);
    }

    /**
     * Logs the error text and returns null unless the availability check returns SUCCESS;
     * otherwise registers this object for connection, failure and Location API callbacks.
     */
    @Nullable
    protected GoogleApiClient buildGoogleApiClient() {
        Context applicationContext = context.getApplicationContext();
        int googleApiAvailable = googleApiAvailability.isGooglePlayServicesAvailable(
                applicationContext);
        if (googleApiAvailable == ConnectionResult.SUCCESS) {
            return new GoogleApiClient.Builder(applicationContext)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        } else {
            log.w("GoogleApiClient not available: %s",
                    googleApiAvailability.getErrorString(googleApiAvailable));
        }

        return null;
    }

    /**
     * Does nothing while a run is active, so repeated calls never reconnect; the result arrives
     * later via onConnected.
     */
    public void start() {
        if (googleApiClient == null) {
            log.w("not starting, googleApiClient is null");
            return;
        }
        if (!permissionUtil.hasLocationPermission()) {
            log.w("not starting, user did not grant location permission");
            return;
        }
        if (!isRunning) {
            log.d("starting");
            isRunning = true;
            googleApiClient.connect();
        }
    }

    public void stop() {
        // Does nothing when idle or when no client exists.
        if (googleApiClient != null && isRunning) {
            log.d("stopping");
            stopInternal();
        }
    }

    private void stopInternal() {
        // Cleared first so any callback arriving during teardown is ignored; the timeout is
        // removed even when the client is null.
        isRunning = false;
        handler.removeCallbacks(expirationRunner);
        if (googleApiClient == null) {
            return;
        }
        log.v("internal stop");
        if (googleApiClient.isConnected()) {
            //noinspection MissingPermission
            fusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
        googleApiClient.disconnect();
    }

    /**
     * A runnable that is executed after the timeout ({@link #DEFAULT_TIMEOUT_IN_MS}) expired. The
     * last known location is then used and sent to the listener via
     * {@link Listener#onFinalLocation(Location, boolean)}.
     */
    private final Runnable expirationRunner = new Runnable() {
        // Posted by onConnected; the last known location may be null, and the listener then
        // receives null.
        @Override
        public void run() {
            //noinspection MissingPermission
            final Location lastLocation = fusedLocationApi.getLastLocation(googleApiClient);
            log.d("timeout expired; last location is " + lastLocation);
            listener.onFinalLocation(lastLocation, true);
            stopInternal();
        }
    };

    @Override
    public void onConnected(Bundle connectionHint) {
        log.d("connection established; connectionHint=" + connectionHint);
        // If stop() ran before the connection completed, isRunning is false and the connection is
        // closed at once.
        if (isRunning) {
            //noinspection MissingPermission
            Location lastLocation = fusedLocationApi.getLastLocation(googleApiClient);
            // For example, a fix 2 minutes old is reported immediately; one 4 minutes old leads to
            // a fresh request.
            if (isSufficient(lastLocation)) {
                log.d("last location is sufficient: " + lastLocation);
                listener.onFinalLocation(lastLocation, true);
                stopInternal();
            } else {
                final LocationRequest request = new LocationRequest();
                request.setInterval(DEFAULT_STEP_SIZE_IN_MS);
                request.setFastestInterval(DEFAULT_STEP_SIZE_IN_MS / 2);
                request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                request.setExpirationDuration(DEFAULT_TIMEOUT_IN_MS);
                // Whichever comes first, an accurate update or this timeout, calls stopInternal,
                // which cancels the other.
                handler.postDelayed(expirationRunner, DEFAULT_TIMEOUT_IN_MS);
                //noinspection MissingPermission
                fusedLocationApi.requestLocationUpdates(googleApiClient, request, this);
            }
        } else {
            stopInternal();
        }

    }

    /**
     * Null is insufficient; the difference is absolute, so a timestamp up to 3 minutes in the
     * future also passes.
     */
    private boolean isSufficient(@Nullable Location loc) {
        return loc != null && getTimeDifferenceFromNow(loc.getTime()) < Duration.minutes(3);
    }

    private static long getTimeDifference(long timeInMillisOfLast, long timeInMillisOfNow) {
        return Math.abs(timeInMillisOfNow - timeInMillisOfLast);
    }

    private static long getTimeDifferenceFromNow(long timeInMillis) {
        return getTimeDifference(timeInMillis, System.currentTimeMillis());
    }

    /**
     * Only informs the listener; isRunning and any posted timeout are left untouched.
     */
    @Override
    public void onConnectionSuspended(int i) {
        log.w("connection suspended; " + i);
        listener.onLocationUpdateFailed("connection suspended; cause " + i);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // isRunning is cleared here, so a later start() connects again.
        isRunning = false;
        // The error code is turned into readable text by GoogleApiAvailability before reaching the
        // listener.
        log.w("connection failed; " + connectionResult);
        listener.onLocationUpdateFailed(
                googleApiAvailability.getErrorString(connectionResult.getErrorCode()));
    }

    @Override
    public void onLocationChanged(Location location) {
        // Updates after stopInternal are dropped here.
        if (location != null && isRunning) {
            log.d("location retrieved; " + location);
            // A fix without accuracy never counts; it is passed on as an intermediate location and
            // the run continues.
            if (location.hasAccuracy() && location.getAccuracy() < DEFAULT_MIN_ACCURACY) {
                listener.onFinalLocation(location, false);
                log.d("desired accuracy retrieved: %s (max %s)", location.getAccuracy(),
                        DEFAULT_MIN_ACCURACY);
                stopInternal();
            } else {
                listener.onLocation(location);
            }
        }

    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(@Nullable Listener listener) {
        // Keeps the field non-null, so callbacks can call it without checks.
        this.listener = listener == null ? new SimpleListener() : listener;
    }

    /**
     * onFinalLocation ends a run; isInitial is true when it comes from the last known location,
     * either recent or on timeout, and false for an accurate update.
     */
    public interface Listener {
        void onLocation(@NonNull Location currentLocation);

        void onLocationUpdateFailed(String errorString);

        void onFinalLocation(@Nullable Location location, boolean isInitial);
    }

    /**
     * Default no-op listener.
     */
    public static class SimpleListener implements Listener {

        @Override
        public void onLocation(@NonNull Location currentLocation) {
        }

        @Override
        public void onLocationUpdateFailed(String errorString) {
        }

        @Override
        public void onFinalLocation(@Nullable Location aLocation, boolean isInitial) {
        }
    }

}
