/*
 * Discards one of the user's ride searches by sending an authenticated PUT to that search's
 * discard endpoint. An optional update behavior is carried in the body, wrapped in an otherwise
 * empty SyvirelRideSearch and serialized with the injected Gson. When no behavior is given, the
 * body is an empty string. The outcome is posted as a DiscardRideSearchEvent: status modified on
 * success, or status error with the exception on failure.
 */
package org.syvirel.api.ride.search;

import android.support.annotation.Nullable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.api.core.OkHttpTask;
import org.syvirel.base.data.SyvirelRideSearch;
import org.syvirel.base.data.types.SyvirelRideUpdateBehavior;

public class DiscardRideSearchTask extends OkHttpTask<Void> {

    /**
     * Holds either an empty string or the serialized search, and is fixed at construction.
     */
    private final String json;
    private final String url;

    public DiscardRideSearchTask(final String searchIdent,
                                 final @Nullable SyvirelRideUpdateBehavior updateBehavior) {

        super(Void.class);

        // Injection happens before this point because the gson field is used to serialize the
        // body.
        SyvirelCore.getComponent().inject(this);

        // The search object exists only to carry the update behavior. It is built, and the
        // behavior is set, even when that behavior is null.
        SyvirelRideSearch search = new SyvirelRideSearch();
        search.setUpdateBehavior(updateBehavior);

        // A null behavior skips serialization entirely, which sends an empty body instead of a
        // serialized search with a null field.
        json = updateBehavior == null ? "" : SyvirelRideSearch.ItemParser.serialize(gson, search);

        url = String.format("%s/user/searches/%s/discard.json", getServerEndpoint(), searchIdent);
    }

    @Override
    protected Request buildRequest() {

        return buildAuthRequest().put(jsonBody(json)).build();
    }

    @Override
    protected String getUrl() {

        return url;
    }

    /**
     * The response type is Void, so there is no parsed value to forward.
     */
    @Override
    public void onResponse(final Response response, final Void value) throws IOException {

        eventBus.post(new RideSearchApi.DiscardRideSearchEvent(getCallId(), SyvirelEvent.Status.modified, null));
    }

    @Override
    public void onFailure(final Call call, final IOException e) {

        super.onFailure(call, e);
        eventBus.post(new RideSearchApi.DiscardRideSearchEvent(getCallId(), SyvirelEvent.Status.error, e));
    }
}
