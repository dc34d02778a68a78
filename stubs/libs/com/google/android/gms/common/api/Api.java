// Stand-in for Google Play services' Api: a named API a GoogleApiClient is built with
// (LocationServices.API, Places.GEO_DATA_API, ...). It only names the API here.
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
