// Stand-in for Google Play services' LocationSettingsStatusCodes: the status codes of a
// LocationSettingsResult.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;

public final class LocationSettingsStatusCodes {

    public static final int SUCCESS = Status.SUCCESS;
    public static final int RESOLUTION_REQUIRED = Status.RESOLUTION_REQUIRED;

    private LocationSettingsStatusCodes() {
    }
}
