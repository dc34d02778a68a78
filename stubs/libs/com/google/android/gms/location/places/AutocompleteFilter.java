// Stand-in for Google Play services' Places API AutocompleteFilter: the type of the filter argument
// of GeoDataApi.getAutocompletePredictions (the app passes none, so the stand-in has no filters).
package com.google.android.gms.location.places;

public final class AutocompleteFilter {

    private AutocompleteFilter() {
    }
}
