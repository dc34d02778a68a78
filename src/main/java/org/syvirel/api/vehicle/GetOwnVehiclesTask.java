/*
 * Loads the user's complete vehicle list through an authenticated task and reports it as a
 * GetOwnVehiclesEvent: the parsed list on success, or a null list and the IOException on failure.
 */
package org.syvirel.api.vehicle;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.AuthOkHttpTask;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.base.data.SyvirelVehicle;

public class GetOwnVehiclesTask extends AuthOkHttpTask<SyvirelVehicle.CollectionParser> {
    private final String url;

    public GetOwnVehiclesTask() {
        super(SyvirelVehicle.CollectionParser.class);
        SyvirelCore.getComponent().inject(this);
        // No ident here; the URL is the collection itself, <endpoint>/user/vehicles.json.
        this.url = String.format("%s/user/vehicles.json", getServerEndpoint());
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    public void onResponse(final Response callResponse, final SyvirelVehicle.CollectionParser response) throws IOException {
        // The list is taken from the CollectionParser as decoded, so a body without it yields a
        // null list with status modified.
        eventBus.post(new VehicleApi.GetOwnVehiclesEvent(getCallId(), SyvirelEvent.Status.modified, response.vehicles, null));
    }

    @Override
    public void onFailure(final Call call, final IOException ioe) {
        super.onFailure(call, ioe);
        eventBus.post(new VehicleApi.GetOwnVehiclesEvent(getCallId(), SyvirelEvent.Status.error, null, ioe));
    }
}
