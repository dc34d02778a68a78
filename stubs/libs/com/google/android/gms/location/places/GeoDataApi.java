// Stand-in for Google Play services' Places API GeoDataApi: autocomplete, answered from the stand-in
// place table (see PlaceTable).
package com.google.android.gms.location.places;

import android.support.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.maps.model.LatLngBounds;

public interface GeoDataApi {

    PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query,
            @Nullable LatLngBounds bounds, @Nullable AutocompleteFilter filter);
}
