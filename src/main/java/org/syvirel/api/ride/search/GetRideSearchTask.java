/*
 * Fetches a single ride search by ident with an authenticated request and posts it as a
 * GetRideSearchEvent. It uses the same path as GetOwnRideSearchTask, but here the URL is formatted
 * directly from getServerEndpoint() in the constructor. Success forwards the parsed ride_search
 * with status modified. Failure posts status error after base handling.
 */
package org.syvirel.api.ride.search;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.api.core.OkHttpTask;
import org.syvirel.base.data.SyvirelRideSearch;

public class GetRideSearchTask extends OkHttpTask<SyvirelRideSearch.ItemParser> {

    private final String url;

    public GetRideSearchTask(final String searchIdent) {

        super(SyvirelRideSearch.ItemParser.class);

        SyvirelCore.getComponent().inject(this);

        // The ident is formatted into the URL as given, with no encoding.
        url = String.format("%s/user/searches/%s.json", getServerEndpoint(), searchIdent);
    }

    @Override
    protected Request buildRequest() {

        // No method is set on the builder, so the request is a GET.
        return buildAuthRequest().build();
    }

    @Override
    protected String getUrl() {

        return url;
    }

    @Override
    protected void onResponse(Response response, SyvirelRideSearch.ItemParser value) throws IOException {

        // Only the ride_search inside the parser reaches listeners.
        eventBus.post(new RideSearchApi.GetRideSearchEvent(getCallId(), SyvirelEvent.Status.modified, value.ride_search, null));
    }

    @Override
    public void onFailure(final Call call, final IOException e) {

        // The base failure handling runs before the error event is posted.
        super.onFailure(call, e);
        eventBus.post(new RideSearchApi.GetRideSearchEvent(getCallId(), SyvirelEvent.Status.error, null, e));
    }
}
