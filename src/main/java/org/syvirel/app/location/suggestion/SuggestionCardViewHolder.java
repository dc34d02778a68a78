/*
 * Holds the view holders for the cards on the location selection screen: current location,
 * favorites, recent history and commute. Each subclass finds its views once in the constructor,
 * then fills them in bindItem from the matching SuggestionItem subtype and forwards taps to the
 * shared SelectLocationActivity. bindItem casts its argument, so the caller must pass each holder
 * the item type it expects, or a ClassCastException follows. The favorites and history cards show
 * at most as many rows as their layout group has child views; extra entries are dropped.
 */
package org.syvirel.app.location.suggestion;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.syvirel.app.R;
import org.syvirel.app.location.SelectLocationActivity;
import org.syvirel.app.location.favorites.ConfirmDeleteFavoriteDialog;
import org.syvirel.app.location.favorites.CreateFavoriteDialog;
import org.syvirel.app.location.history.ConfirmDeleteHistoryItemDialog;
import org.syvirel.app.util.FragmentUtils;
import org.syvirel.base.data.SyvirelFavorite;
import org.syvirel.base.data.SyvirelLocation;
import org.syvirel.base.data.SyvirelWaypoint;

public abstract class SuggestionCardViewHolder extends RecyclerView.ViewHolder {

    /**
     * Target of every tap and the context in which the cards open their dialogs.
     */
    protected SelectLocationActivity selectLocationActivity;

    public SuggestionCardViewHolder(SelectLocationActivity selectLocationActivity, View itemView) {
        super(itemView);
        this.selectLocationActivity = selectLocationActivity;
    }

    /**
     * Called on every bind; a recycled holder may receive a different item each time.
     */
    public abstract void bindItem(@NonNull SuggestionItem item);

    /**
     * Static card with one click target; bindItem has nothing to fill, and the tap is wired once
     * in the constructor.
     */
    public static class CurrentLocationCardViewHolder extends SuggestionCardViewHolder {

        View root;

        public CurrentLocationCardViewHolder(SelectLocationActivity selectLocationActivity, View itemView) {
            super(selectLocationActivity, itemView);

            root = itemView.findViewById(R.id.root_current_location);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectLocationActivity.onCurrentLocationButtonClicked();
                }
            });
        }

        @Override
        public void bindItem(@NonNull SuggestionItem item) {
        }
    }

    public static class FavoritesCardViewHolder extends SuggestionCardViewHolder {

        @NonNull
        final List<TwoLineRow> rows;

        public FavoritesCardViewHolder(SelectLocationActivity selectLocationActivity, View itemView) {
            super(selectLocationActivity, itemView);

            // Row count is fixed by the layout: one TwoLineRow per child of favorite_group.
            rows = createTwoLineRows((ViewGroup) itemView.findViewById(R.id.favorite_group));
            itemView.findViewById(R.id.favorites_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectLocationActivity.onShowAllFavoritesButtonClicked();
                }
            });
        }

        private static List<TwoLineRow> createTwoLineRows(ViewGroup favoriteGroup) {

            int childCount = favoriteGroup.getChildCount();
            List<TwoLineRow> rows = new ArrayList<>(childCount);
            for (int itemPosition = 0; itemPosition < childCount; itemPosition++) {
                // Each child must contain a view with id favorites_root_favorite_item; that inner
                // view becomes the row's root.
                View childAt = favoriteGroup.getChildAt(itemPosition).findViewById(R.id.favorites_root_favorite_item);
                rows.add(new TwoLineRow(childAt));
            }
            return rows;
        }

        @Override
        public void bindItem(@NonNull SuggestionItem item) {

            // Cast to FavoritesItem, so only a favorites item may be bound here.
            SuggestionItem.FavoritesItem favoritesItem = (SuggestionItem.FavoritesItem) item;
            updateFavoriteRows(favoritesItem.getFavorites());
        }

        private void updateFavoriteRows(List<SyvirelFavorite> favorites) {

            // All rows are hidden first so rows left over from an earlier, longer list do not keep
            // showing old favorites.
            for (TwoLineRow row : rows) {
                row.root.setVisibility(View.GONE);
            }

            for (int i = 0; i < favorites.size(); i++) {
                updateFavoriteRow(favorites.get(i), i);
            }
        }

        private void updateFavoriteRow(@Nullable final SyvirelFavorite favorite, int index) {

            // Favorites past the row count are skipped; with 3 rows and 5 favorites, indices 3 and
            // 4 are never shown.
            if (rows.size() > index) {
                TwoLineRow row = rows.get(index);

                // A null entry leaves its row hidden, as set in updateFavoriteRows.
                if (favorite != null) {

                    row.root.setVisibility(View.VISIBLE);
                    row.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectLocationActivity.onSuggestedLocationClicked(favorite);
                        }
                    });
                    row.root.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            // A long press offers deletion of this favorite through
                            // ConfirmDeleteFavoriteDialog.
                            FragmentUtils.showDialogFragment(selectLocationActivity, ConfirmDeleteFavoriteDialog.newInstance(favorite));
                            return true;
                        }
                    });
                    row.line1.setText(favorite.getTextPrimary());
                    row.line2.setText(favorite.getTextSecondary());
                }
            }
        }

        /**
         * View references for one favorite row, resolved once from that row's root.
         */
        public static class TwoLineRow {

            View root;
            TextView line1;
            TextView line2;

            public TwoLineRow(View root) {
                this.root = root;
                line1 = (TextView) root.findViewById(R.id.favorite_name_line_1);
                line2 = (TextView) root.findViewById(R.id.favorite_name_line_2);
            }
        }
    }

    /**
     * Same fixed-row scheme as the favorites card, over history_group, with a favorite icon added
     * to each row.
     */
    public static class RecentHistoryCardViewHolder extends SuggestionCardViewHolder {

        @NonNull
        final List<TwoLineRow> rows;

        public RecentHistoryCardViewHolder(SelectLocationActivity selectLocationActivity, View itemView) {
            super(selectLocationActivity, itemView);

            rows = createTwoLineRows((ViewGroup) itemView.findViewById(R.id.history_group));
            itemView.findViewById(R.id.recent_history_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectLocationActivity.onShowAllHistoryButtonClicked();
                }
            });
        }

        private static List<TwoLineRow> createTwoLineRows(ViewGroup historyGroup) {

            int childCount = historyGroup.getChildCount();
            List<TwoLineRow> rows = new ArrayList<>(childCount);
            for (int itemPosition = 0; itemPosition < childCount; itemPosition++) {
                // Each child must contain a view with id root_history_item.
                View childAt = historyGroup.getChildAt(itemPosition).findViewById(R.id.root_history_item);
                rows.add(new TwoLineRow(childAt));
            }
            return rows;
        }

        @Override
        public void bindItem(@NonNull SuggestionItem item) {

            SuggestionItem.RecentHistoryItem recentHistoryItem = (SuggestionItem.RecentHistoryItem) item;
            updateHistoryRows(recentHistoryItem.getRecentHistory());
        }

        private void updateHistoryRows(List<SyvirelWaypoint> recentHistory) {

            // Rows are hidden before refilling, as in the favorites card, so stale entries vanish.
            for (TwoLineRow row : rows) {
                row.root.setVisibility(View.GONE);
            }

            for (int i = 0; i < recentHistory.size(); i++) {
                updateHistoryRow(recentHistory.get(i), i);
            }
        }

        private void updateHistoryRow(final SyvirelWaypoint waypoint, int index) {

            // History entries beyond the number of rows are ignored.
            if (rows.size() > index) {
                TwoLineRow row = rows.get(index);

                if (waypoint != null) {

                    row.root.setVisibility(View.VISIBLE);
                    row.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectLocationActivity.onSuggestedLocationClicked(waypoint);
                        }
                    });
                    row.root.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            // ConfirmDeleteHistoryItemDialog calls back the hosting activity, so
                            // SelectLocationActivity must implement its Listener.
                            FragmentUtils.showDialogFragment(selectLocationActivity, ConfirmDeleteHistoryItemDialog.newInstance(waypoint));
                            return true;
                        }
                    });
                    row.line1.setText(waypoint.getTextPrimary());
                    row.line2.setText(waypoint.getTextSecondary());
                    // The icon opens CreateFavoriteDialog for this waypoint; the host activity
                    // handles the result.
                    row.toFavorite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FragmentUtils.showDialogFragment(selectLocationActivity, CreateFavoriteDialog.newInstance(waypoint));
                        }
                    });
                }
            }
        }

        /**
         * Adds the toFavorite icon view to the two text lines used by the favorites rows.
         */
        public static class TwoLineRow {

            View root;
            TextView line1;
            TextView line2;
            View toFavorite;

            public TwoLineRow(View root) {

                this.root = root;
                line1 = (TextView) root.findViewById(R.id.history_item_name_line_1);
                line2 = (TextView) root.findViewById(R.id.history_item_name_line_2);
                toFavorite = root.findViewById(R.id.history_item_to_favorite);
            }
        }
    }

    public static class CommuteCardViewHolder extends SuggestionCardViewHolder {

        TextView home;
        TextView work;

        ViewGroup rootHome;
        ViewGroup rootWork;

        View separator;

        /**
         * Starts as an empty CommuteItem so the click listeners set in the constructor have a card
         * to read before the first bind.
         */
        @NonNull
        SuggestionItem.CommuteItem card = new SuggestionItem.CommuteItem();

        public CommuteCardViewHolder(SelectLocationActivity selectLocationActivity, View itemView) {
            super(selectLocationActivity, itemView);

            rootHome = (ViewGroup) itemView.findViewById(R.id.root_home);
            rootHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the card field at click time, so it follows whatever
                    // bindItem stored last; the row is hidden while home is null.
                    selectLocationActivity.onSuggestedLocationClicked(card.getHome());
                }
            });
            home = (TextView) itemView.findViewById(R.id.home_name);
            separator = itemView.findViewById(R.id.separator);

            rootWork = (ViewGroup) itemView.findViewById(R.id.root_work);
            rootWork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectLocationActivity.onSuggestedLocationClicked(card.getWork());
                }
            });
            work = (TextView) itemView.findViewById(R.id.work_name);
        }

        @Override
        public void bindItem(@NonNull SuggestionItem item) {

            // Replaces the card that both constructor listeners read.
            card = (SuggestionItem.CommuteItem) item;
            updateCommuterHomeRow();
            updateCommuterWorkRow();
            updateSeparator();
        }

        private void updateSeparator() {

            // The separator is shown only when both rows are visible; if either home or work is
            // missing it is hidden.
            boolean gone = (card.getHome() == null || card.getWork() == null);
            separator.setVisibility(gone ? View.GONE : View.VISIBLE);
        }

        private void updateCommuterHomeRow() {

            final SyvirelLocation home = card.getHome();
            if (home != null) {
                rootHome.setVisibility(View.VISIBLE);
                // Home shows its full text, while work below shows only its secondary text.
                this.home.setText(home.getTextFull());
            } else {
                rootHome.setVisibility(View.GONE);
            }
        }

        private void updateCommuterWorkRow() {

            final SyvirelFavorite work = card.getWork();
            if (work != null) {
                rootWork.setVisibility(View.VISIBLE);
                this.work.setText(work.getTextSecondary());
            } else {
                rootWork.setVisibility(View.GONE);
            }
        }
    }
}
