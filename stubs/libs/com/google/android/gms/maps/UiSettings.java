// Stand-in for the Google Maps Android API's UiSettings: switches for the map's own controls (kept as
// flags; the stand-in map draws no controls).
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
