/*
 * Deletes one favorite by id and reports the outcome as a DeleteFavoriteEvent, which never carries
 * data.
 */
package org.syvirel.api.favorites;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.AuthOkHttpTask;
import org.syvirel.api.core.SyvirelEvent;

public class DeleteFavoriteTask extends AuthOkHttpTask<Void> {

	private final String url;

	public DeleteFavoriteTask(String favoriteId) {
		super(Void.class);
		SyvirelCore.getComponent().inject(this);

		// Built once in the constructor, after injection. For example, the id 42 gives
		// <endpoint>/user/favorites/42.json.
		url = String.format("%s/user/favorites/%s.json", getServerEndpoint(), favoriteId);
	}

	@Override
	protected Request buildRequest() {
		return super.buildAuthRequest().delete().build();
	}

	@Override
	protected String getUrl() {
		return url;
	}

	@Override public void onResponse(Response response, Void aVoid) throws IOException {
		eventBus.post(new FavoriteApi.DeleteFavoriteEvent(getCallId(), SyvirelEvent.Status.modified, null));
	}

	@Override public void onFailure(Call call, IOException e) {
		// The base failure handling runs before the error event is posted with the exception.
		super.onFailure(call, e);
		eventBus.post(new FavoriteApi.DeleteFavoriteEvent(getCallId(), SyvirelEvent.Status.error, e));
	}

}
