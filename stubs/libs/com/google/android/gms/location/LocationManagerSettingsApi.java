// Part of the Google Play services location stand-in: SettingsApi answered from the device's
// location providers. A request for high accuracy needs the GPS provider, any other request any
// enabled provider; otherwise the result asks for the system's location settings screen.
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Checks only the GPS and network providers of LocationManager, and a missing LocationManager
 * counts as unsatisfied; where Play services offers its own resolution dialog, a failed check here
 * points only at the system location settings screen.
 */
final class LocationManagerSettingsApi implements SettingsApi {

    @Override
    public PendingResult<LocationSettingsResult> checkLocationSettings(final GoogleApiClient client,
            final LocationSettingsRequest request) {
        return new PendingResult<>(new PendingResult.Producer<LocationSettingsResult>() {
            @Override
            public LocationSettingsResult produce() {
                if (isSatisfied(client.getContext(), request)) {
                    return new LocationSettingsResult(new Status(LocationSettingsStatusCodes.SUCCESS));
                }
                final Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                return new LocationSettingsResult(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                        "location settings do not satisfy the request", settings));
            }
        });
    }

    private static boolean isSatisfied(Context context, LocationSettingsRequest request) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        final boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        final boolean any = gps || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            final boolean needsGps = locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY;
            if (needsGps ? !gps : !any) {
                return false;
            }
        }
        return true;
    }
}
