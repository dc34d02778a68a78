// Stand-in for Google Play services' FusedLocationProviderApi: last location and location updates.
// LocationServices.FusedLocationApi answers from android.location.LocationManager (see
// LocationManagerFusedLocationApi).
package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Only the listener and callback forms are declared; the library's interface also has
 * PendingIntent forms, getLocationAvailability, setMockMode and flushLocations.
 */
public interface FusedLocationProviderApi {

    @Nullable
    Location getLastLocation(GoogleApiClient client);

    PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            LocationListener listener);

    PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            LocationCallback callback, @Nullable Looper looper);

    PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener);

    PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationCallback callback);
}
