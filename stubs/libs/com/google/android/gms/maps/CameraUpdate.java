// Stand-in for the Google Maps Android API's CameraUpdate: a change of the camera, applied by
// GoogleMap.moveCamera / animateCamera to the current position and the map's size in pixels.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Change {
        CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density);
    }

    private final Change change;
    private final String description;

    CameraUpdate(String description, Change change) {
        this.description = description;
        this.change = change;
    }

    CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density) {
        return change.apply(current, widthPx, heightPx, density);
    }

    @Override
    public String toString() {
        return "CameraUpdate{" + description + "}";
    }
}
