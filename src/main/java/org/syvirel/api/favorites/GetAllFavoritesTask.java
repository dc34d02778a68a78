/*
 * Fetches the user's whole favorites list and posts it as a GetAllFavoritesEvent. Building the
 * request is left to AuthOkHttpTask, since buildRequest is not overridden here.
 */
package org.syvirel.api.favorites;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.AuthOkHttpTask;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.base.data.SyvirelFavorite;

public class GetAllFavoritesTask extends AuthOkHttpTask<SyvirelFavorite.CollectionParser> {

	private final String url;

	public GetAllFavoritesTask() {
		super(SyvirelFavorite.CollectionParser.class);
		SyvirelCore.getComponent().inject(this);

		url = String.format("%s/user/favorites.json", getServerEndpoint());
	}

	@Override
	protected String getUrl() {
		return url;
	}

	@Override public void onResponse(Response response, SyvirelFavorite.CollectionParser collectionParser) throws IOException {
		// The list from the parsed collection is posted as the event data, with modified status.
		eventBus.post(new FavoriteApi.GetAllFavoritesEvent(getCallId(), SyvirelEvent.Status.modified, collectionParser.favorites, null));
	}

	@Override public void onFailure(Call call, IOException e) {
		// The base failure handling runs first, then an error event with a null list carries the
		// exception.
		super.onFailure(call, e);
		eventBus.post(new FavoriteApi.GetAllFavoritesEvent(getCallId(), SyvirelEvent.Status.error, null, e));
	}

}
