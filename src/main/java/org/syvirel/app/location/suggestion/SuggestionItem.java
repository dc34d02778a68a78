/*
 * Models the suggestion cards as a small set of item kinds, each fixed to an order index by its
 * constructor: current location 0, commute 1, favorites 2, recent history 3. Ordering compares
 * only that index, so a sorted collection keeps the kinds in that sequence and treats two items of
 * one kind as the same entry. Each kind reports through hasInformationToDisplay whether it has
 * anything to show, and the data kinds hold payloads that are set from outside.
 */
package org.syvirel.app.location.suggestion;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import org.syvirel.base.data.SyvirelFavorite;
import org.syvirel.base.data.SyvirelLocation;
import org.syvirel.base.data.SyvirelWaypoint;

public abstract class SuggestionItem implements Comparable<SuggestionItem> {

	/**
	 * Sort key, and also what decides uniqueness in sorted sets, since compareTo looks at nothing
	 * else.
	 */
	protected int orderIndex;

	public SuggestionItem(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	@Override
	public int compareTo(@NonNull SuggestionItem another) {
		// Three-way comparison on the index alone; e.g. commute (1) against favorites (2) gives
		// -1, and two commute items give 0 whatever their home or work.
		return  orderIndex < another.orderIndex ? -1 : (orderIndex == another.orderIndex ? 0 : 1);
	}

	public abstract boolean hasInformationToDisplay();

	public static class CurrentLocationItem extends SuggestionItem {

		public CurrentLocationItem() {
			super(0);
		}

		@Override
		public boolean hasInformationToDisplay() {
			// Always shown, since this card needs no stored data.
			return true;
		}
	}

	public static class CommuteItem extends SuggestionItem {

		@Nullable private SyvirelLocation home;
		@Nullable private SyvirelFavorite work;

		public CommuteItem() {
			super(1);
		}

		@Override
		public boolean hasInformationToDisplay() {
			// Either half is enough; a commute item with only work set still displays.
			return home != null || work != null;
		}

		@Nullable
		public SyvirelLocation getHome() {
			return home;
		}

		public void setHome(@Nullable SyvirelLocation home) {
			this.home = home;
		}

		@Nullable
		public SyvirelFavorite getWork() {
			return work;
		}

		public void setWork(@Nullable SyvirelFavorite work) {
			this.work = work;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			CommuteItem that = (CommuteItem) o;

			// Null-aware comparison: two nulls count as equal, a null against a non-null does not.
			if (home != null ? !home.equals(that.home) : that.home != null) return false;
			return work != null ? work.equals(that.work) : that.work == null;
		}

		@Override
		public int hashCode() {
			int result = home != null ? home.hashCode() : 0;
			result = 31 * result + (work != null ? work.hashCode() : 0);
			return result;
		}
	}

	public static class FavoritesItem extends SuggestionItem {

		/**
		 * Starts as an empty list so the getter and the size check never see null.
		 */
		@NonNull private List<SyvirelFavorite> favorites = Collections.emptyList();

		public FavoritesItem() {
			super(2);
		}

		@Override
		public boolean hasInformationToDisplay() {
			return favorites.size() > 0;
		}

		@NonNull
		public List<SyvirelFavorite> getFavorites() {
			return favorites;
		}

		public void setFavorites(@NonNull List<SyvirelFavorite> favorites) {
			this.favorites = favorites;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			FavoritesItem that = (FavoritesItem) o;

			// Equality and hash depend only on the list contents, not on the order index.
			return favorites.equals(that.favorites);
		}

		@Override
		public int hashCode() {
			return favorites.hashCode();
		}
	}

	public static class RecentHistoryItem extends SuggestionItem {

		@NonNull private List<SyvirelWaypoint> recentHistory = Collections.emptyList();

		public RecentHistoryItem() {
			super(3);
		}

		@Override
		public boolean hasInformationToDisplay() {
			return !recentHistory.isEmpty();
		}

		@NonNull
		public List<SyvirelWaypoint> getRecentHistory() {
			return recentHistory;
		}

		public void setRecentHistory(@NonNull List<SyvirelWaypoint> recentHistory) {
			this.recentHistory = recentHistory;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			RecentHistoryItem that = (RecentHistoryItem) o;

			return recentHistory.equals(that.recentHistory);
		}

		@Override
		public int hashCode() {
			return recentHistory.hashCode();
		}
	}

}
