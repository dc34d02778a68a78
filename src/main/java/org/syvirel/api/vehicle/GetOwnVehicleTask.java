/*
 * Fetches a single vehicle of the user by ident through an authenticated task and posts a
 * GetOwnVehicleEvent with the parsed vehicle on success, or a null vehicle and the IOException on
 * failure, keyed by call id.
 */
package org.syvirel.api.vehicle;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.AuthOkHttpTask;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.base.data.SyvirelVehicle;

public class GetOwnVehicleTask extends AuthOkHttpTask<SyvirelVehicle.ItemParser> {
    private final String url;

    public GetOwnVehicleTask(final String ident) {
        super(SyvirelVehicle.ItemParser.class);
        SyvirelCore.getComponent().inject(this);
        // Same per-vehicle URL the delete task uses; ident "abc" gives
        // <endpoint>/user/vehicles/abc.json.
        url = String.format("%s/user/vehicles/%s.json", getServerEndpoint(), ident);
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    public void onResponse(final Response callResponse, final SyvirelVehicle.ItemParser response) throws IOException {
        // Only the vehicle field of the ItemParser wrapper is forwarded.
        eventBus.post(new VehicleApi.GetOwnVehicleEvent(getCallId(), SyvirelEvent.Status.modified, response.vehicle, null));
    }

    @Override
    public void onFailure(final Call call, final IOException ioe) {
        super.onFailure(call, ioe);
        eventBus.post(new VehicleApi.GetOwnVehicleEvent(getCallId(), SyvirelEvent.Status.error, null, ioe));
    }
}
