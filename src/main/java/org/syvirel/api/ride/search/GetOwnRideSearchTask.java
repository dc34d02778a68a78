/*
 * Fetches a single ride search belonging to the user with an authenticated request and posts the
 * result as a GetOwnRideSearchEvent. The URL is built once in the constructor by passing the
 * formatted search path to the inherited getApiUrlBuilder. Success forwards the parsed ride_search
 * with status modified. Failure posts status error with the exception after base handling.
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

public class GetOwnRideSearchTask extends OkHttpTask<SyvirelRideSearch.ItemParser> {

    private final String url;

    public GetOwnRideSearchTask(final String searchIdent) {
        super(SyvirelRideSearch.ItemParser.class);

        // Injection runs first because createUrl goes through the inherited URL builder.
        SyvirelCore.getComponent().inject(this);

        this.url = createUrl(searchIdent);
    }

    /**
     * The ident is inserted into the path unescaped, and the builder's result is turned into a
     * string.
     */
    private String createUrl(final String searchIdent) {

        return getApiUrlBuilder(String.format("/user/searches/%s.json", searchIdent)).build().toString();
    }

    @Override
    protected Request buildRequest() {

        // No method or body is set, so the OkHttp builder sends a GET.
        return buildAuthRequest().build();
    }

    @Override
    protected String getUrl() {

        return url;
    }

    @Override
    protected void onResponse(Response response, SyvirelRideSearch.ItemParser itemParser) throws IOException {

        // Only the ride_search inside the parser is forwarded, not the wrapper.
        eventBus.post(new RideSearchApi.GetOwnRideSearchEvent(getCallId(), SyvirelEvent.Status.modified, itemParser.ride_search, null));
    }

    @Override
    public void onFailure(final Call call, final IOException e) {

        super.onFailure(call, e);
        eventBus.post(new RideSearchApi.GetOwnRideSearchEvent(getCallId(), SyvirelEvent.Status.error, null, e));
    }
}
