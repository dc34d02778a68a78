/*
 * Loads another user's vehicles, addressed by uuid, through an authenticated task, and posts a
 * GetForeignVehiclesEvent: the parsed list on success, or a null list plus the IOException on
 * failure.
 */
package org.syvirel.api.vehicle;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.AuthOkHttpTask;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.base.data.SyvirelVehicle;

public class GetForeignVehiclesTask extends AuthOkHttpTask<SyvirelVehicle.CollectionParser> {
    private final String url;

    public GetForeignVehiclesTask(final String uuid) {
        super(SyvirelVehicle.CollectionParser.class);
        SyvirelCore.getComponent().inject(this);
        // Uses the plural /users/ path with the uuid, unlike the own-vehicle tasks; uuid "u1"
        // gives <endpoint>/users/u1/vehicles.json.
        this.url = String.format("%s/users/%s/vehicles.json", getServerEndpoint(), uuid);
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    public void onResponse(final Response callResponse, final SyvirelVehicle.CollectionParser response) throws IOException {
        eventBus.post(new VehicleApi.GetForeignVehiclesEvent(getCallId(), SyvirelEvent.Status.modified, response.vehicles, null));
    }

    @Override
    public void onFailure(final Call call, final IOException ioe) {
        // The parent's failure handling runs first, then listeners get the error event.
        super.onFailure(call, ioe);
        eventBus.post(new VehicleApi.GetForeignVehiclesEvent(getCallId(), SyvirelEvent.Status.error, null, ioe));
    }
}
