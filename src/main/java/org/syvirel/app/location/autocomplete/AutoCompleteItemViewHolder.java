/*
 * Holds the views for the three kinds of suggestion row. The powered-by and no-results holders
 * only wrap their inflated layout. PredictionViewHolder looks up its texts, separator and
 * clickable root once, when it is created, and fills them each time the adapter binds it to a
 * PredictionItem.
 */
package org.syvirel.app.location.autocomplete;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.syvirel.app.R;
import org.syvirel.app.location.SelectLocationActivity;

public abstract class AutoCompleteItemViewHolder extends RecyclerView.ViewHolder {
    public AutoCompleteItemViewHolder(View itemView) {
        super(itemView);
    }

    public static class PoweredByGoogleViewHolder extends AutoCompleteItemViewHolder {
        PoweredByGoogleViewHolder(View poweredByGoogleView) {
            super(poweredByGoogleView);
        }
    }

    public static class NoResultsViewHolder extends AutoCompleteItemViewHolder {
        NoResultsViewHolder(View predictionItemView) {
            super(predictionItemView);
        }
    }

    public static class PredictionViewHolder extends AutoCompleteItemViewHolder {
        public View root;
        public TextView line1;
        public TextView line2;
        public View separator;
        /**
         * Receives the clicks on bound rows and stays referenced for as long as the holder lives.
         */
        private SelectLocationActivity selectLocationActivity;

        PredictionViewHolder(View predictionItemView, SelectLocationActivity selectLocationActivity) {
            super(predictionItemView);
            this.selectLocationActivity = selectLocationActivity;
            initViews(predictionItemView);
        }

        /**
         * The lookups run once per holder, so rebinding a recycled row needs no further view
         * searches.
         */
        private void initViews(View predictionItemView) {
            root = predictionItemView.findViewById(R.id.search_result_item);
            line1 = (TextView) predictionItemView.findViewById(R.id.select_location_list_item_line1);
            line2 = (TextView) predictionItemView.findViewById(R.id.select_location_list_item_line2);
            separator = predictionItemView.findViewById(R.id.select_location_list_item_separator);
        }

        public void bindViews(final AutoCompleteListItem.PredictionItem predictionItem, boolean isLastItem) {
            line1.setText(predictionItem.primaryText);
            line2.setText(predictionItem.secondaryText);
            // GONE, unlike INVISIBLE, also frees the separator's space on the last row.
            separator.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
            // A new listener is set on every bind, so a recycled holder reports the item it now
            // shows and not the one it showed before.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectLocationActivity.onClickPredictionListItem(predictionItem);
                }
            });
        }
    }

}
