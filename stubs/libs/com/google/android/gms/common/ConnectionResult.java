// Stand-in for Google Play services' ConnectionResult: the outcome of connecting a GoogleApiClient
// (only SUCCESS ever happens here, since the stand-ins need no service on the device).
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;

    private final int errorCode;

    private ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return GoogleApiAvailability.getInstance().getErrorString(errorCode);
    }

    @Override
    public String toString() {
        return "ConnectionResult{" + getErrorMessage() + "}";
    }
}
