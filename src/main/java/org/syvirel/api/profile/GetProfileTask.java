/*
 * Requests another user's profile by id and posts a GetProfileEvent with either the profile or the
 * error, tagged with the task's call id. Unlike the own-profile task, it stores nothing.
 */
package org.syvirel.api.profile;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.AuthOkHttpTask;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.base.data.SyvirelUserProfile;

public class GetProfileTask extends AuthOkHttpTask<SyvirelUserProfile.ItemParser> {

    private final String url;

    public GetProfileTask(String userId) {
        super(SyvirelUserProfile.ItemParser.class);
        SyvirelCore.getComponent().inject(this);
        // userId is placed into the path as given: endpoint E and id 42 give E/users/42.json.
        url = String.format("%s/users/%s.json", getServerEndpoint(), userId);
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    public void onResponse(Response response, SyvirelUserProfile.ItemParser parser) throws IOException {
        eventBus.post(new ProfileApi.GetProfileEvent(getCallId(), SyvirelEvent.Status.modified, parser.profile, null));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The base failure handling runs before the error event is posted.
        super.onFailure(call, e);
        eventBus.post(new ProfileApi.GetProfileEvent(getCallId(), SyvirelEvent.Status.error, null, e));
    }
}
