/*
 * Requests the signed-in user's profile, saves it to shared preferences when one is present, and
 * posts a GetOwnProfileEvent. The event has modified or error status and is tagged with the task's
 * call id.
 */
package org.syvirel.api.profile;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.AuthOkHttpTask;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.preferences.SyvirelSharedPreferences;

public class GetOwnProfileTask extends AuthOkHttpTask<SyvirelUserProfile.ItemParser> {

    private final String url;
    @Inject SyvirelSharedPreferences preferences;

    public GetOwnProfileTask() {
        super(SyvirelUserProfile.ItemParser.class);
        // Injection runs inside the constructor, so preferences and the other injected fields are
        // set before any callback can fire.
        SyvirelCore.getComponent().inject(this);
        url = String.format("%s/user/profile.json", getServerEndpoint());
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    public void onResponse(Response response, SyvirelUserProfile.ItemParser parser) throws IOException {
        // A missing profile leaves the stored one untouched, yet the event below is still posted,
        // with a null value.
        if (parser.profile != null)
            preferences.setProfile(parser.profile);
        eventBus.post(new ProfileApi.GetOwnProfileEvent(getCallId(), SyvirelEvent.Status.modified, parser.profile, null));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The base failure handling runs before the error event is posted.
        super.onFailure(call, e);
        eventBus.post(new ProfileApi.GetOwnProfileEvent(getCallId(), SyvirelEvent.Status.error, null, e));
    }
}
