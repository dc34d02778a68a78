// Part of the Google Play services location stand-in: FusedLocationApi on top of
// android.location.LocationManager's GPS provider (Robolectric's ShadowLocationManager lets a run
// feed positions). Updates come on the given looper (or the caller's, else the main looper) and end
// on removal or when the request's expiration duration has passed.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

final class LocationManagerFusedLocationApi implements FusedLocationProviderApi {

    private static final String TAG = "FusedLocationApi";

    /** Registered updates by the app's listener or callback object. */
    private final Map<Object, Registration> registrations =
            Collections.synchronizedMap(new IdentityHashMap<Object, Registration>());

    @Nullable
    @Override
    public Location getLastLocation(GoogleApiClient client) {
        final LocationManager manager = locationManager(client);
        Location newest = null;
        for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
            try {
                final Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "no last location from " + provider + ": " + e);
            }
        }
        return newest;
    }

    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            final LocationListener listener) {
        return register(client, request, listener, null, new Delivery() {
            @Override
            public void deliver(Location location) {
                listener.onLocationChanged(location);
            }
        });
    }

    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            final LocationCallback callback, @Nullable Looper looper) {
        return register(client, request, callback, looper, new Delivery() {
            @Override
            public void deliver(Location location) {
                // Each LocationResult here holds exactly one location, whereas the library may
                // batch several locations into one result when the request sets a maximum wait
                // time.
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        });
    }

    @Override
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        return unregister(listener);
    }

    @Override
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationCallback callback) {
        return unregister(callback);
    }

    private PendingResult<Status> register(GoogleApiClient client, LocationRequest request, Object key,
            @Nullable Looper looper, Delivery delivery) {
        if (client == null || !client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        unregister(key);
        if (looper == null) {
            looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
        final LocationManager manager = locationManager(client);
        final Registration registration = new Registration(key, manager, new Handler(looper), delivery);
        registrations.put(key, registration);
        // Only the GPS provider, the request's interval and its expiration duration are used, with
        // no minimum distance; unlike the fused provider, the request's priority, fastest interval
        // and smallest displacement have no effect.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f,
                registration, looper);
        if (request.getExpirationDuration() < Long.MAX_VALUE) {
            registration.handler.postDelayed(registration.expiry, request.getExpirationDuration());
        }
        Log.d(TAG, "requested updates " + request);
        return PendingResult.of(new Status(Status.SUCCESS));
    }

    private PendingResult<Status> unregister(Object key) {
        final Registration registration = registrations.remove(key);
        if (registration != null) {
            registration.cancel();
        }
        return PendingResult.of(new Status(Status.SUCCESS));
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private interface Delivery {
        void deliver(Location location);
    }

    private final class Registration implements android.location.LocationListener {

        final Object key;
        final LocationManager manager;
        final Handler handler;
        final Delivery delivery;
        volatile boolean active = true;

        final Runnable expiry = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "location request expired");
                unregister(key);
            }
        };

        Registration(Object key, LocationManager manager, Handler handler, Delivery delivery) {
            this.key = key;
            this.manager = manager;
            this.handler = handler;
            this.delivery = delivery;
        }

        void cancel() {
            active = false;
            handler.removeCallbacks(expiry);
            manager.removeUpdates(this);
        }

        @Override
        public void onLocationChanged(Location location) {
            if (active && location != null) {
                delivery.deliver(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
