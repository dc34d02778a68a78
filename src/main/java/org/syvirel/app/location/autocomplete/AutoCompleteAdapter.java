/*
 * Shows place-search suggestions in a RecyclerView and serves as the Filterable source for the
 * search box. The paired AutoCompleteAdapterFilter loads items off the main thread and hands them
 * back through updateContent, which replaces the whole list and redraws. The class of each item
 * picks one of three view types, and the view type picks the layout and holder. Only prediction
 * rows get data bound and a click handler that reports to the owning SelectLocationActivity.
 */
package org.syvirel.app.location.autocomplete;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.Collections;
import java.util.List;

import org.syvirel.app.R;
import org.syvirel.app.location.GoogleApiClientWrapper;
import org.syvirel.app.location.SelectLocationActivity;

public class AutoCompleteAdapter extends RecyclerView.Adapter<AutoCompleteItemViewHolder> implements Filterable {

    private static final int VIEW_TYPE_FILTERED_ITEM = 1;
    private static final int VIEW_TYPE_NO_RESULTS_ITEM = 2;
    private static final int VIEW_TYPE_POWERED_BY_GOOGLE = 3;

    private SelectLocationActivity selectLocationActivity;
    private AutoCompleteAdapterFilter filter;
    @NonNull
    private List<? extends AutoCompleteListItem> list = Collections.emptyList();

    public AutoCompleteAdapter(SelectLocationActivity selectLocationActivity, GoogleApiClientWrapper googleApiClientWrapper) {
        this.selectLocationActivity = selectLocationActivity;
        this.filter = new AutoCompleteAdapterFilter(this, googleApiClientWrapper);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    void updateContent(@NonNull List<? extends AutoCompleteListItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is neither a powered-by nor a no-results marker counts as a filtered
        // prediction, and onBindViewHolder relies on this when it casts.
        AutoCompleteListItem item = getItem(position);
        if (item instanceof AutoCompleteListItem.PoweredByGoogleItem) {
            return VIEW_TYPE_POWERED_BY_GOOGLE;
        } else if (item instanceof AutoCompleteListItem.NoResultsItem) {
            return VIEW_TYPE_NO_RESULTS_ITEM;
        }
        return VIEW_TYPE_FILTERED_ITEM;
    }

    @Override
    public AutoCompleteItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NO_RESULTS_ITEM:
                View noResultView = inflate(parent, R.layout.auto_complete_list_item_no_results);
                return new AutoCompleteItemViewHolder.NoResultsViewHolder(noResultView);
            case VIEW_TYPE_POWERED_BY_GOOGLE:
                View poweredByGoogleView = inflate(parent, R.layout.auto_complete_list_item_powered_by_google);
                return new AutoCompleteItemViewHolder.PoweredByGoogleViewHolder(poweredByGoogleView);
            // Unknown view types fall through to the prediction layout, so the switch always
            // returns a holder.
            default:
            case VIEW_TYPE_FILTERED_ITEM:
                View predictionItemView = inflate(parent, R.layout.auto_complete_list_item);
                return new AutoCompleteItemViewHolder.PredictionViewHolder(predictionItemView, selectLocationActivity);
        }
    }

    private View inflate(ViewGroup parent, @LayoutRes int layoutRes) {
        // The view takes the parent's layout params but is not attached, since RecyclerView
        // attaches holders itself.
        return LayoutInflater.from(selectLocationActivity).inflate(layoutRes, parent, false);
    }

    @Override
    public void onBindViewHolder(AutoCompleteItemViewHolder holder, int position) {
        // The no-results and powered-by rows are static layouts, so nothing is bound for them.
        if (holder instanceof AutoCompleteItemViewHolder.PredictionViewHolder) {
            AutoCompleteItemViewHolder.PredictionViewHolder predictionViewHolder = (AutoCompleteItemViewHolder.PredictionViewHolder) holder;
            predictionViewHolder.bindViews((AutoCompleteListItem.PredictionItem) getItem(position), isLastItem(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private AutoCompleteListItem getItem(int position) {
        return list.get(position);
    }

    private boolean isLastItem(int position) {
        // The last index is the count minus one, so with four items only position 3 returns true.
        // That flag hides the row separator.
        return position == getItemCount() - 1;
    }
}
