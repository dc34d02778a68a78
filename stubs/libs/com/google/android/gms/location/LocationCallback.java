// Stand-in for Google Play services' LocationCallback: receives location updates of
// FusedLocationApi.requestLocationUpdates(client, request, callback, looper) as LocationResults.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
