/*
 * Rejects the contact named by a profile id by sending an authenticated PUT with an empty JSON
 * body, then reports the outcome on the event bus. The constructor runs component injection before
 * it formats the URL from getServerEndpoint(). Success posts a RejectContactEvent with status
 * modified, and a failure posts one with status error carrying the exception.
 */
package org.syvirel.api.contact;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.AuthOkHttpTask;
import org.syvirel.api.core.SyvirelEvent;

public class RejectContactTask extends AuthOkHttpTask<Void> {

    private final String url;

    private String profileId;

    public RejectContactTask(String profileId) {
        super(Void.class);
        SyvirelCore.getComponent().inject(this);
        this.profileId = profileId;
        // With endpoint E and profileId 42 this yields E/user/contacts/42/reject.json; the id is
        // inserted by plain formatting.
        this.url = String.format("%s/user/contacts/%s/reject.json", getServerEndpoint(), profileId);
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected Request buildRequest() {
        return buildAuthRequest()
                .put(jsonBody(""))
                .build();
    }

    @Override
    protected void onResponse(Response response, Void aVoid) throws IOException {
        eventBus.post(new ContactApi.RejectContactEvent(getCallId(), SyvirelEvent.Status.modified, profileId, null));
    }

    @Override
    public void onFailure(Call call, IOException ex) {
        // Base-class failure handling runs before listeners receive the error event.
        super.onFailure(call, ex);
        eventBus.post(new ContactApi.RejectContactEvent(getCallId(), SyvirelEvent.Status.error, profileId, ex));
    }
}
