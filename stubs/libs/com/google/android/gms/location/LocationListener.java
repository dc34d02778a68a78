// Stand-in for Google Play services' location LocationListener: receives each location update of
// FusedLocationApi.requestLocationUpdates(client, request, listener).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
