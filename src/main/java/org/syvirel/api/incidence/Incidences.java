/*
 * Records analytics events by posting them as JSON to the backend, without waiting for a result.
 * trackUserSharedRide builds a five-entry metadata map for a shared ride and hands it to track.
 * track wraps the name and metadata in a nested envelope via getJson, sends it with an
 * authenticated request on the injected OkHttp client, and then logs the JSON. The three injected
 * fields must be set before track is called.
 */
package org.syvirel.api.incidence;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.core.DummyCallback;
import org.syvirel.api.core.OkHttpTask;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.types.SyvirelRideType;
import org.syvirel.util.Logger;

public class Incidences
{
    /**
     * These fields are package-private so the generated injector can assign them, and they stay
     * null until injected.
     */
    @Inject OkHttpClient okHttpClient;
    @Inject ApiHelper    apiHelper;
    @Inject Gson         gson;

    private final Logger log = Logger.get(getClass());

    @Inject
    public Incidences()
    {
    }

    public void trackUserSharedRide(SyvirelRideBase ride,
                                    String via,
                                    String source,
                                    String test)
    {
        Map<String,String> metaData = new ArrayMap<>(5);

        metaData.put("ride_id", ride.getFullIdent());
        metaData.put("ride_type", getRideType(ride));
        metaData.put("via", via);
        metaData.put("source", source);
        metaData.put("test", test);

        track("user_shared_ride", metaData);
    }

    private static String getRideType(SyvirelRideBase ride)
    {
        // Only Offer maps to "offer"; every other ride type is reported as "search".
        return ride.getRideType().equals(SyvirelRideType.Offer) ? "offer" : "search";
    }

    public void track(String name, Map<String,String> metaData)
    {
        String url = apiHelper.endpoint() + "/user/incidences";
        String json = getJson(name, metaData);

        Request request = apiHelper.auth().url(url)
                                   .post(OkHttpTask.jsonBody(json))
                                   .build();

        // enqueue returns at once and the response or failure goes to a DummyCallback, so track
        // never reports delivery to its caller.
        okHttpClient.newCall(request)
                    .enqueue(new DummyCallback());

        log.d("tracking incidence: %s", json);
    }

    private String getJson(String name, Map<String,String> metaData)
    {
        Map<String,Object> incidence = new ArrayMap<>(2);

        incidence.put("name", name);
        incidence.put("meta_data", metaData);

        Map<String,Object> map = new ArrayMap<>(1);

        // For name "user_shared_ride" the body becomes
        // {"incidence":{"name":"user_shared_ride","meta_data":{...}}}.
        map.put("incidence", incidence);

        return gson.toJson(map);
    }
}
