/*
 * Sends a contact request to the profile given to the constructor through an authenticated POST
 * with an empty JSON body, and reports the outcome on the event bus. Injection runs before the URL
 * is formatted from getServerEndpoint(). Success posts a SendContactRequestEvent with status
 * modified, and a failure posts one with status error and the exception.
 */
package org.syvirel.api.contact;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.AuthOkHttpTask;
import org.syvirel.api.core.SyvirelEvent;

public class SendContactRequestTask extends AuthOkHttpTask<Void> {

    private final String url;

    private String profileId;

    public SendContactRequestTask(String profileId) {
        super(Void.class);
        SyvirelCore.getComponent().inject(this);
        this.profileId = profileId;
        // With endpoint E and profileId 42 this gives E/user/contacts.json?contact_id=42; the id
        // is pasted in by plain formatting.
        this.url = String.format("%s/user/contacts.json?contact_id=%s", getServerEndpoint(), profileId);
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected Request buildRequest() {
        return buildAuthRequest()
                .post(jsonBody(""))
                .build();
    }

    @Override
    protected void onResponse(Response response, Void aVoid) throws IOException {
        eventBus.post(new ContactApi.SendContactRequestEvent(getCallId(), SyvirelEvent.Status.modified, profileId, null));
    }

    @Override
    public void onFailure(Call call, IOException ex) {
        // Base-class failure handling runs before listeners receive the error event.
        super.onFailure(call, ex);
        eventBus.post(new ContactApi.SendContactRequestEvent(getCallId(), SyvirelEvent.Status.error, profileId, ex));
    }
}
