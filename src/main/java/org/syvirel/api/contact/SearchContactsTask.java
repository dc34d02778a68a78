/*
 * Searches users by a query string and reports the matches on the event bus. The reply is parsed
 * as SyvirelUserProfile.CollectionParser. Success posts a GetAllOwnContactsEvent with status
 * modified and the parser's users list. A failure posts the same event type with status error, a
 * null list and the exception, so the search shares its event with own-contact listings.
 */
package org.syvirel.api.contact;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.AuthOkHttpTask;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.base.data.SyvirelUserProfile;

public class SearchContactsTask extends AuthOkHttpTask<SyvirelUserProfile.CollectionParser> {

    private static final String KEY_QUERY = "query";

    private final String url;

    public SearchContactsTask(String query) {
        super(SyvirelUserProfile.CollectionParser.class);
        SyvirelCore.getComponent().inject(this);

        // The query is added through the URL builder as a parameter named query rather than
        // formatted into the string.
        url = getApiUrlBuilder("/users/search.json")
                .addQueryParameter(KEY_QUERY, query)
                .build().toString();
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected void onResponse(Response response, SyvirelUserProfile.CollectionParser collectionParser) throws IOException {
        eventBus.post(new ContactApi.GetAllOwnContactsEvent(getCallId(), SyvirelEvent.Status.modified, collectionParser.users, null));
    }

    @Override
    public void onFailure(Call call, IOException ex) {
        // Base-class failure handling runs before the error event is posted.
        super.onFailure(call, ex);
        eventBus.post(new ContactApi.GetAllOwnContactsEvent(getCallId(), SyvirelEvent.Status.error, null, ex));
    }
}
