/*
 * Feeds the location suggestion list from four long-lived item objects, showing only those that
 * currently have something to display. Each update writes into one of those items and then
 * rebuilds a sorted set from scratch, so the list order follows the items' order indices and a
 * kind drops out as soon as it has no data. Positions are resolved against that set, view types
 * and ids are derived from each item's class, and view holders receive the hosting activity.
 */
package org.syvirel.app.location.suggestion;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.syvirel.app.R;
import org.syvirel.app.location.SelectLocationActivity;
import org.syvirel.base.data.SyvirelFavorite;
import org.syvirel.base.data.SyvirelLocation;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.base.data.update.SyvirelFavoriteCategory;

public class SuggestionsAdapter extends RecyclerView.Adapter<SuggestionCardViewHolder> {

	/**
	 * Value matches RecentHistoryItem's order index, as the three public types match theirs.
	 */
	private final static int VIEW_TYPE_RECENT_HISTORY = 3;

	public static final int VIEW_TYPE_CURRENT_LOCATION = 0;
	public static final int VIEW_TYPE_COMMUTE = 1;
	public static final int VIEW_TYPE_FAVORITES = 2;

	/**
	 * Ordered by order index through compareTo; holds at most one item per kind, and only those
	 * with information.
	 */
	@NonNull private final SortedSet<SuggestionItem> set = new TreeSet<>();
	@NonNull private final SuggestionItem.CommuteItem commuteItem = new SuggestionItem.CommuteItem();
	@NonNull private final SuggestionItem.CurrentLocationItem currentLocationItem = new SuggestionItem.CurrentLocationItem();
	@NonNull private final SuggestionItem.RecentHistoryItem recentHistoryItem = new SuggestionItem.RecentHistoryItem();
	@NonNull private final SuggestionItem.FavoritesItem favoriteItem = new SuggestionItem.FavoritesItem();

	private SelectLocationActivity selectLocationActivity;

	public SuggestionsAdapter(SelectLocationActivity selectLocationActivity) {
		this.selectLocationActivity = selectLocationActivity;
		// Stable ids work here because each kind appears at most once, so an item's view type
		// identifies it across rebuilds.
		setHasStableIds(true);
		// Builds the initial set; with no data yet only the current-location item qualifies, so
		// the list starts with one row.
		changeAllTheThings();
	}

	private void changeAllTheThings() {
		// Clearing first lets items that lost their data disappear; addAll then re-sorts the
		// remaining ones.
		set.clear();
		set.addAll(getItemsWithInformation(commuteItem, currentLocationItem, recentHistoryItem, favoriteItem));
		notifyDataSetChanged();
	}

	private List<SuggestionItem> getItemsWithInformation(SuggestionItem ... item) {
		List<SuggestionItem> suggestionItems = new ArrayList<>(item.length);

		for (SuggestionItem suggestionItem : item) {
			if (suggestionItem.hasInformationToDisplay()) {
				suggestionItems.add(suggestionItem);
			}
		}

		return suggestionItems;
	}
	
	public void updateHomeLocationInCommuteItem(@Nullable SyvirelLocation home) {
		commuteItem.setHome(home);
		changeAllTheThings();
	}

	public void updateRecentHistory(@NonNull List<SyvirelWaypoint> recentHistory) {
		recentHistoryItem.setRecentHistory(recentHistory);
		changeAllTheThings();
	}

	public void updateFavorites(List<SyvirelFavorite> favorites) {
		// The work favorite is applied only when found, so otherwise the commute item keeps
		// whatever work value it had; each update step below rebuilds the list.
		SyvirelFavorite workFavorite = SyvirelFavorite.findSpecialFavorite(favorites, SyvirelFavoriteCategory.work);
		if (workFavorite != null) {
			updateWorkLocationInCommuteItem(workFavorite);
		}

		// The favorites card gets whatever findAllNonCommuteFavorites returns for the same list.
		updateFavoriteItem(SyvirelFavorite.findAllNonCommuteFavorites(favorites));
	}

	private void updateWorkLocationInCommuteItem(SyvirelFavorite workFavorite) {
		commuteItem.setWork(workFavorite);
		changeAllTheThings();
	}

	private void updateFavoriteItem(List<SyvirelFavorite> favorites) {
		favoriteItem.setFavorites(favorites);
		changeAllTheThings();
	}

	@Override
	public int getItemViewType(int position) {
		SuggestionItem item = getItemInSet(position);

		if (item instanceof SuggestionItem.CommuteItem) {
			return VIEW_TYPE_COMMUTE;
		} else if (item instanceof SuggestionItem.CurrentLocationItem) {
			return VIEW_TYPE_CURRENT_LOCATION;
		} else if (item instanceof SuggestionItem.RecentHistoryItem) {
			return VIEW_TYPE_RECENT_HISTORY;
		} else if (item instanceof SuggestionItem.FavoritesItem) {
			return VIEW_TYPE_FAVORITES;
		} else {
			// Reached only for an item outside the four known kinds.
			throw new IllegalArgumentException("view type not known: " + (item == null ? null : item.getClass().getSimpleName()));
		}
	}

	@Override
	public long getItemId(int position) {
		// Reuses the view type as the id; e.g. the commute row has id 1 whatever its position.
		return getItemViewType(position);
	}

	@Override
	public int getItemCount() {
		return set.size();
	}

	@Override
	public SuggestionCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case VIEW_TYPE_CURRENT_LOCATION:
				return new SuggestionCardViewHolder.CurrentLocationCardViewHolder(selectLocationActivity, inflate(parent, R.layout.suggestion_list_item_current_location));
			case VIEW_TYPE_COMMUTE:
				return new SuggestionCardViewHolder.CommuteCardViewHolder(selectLocationActivity, inflate(parent, R.layout.suggestion_list_item_commute));
			case VIEW_TYPE_FAVORITES:
				return new SuggestionCardViewHolder.FavoritesCardViewHolder(selectLocationActivity, inflate(parent, R.layout.suggestion_list_item_favorites));
			case VIEW_TYPE_RECENT_HISTORY:
				return new SuggestionCardViewHolder.RecentHistoryCardViewHolder(selectLocationActivity, inflate(parent, R.layout.suggestion_list_item_recent_history));
		}

		throw new IllegalArgumentException("view type not known: " + viewType);
	}

	private View inflate(ViewGroup parent, @LayoutRes int layoutId) {
		// Inflates with the parent for layout parameters but without attaching, as RecyclerView
		// attaches the view itself.
		return LayoutInflater.from(selectLocationActivity).inflate(layoutId, parent, false);
	}

	@Override
	public void onBindViewHolder(SuggestionCardViewHolder holder, int position) {
		holder.bindItem(getItemInSet(position));
	}

	private SuggestionItem getItemInSet(int position) {
		// Copies the set to an array in sort order and indexes it; a position beyond the set size
		// throws ArrayIndexOutOfBoundsException. Example: with only current location and favorites
		// present, position 1 is the favorites item.
		return (SuggestionItem) set.toArray()[position];
	}
}
