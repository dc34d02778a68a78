/*
 * Starts an activity map load. getActivityMap first posts a start event on the bus, then queues a
 * GetActivityMapRunner for the location and returns that runner's call id, so listeners can match
 * later results to the request.
 */
package org.syvirel.api.activitymap;

import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelApi;
import org.syvirel.bus.Bus;

public class ActivityMapApi extends SyvirelApi {

    @Inject
    public ActivityMapApi() {
    }

    public CallId getActivityMap(LatLng location) {
        eventBus.post(new Bus.GetActivityMapStartEvent());
        return enqueue(new GetActivityMapRunner(location));
    }
}
