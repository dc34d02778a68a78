/*
 * Fetches a route through the given waypoints by running a new RideRouteCalculateTask
 * synchronously; must be called from a worker thread.
 */
package org.syvirel.base.task.geo;

import android.support.annotation.WorkerThread;

import java.util.List;

import javax.inject.Inject;

import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.base.data.geo.GoogleRouteTO;

public class RouteApi {

    @Inject
    public RouteApi() {}

    @WorkerThread
    public GoogleRouteTO getRoute(List<SyvirelWaypoint> waypoints) {
        return new RideRouteCalculateTask(waypoints).execute();
    }
}
