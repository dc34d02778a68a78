/*
 * Runs one activity map request. The constructor injects dependencies, builds the query URL from
 * the location and uses that URL as the call id. A response posts a modified event with the parsed
 * map, and a failure runs the base handling, then posts an error event.
 */
package org.syvirel.api.activitymap;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.api.core.OkHttpTask;

public class GetActivityMapRunner extends OkHttpTask<ActivityMap> {
    private final String url;
    private final CallId callId;

    public GetActivityMapRunner(LatLng location) {
        super(ActivityMap.class);
        // Injection happens here, before getServerEndpoint() is read on the next line.
        SyvirelCore.getComponent().inject(this);

        // Coordinates print through %s as plain doubles, e.g. lat 52.52 and lng 13.405 give
        // "/discover/activity.json?lat=52.52&lng=13.405" after the endpoint.
        this.url = String.format("%s/discover/activity.json?lat=%s&lng=%s", getServerEndpoint(), location.latitude, location.longitude);
        // The call id is built from the full URL.
        this.callId = new CallId(url);
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    public CallId getCallId() {
        return callId;
    }

    @Override
    public void onResponse(Response response, ActivityMap result) throws IOException {
        eventBus.post(new GetActivityMapEvent(getCallId(), SyvirelEvent.Status.modified, result, null));
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        super.onFailure(call, exception);
        // The error event carries null content and the exception, posted after the base class has
        // handled the failure.
        eventBus.post(new GetActivityMapEvent(getCallId(), SyvirelEvent.Status.error, null, exception));
    }
}
