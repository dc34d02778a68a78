/*
 * Deletes one of the user's vehicles by ident with an authenticated DELETE request and reports the
 * outcome as a DeleteVehicleEvent on the event bus, tagged with the task's call id so listeners
 * can match it to the request.
 */
package org.syvirel.api.vehicle;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.api.core.OkHttpTask;

public class DeleteVehicleTask extends OkHttpTask<Void> {
    private final String url;

    public DeleteVehicleTask(final String ident) {
        super(Void.class);
        SyvirelCore.getComponent().inject(this);
        // The ident goes in unencoded; ident "abc" gives <endpoint>/user/vehicles/abc.json.
        url = String.format("%s/user/vehicles/%s.json", getServerEndpoint(), ident);
    }

    @Override
    protected Request buildRequest() {
        return buildAuthRequest().delete().build();
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    public void onResponse(final Response callResponse, final Void response) throws IOException {
        // With a Void body there is nothing to forward, so the event carries only status modified
        // and no exception.
        eventBus.post(new VehicleApi.DeleteVehicleEvent(getCallId(), SyvirelEvent.Status.modified, null));
    }

    @Override
    public void onFailure(final Call call, final IOException ioe) {
        super.onFailure(call, ioe);
        eventBus.post(new VehicleApi.DeleteVehicleEvent(getCallId(), SyvirelEvent.Status.error, ioe));
    }
}
