/*
 * Fetches place predictions for a search term from the Places API and turns them into list items.
 * loadPredictionList calls queryForPredictionItems, which blocks while waiting for the API reply.
 * It copies each usable prediction into a PredictionItem while the result buffer is still open,
 * then releases the buffer. A non-empty result gets a trailing powered-by item. Because of the
 * blocking wait, callers run this on a worker thread.
 */
package org.syvirel.app.location.autocomplete;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.syvirel.util.Logger;
import org.syvirel.util.time.Clock;

public class PredictionListLoader {

    private final Logger log = Logger.get(getClass());

    @Inject
    public PredictionListLoader() {
    }

    @WorkerThread
    @NonNull
    public List<AutoCompleteListItem> loadPredictionList(@NonNull GoogleApiClient googleApiClient, @NonNull String searchTerm) {

        List<AutoCompleteListItem> predictions = queryForPredictionItems(googleApiClient, searchTerm);
        // No powered-by row is added to an empty result, so the filter can swap in its no-results
        // row.
        if (predictions.isEmpty()) {
            return Collections.emptyList();
        }

        // Capacity is the prediction count plus one for the trailing item. Three predictions give
        // a list of four, with the powered-by row at index 3.
        List<AutoCompleteListItem> resultList = new ArrayList<>(predictions.size() + 1);
        resultList.addAll(predictions);
        resultList.add(new AutoCompleteListItem.PoweredByGoogleItem());

        return resultList;
    }

    @WorkerThread
    @NonNull
    private List<AutoCompleteListItem> queryForPredictionItems(@NonNull GoogleApiClient googleApiClient, @NonNull String searchTerm) {
        final long start = Clock.start();
        AutocompletePredictionBuffer autocompleteResults = null;
        try {
            // A disconnected client skips the request and falls through to the empty list below.
            if (googleApiClient.isConnected()) {
                // The two null arguments send no location bounds and no filter. await blocks this
                // thread for up to 10 seconds.
                autocompleteResults = Places.GeoDataApi.getAutocompletePredictions(googleApiClient, searchTerm, null, null)
                        .await(10, TimeUnit.SECONDS);
                final Status status = autocompleteResults.getStatus();
                if (status.isSuccess()) {
                    List<AutoCompleteListItem> list = retrieveResultsFromBuffer(autocompleteResults);
                    log.d("received %s predictions after %sms", list.size(), Clock.end(start));
                    return list;
                } else {
                    // A non-success status is only logged, and the method falls through to the
                    // empty list.
                    log.d("failed - received status %s with message %s", status.getStatusCode(), status.getStatusMessage());
                }
            }
        } finally {
            // The buffer is released on every exit path, including exceptions. For this reason its
            // entries are copied into PredictionItem objects before the method returns.
            if (autocompleteResults != null) {
                autocompleteResults.release();
            }
        }
        return Collections.emptyList();
    }

    @NonNull
    private List<AutoCompleteListItem> retrieveResultsFromBuffer(@NonNull AutocompletePredictionBuffer buffer) {
        List<AutoCompleteListItem> resultList = new ArrayList<>(buffer.getCount());
        for (AutocompletePrediction prediction : buffer) {
            // Countries are left out of the suggestions.
            if (prediction != null && !isCountry(prediction)) {
                resultList.add(new AutoCompleteListItem.PredictionItem(prediction));
            }
        }
        return resultList;
    }

    private boolean isCountry(@NonNull AutocompletePrediction prediction) {
        List<Integer> placeTypes = prediction.getPlaceTypes();
        // Null place types mean the prediction is not treated as a country.
        if (placeTypes != null) {
            for (Integer placeType : placeTypes) {
                if (Place.TYPE_COUNTRY == placeType) {
                    return true;
                }
            }
        }
        return false;
    }
}
