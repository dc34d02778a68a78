/*
 * Turns the typed text into a list of suggestion items for AutoCompleteAdapter. Filter calls
 * performFiltering on a worker thread, which trims the text, rejects short input or a missing API
 * client, and asks the injected PredictionListLoader for predictions. publishResults then runs on
 * the UI thread and pushes the list kept in autoCompleteList into the adapter. The loader is
 * injected in the constructor, before any filtering can start.
 */
package org.syvirel.app.location.autocomplete;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.widget.Filter;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.syvirel.app.Syvirel;
import org.syvirel.app.location.GoogleApiClientWrapper;

public class AutoCompleteAdapterFilter extends Filter {

    @Inject
    PredictionListLoader predictionListLoader;

    private final GoogleApiClientWrapper googleApiClientWrapper;
    private AutoCompleteAdapter autoCompleteAdapter;
    /**
     * Written by performFiltering and read by publishResults, so it carries the last loaded list
     * from the worker thread to the UI thread.
     */
    private List<? extends AutoCompleteListItem> autoCompleteList;

    AutoCompleteAdapterFilter(AutoCompleteAdapter autoCompleteAdapter, GoogleApiClientWrapper googleApiClientWrapper) {
        Syvirel.getComponent().inject(this);
        this.autoCompleteAdapter = autoCompleteAdapter;
        this.googleApiClientWrapper = googleApiClientWrapper;
    }

    @WorkerThread
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        if (constraint != null) {
            // Trimming comes first, so "  a " becomes "a" and is rejected below for having one
            // character.
            autoCompleteList = loadAutoCompleteList(constraint.toString().trim());
            results.values = autoCompleteList;
            results.count = autoCompleteList.size();
        }

        return results;
    }

    @NonNull
    @WorkerThread
    private List<? extends AutoCompleteListItem> loadAutoCompleteList(@NonNull String searchTerm) {
        final GoogleApiClient googleApiClient = googleApiClientWrapper.get();

        // Fewer than two characters or no client gives an empty list, which leaves the adapter
        // with no rows at all.
        final boolean hasNoValidSearchInput = googleApiClient == null || searchTerm.length() < 2;
        if (hasNoValidSearchInput) {
            return Collections.emptyList();
        }

        return loadResultList(searchTerm, googleApiClient);
    }

    @WorkerThread
    private List<? extends AutoCompleteListItem> loadResultList(@NonNull String searchTerm, GoogleApiClient googleApiClient) {
        List<AutoCompleteListItem> list = predictionListLoader.loadPredictionList(googleApiClient, searchTerm);
        if (list.isEmpty()) {
            // An empty prediction list is replaced by a single no-results marker, so the adapter
            // shows that row instead of nothing.
            return Collections.<AutoCompleteListItem>singletonList(new AutoCompleteListItem.NoResultsItem());
        }
        return list;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        if (results != null) {
            autoCompleteAdapter.updateContent(autoCompleteList);
        }
    }
}
