/*
 * Synchronously fetches all of the user's vehicles: execute blocks on the OkHttp call, decodes the
 * body with Gson and returns the list wrapped in a SyvirelResponse. Unlike the task classes it
 * posts no events, and an IOException propagates to the caller.
 */
package org.syvirel.api.vehicle;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.ApiHelper;
import org.syvirel.api.core.SyvirelCall;
import org.syvirel.api.core.SyvirelResponse;
import org.syvirel.base.data.SyvirelVehicle;
import org.syvirel.util.IOUtils;

public class GetOwnVehiclesCall implements SyvirelCall<List<SyvirelVehicle>> {
    @Inject ApiHelper apiHelper;
    @Inject Gson gson;
    @Inject OkHttpClient okHttpClient;

    public GetOwnVehiclesCall() {
        SyvirelCore.getComponent().inject(this);
    }

    private Request request() {
        return apiHelper.auth()
            .url(apiHelper.endpoint() + "/user/vehicles.json")
            .build();
    }

    @Override
    public SyvirelResponse<List<SyvirelVehicle>> execute() throws IOException {
        // Held outside the try so the finally block can close it; if the call throws, close is
        // reached with null.
        Response response = null;
        try {
            response = okHttpClient.newCall(request()).execute();
            // Gson reads the body stream directly, which is why the response stays open until
            // parsing is done.
            SyvirelVehicle.CollectionParser parser = gson.fromJson(response.body().charStream(), SyvirelVehicle.CollectionParser.class);
            return new SyvirelResponse<List<SyvirelVehicle>>(parser.vehicles);
        } finally {
            IOUtils.close(response);
        }
    }
}
