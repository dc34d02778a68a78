/*
 * Entry point for the favorites calls. Each method builds a new task, passes it to the inherited
 * enqueue and returns the CallId that enqueue gives back. The outcome arrives later as one of the
 * nested events, posted by that task with its own call id.
 */
package org.syvirel.api.favorites;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import javax.inject.Inject;

import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelApi;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.base.data.SyvirelFavorite;

public class FavoriteApi extends SyvirelApi {

	@Inject public FavoriteApi() {
	}

	public CallId getAll() {
		return enqueue(new GetAllFavoritesTask());
	}

	public CallId create(SyvirelFavorite favorite) {
		return enqueue(new CreateFavoriteTask(favorite));
	}

	public CallId delete(String favoriteId) {
		return enqueue(new DeleteFavoriteTask(favoriteId));
	}

	public static class GetAllFavoritesEvent extends SyvirelEvent<List<SyvirelFavorite>> {
		public GetAllFavoritesEvent(@NonNull CallId id, @NonNull Status status, @Nullable List<SyvirelFavorite> data, @Nullable Throwable throwable) {
			super(id, status, data, throwable);
		}
	}

	/**
	 * Carries the favorite from the server reply on success, and null with the exception on
	 * failure.
	 */
	public static class CreateFavoriteEvent extends SyvirelEvent<SyvirelFavorite> {
		public CreateFavoriteEvent(@NonNull CallId id, @NonNull Status status, @Nullable SyvirelFavorite data, @Nullable Throwable throwable) {
			super(id, status, data, throwable);
		}
	}

	/**
	 * Typed for SyvirelFavorite, but it always passes null data, so subscribers read only the
	 * status and the throwable.
	 */
	public static class DeleteFavoriteEvent extends SyvirelEvent<SyvirelFavorite> {
		public DeleteFavoriteEvent(@NonNull CallId id, @NonNull Status status, @Nullable Throwable throwable) {
			super(id, status, null, throwable);
		}
	}

}
