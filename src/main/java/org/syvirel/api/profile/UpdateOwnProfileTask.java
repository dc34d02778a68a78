/*
 * Sends the user's edited profile to the server as an authenticated PUT and reports the outcome on
 * the event bus. The constructor serializes the profile into JSON once and fixes the URL, so later
 * changes to the profile object are not sent, and buildRequest reuses that body. On a response,
 * the avatar data URI captured at construction goes into the temporary avatar container, and a
 * modified event carries the parsed profile. On a failure, an error event carries the exception.
 */
package org.syvirel.api.profile;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.AuthOkHttpTask;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.image.TempAvatarContainer;

public class UpdateOwnProfileTask extends AuthOkHttpTask<SyvirelUserProfile.ItemParser> {

    private final String avatarDataUri;
    private final String url;
    private final String json;

    @Inject
    TempAvatarContainer tempAvatarContainer;

    public UpdateOwnProfileTask(SyvirelUserProfile profile) {
        super(SyvirelUserProfile.ItemParser.class);
        // Injection must run before gson is used below, because gson is an injected field of the
        // superclass and is null until then.
        SyvirelCore.getComponent().inject(this);

        this.avatarDataUri = profile.getAvatarDataUri();
        url = String.format("%s/user/profile.json", getServerEndpoint());
        SyvirelUserProfile.ItemParser parser = new SyvirelUserProfile.ItemParser();
        // The profile is wrapped in the same parser type the response is parsed with, so the
        // request and response share one envelope shape.
        parser.profile = profile;
        json = gson.toJson(parser);
    }

    @Override
    protected Request buildRequest() {
        return super.buildAuthRequest()
                .put(jsonBody(json))
                .build();
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    public void onResponse(Response response,
                           SyvirelUserProfile.ItemParser result) throws IOException {
        // The avatar URI is stored only in this callback and not on failure.
        tempAvatarContainer.setUserAvatarDataUri(avatarDataUri);

        eventBus.post(new ProfileApi.UpdateOwnProfileEvent(getCallId(), SyvirelEvent.Status.modified,
                                                           result.profile, null));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        eventBus.post(new ProfileApi.UpdateOwnProfileEvent(getCallId(), SyvirelEvent.Status.error,
                                                           null, e));
    }
}
