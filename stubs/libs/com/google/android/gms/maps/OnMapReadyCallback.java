// Stand-in for the Google Maps Android API's OnMapReadyCallback: receives the GoogleMap of a MapView
// or MapFragment once it is ready (on the main looper).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
