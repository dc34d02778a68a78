/*
 * Posts a new favorite to the user's favorites endpoint and reports the result as a
 * CreateFavoriteEvent on the event bus.
 */
package org.syvirel.api.favorites;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.AuthOkHttpTask;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.base.data.SyvirelFavorite;

public class CreateFavoriteTask extends AuthOkHttpTask<SyvirelFavorite.ItemParser> {

	private final String url;
	private final String json;

	public CreateFavoriteTask(SyvirelFavorite favorite) {
		super(SyvirelFavorite.ItemParser.class);
		// gson.toJson below uses the injected Gson, so this call has to come before it.
		SyvirelCore.getComponent().inject(this);

		url = String.format("%s/user/favorites.json", getServerEndpoint());

		SyvirelFavorite.ItemParser itemParser = new SyvirelFavorite.ItemParser();
		itemParser.favorite = favorite;

		// The body is serialized once, here, so later changes to the favorite object are not sent.
		json = gson.toJson(itemParser);
	}

	@Override
	protected Request buildRequest() {
		return super.buildAuthRequest().post(jsonBody(json)).build();
	}

	@Override
	protected String getUrl() {
		return url;
	}

	@Override public void onResponse(Response response, SyvirelFavorite.ItemParser itemParser) throws IOException {
		eventBus.post(new FavoriteApi.CreateFavoriteEvent(getCallId(), SyvirelEvent.Status.modified, itemParser.favorite, null));
	}

	@Override public void onFailure(Call call, IOException e) {
		// The base failure handling runs first, then an error event with no data carries the
		// exception.
		super.onFailure(call, e);
		eventBus.post(new FavoriteApi.CreateFavoriteEvent(getCallId(), SyvirelEvent.Status.error, null, e));
	}

}
