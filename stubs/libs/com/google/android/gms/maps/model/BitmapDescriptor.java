// Stand-in for the Google Maps Android API's BitmapDescriptor: the image of a marker (here only the
// drawable resource id it names; nothing is drawn).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        return "BitmapDescriptor{resourceId=" + resourceId + "}";
    }
}
