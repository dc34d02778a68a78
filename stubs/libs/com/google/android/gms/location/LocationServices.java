// Stand-in for Google Play services' LocationServices: the location API name for GoogleApiClient and
// the FusedLocationApi / SettingsApi entry points, both backed by android.location.LocationManager.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new LocationManagerFusedLocationApi();

    public static final SettingsApi SettingsApi = new LocationManagerSettingsApi();

    private LocationServices() {
    }
}
