/*
 * Fragment with no view that holds the data for the ride match map. On first attach it reads the
 * match id from the activity's intent and loads the ride. From that ride it picks the match,
 * downloads a route through the match's marker waypoints and, for a passenger, polls the driver's
 * position. Each result goes into a field, and the host activity is then told to refresh, reading
 * everything back through the getters. Each request replaces its own subscription before starting,
 * so at most one of each kind runs.
 */
package org.syvirel.app.ride.match;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.List;

import javax.inject.Inject;

import org.syvirel.api.RxApi;
import org.syvirel.api.ride.RxRideApi;
import org.syvirel.api.route.RxRouteApi;
import org.syvirel.app.Syvirel;
import org.syvirel.app.ride.match.util.MatchUtil;
import org.syvirel.base.data.SyvirelGeoPos;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideMatch;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideSearch;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.base.data.geo.GoogleRouteTO;
import org.syvirel.location.LocationUtil;
import org.syvirel.util.Logger;
import org.syvirel.util.SyvirelMatchId;
import org.syvirel.util.time.Duration;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the ride of a match, its route and, for the passenger of a live offer, the driver's
 * position, which is polled from the server. Retained, so the data outlives a rotation.
 */
public class RideMatchMapPresenter extends RxFragment {

    /**
     * Intent extra under which the starting activity must put a SyvirelMatchId parcelable, or
     * onActivityCreated throws.
     */
    static final String KEY_MATCH_ID = "KEY_MATCH_ID";

    /**
     * Time after which one poll of the driver's position gives up.
     */
    private static final long LIVE_POSITION_TIMEOUT = Duration.seconds(30);

    private final Logger log = Logger.get(getClass());

    /**
     * Filled by field injection in onCreate, so these stay package-visible.
     */
    @Inject RxRideApi rxRideApi;
    @Inject RxRouteApi rxRouteApi;
    @Inject Gson gson;

    /**
     * Set once, on first attach, and kept across rotations because the instance is retained.
     */
    private SyvirelMatchId matchId;
    /**
     * ride and match are set together in setRide and stay null until a ride containing the match
     * has loaded.
     */
    @Nullable private SyvirelRideBase ride;
    @Nullable private SyvirelRideMatch match;
    @Nullable private GoogleRouteTO route;
    @Nullable private SyvirelGeoPos driverPosition;

    /**
     * RxApi.isLoading on these tells whether a request is still running; isLoading combines the
     * first two.
     */
    private Subscription loadRideSubscription;
    private Subscription routeSubscription;
    private Subscription livePositionSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadRide, which onActivityCreated calls and which needs rxRideApi.
        Syvirel.getComponent().inject(this);
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Null only on the first attach; after a rotation the retained instance keeps its id and
        // data, so nothing is reloaded.
        if (matchId == null) {
            matchId = getActivity().getIntent().getParcelableExtra(KEY_MATCH_ID);
            if (matchId == null) {
                throw new IllegalArgumentException("matchId must not be null");
            }
            loadRide();
        }
        // Also runs on re-attach, so a new activity draws the data already held.
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing until the match is loaded; setRide calls it again once it is.
        startLivePositionPolling();
    }

    @Override
    public void onPause() {
        // The driver's position is polled only while the map is on screen.
        livePositionSubscription = RxApi.cancel(livePositionSubscription);
        super.onPause();
    }

    @Nullable
    private RideMatchMapActivity getMapActivity() {
        // Results can arrive while no activity is attached, for example during a rotation, so
        // callers get null then and skip the view work. The cast requires the host to be a
        // RideMatchMapActivity.
        return isAdded() ? (RideMatchMapActivity) getActivity() : null;
    }

    public boolean isUserOfferer() {
        return matchId.isRideOffer();
    }

    public boolean isLoading() {
        // Live position polling is not counted as loading.
        return RxApi.isLoading(loadRideSubscription) || RxApi.isLoading(routeSubscription);
    }

    @Nullable
    public SyvirelRideBase getRide() {
        return ride;
    }

    @Nullable
    public SyvirelRideMatch getMatch() {
        return match;
    }

    @Nullable
    public GoogleRouteTO getRoute() {
        return route;
    }

    @Nullable
    public SyvirelGeoPos getDriverPosition() {
        return driverPosition;
    }

    public List<SyvirelWaypoint> getWaypoints() {
        // The same waypoints feed the map markers and the route request.
        return MatchUtil.getMarkerWaypoints(match);
    }

    /**
     * The distance from the driver to the passenger's pickup, or null while one of them is unknown.
     */
    @Nullable
    public Integer getRemainingDistanceMeters() {
        // The passenger's search, whose start waypoint is the pickup point.
        final SyvirelRideSearch rideSearch = MatchUtil.getRideSearch(ride, match, isUserOfferer());
        if (driverPosition == null || rideSearch == null || rideSearch.getStartWaypoint() == null) {
            return null;
        }
        final Location pickup = LocationUtil.getLocation(rideSearch.getStartWaypoint());
        final Location driver = LocationUtil.getLocation(driverPosition);
        if (pickup == null || driver == null) {
            return null;
        }
        // distanceTo gives metres as a float, which Math.round turns into an int, e.g. 1234.6
        // becomes 1235.
        return Math.round(driver.distanceTo(pickup));
    }

    /**
     * Only the passenger follows the driver, and only while the offer shares its position.
     */
    public boolean isLivePositionShown() {
        if (match == null || isUserOfferer()) {
            return false;
        }
        // false is passed because this line is reached only when the user is the passenger.
        final SyvirelRideOffer rideOffer = MatchUtil.getRideOffer(ride, match, false);
        return rideOffer != null && rideOffer.isLiveNavigation();
    }

    public void loadRide() {
        // Cancelling first keeps repeated calls from running two loads at once. The binding ends
        // the request when the fragment is destroyed.
        loadRideSubscription = RxApi.cancel(loadRideSubscription);
        loadRideSubscription = rxRideApi.getOwn(matchId.getTypedRideId())
                .compose(this.<SyvirelRideBase>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SyvirelRideBase>() {
                    @Override
                    public void onCompleted() {
                        updateView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e, "error loading ride");
                        // Refreshes first, then shows the failure only if an activity is attached.
                        updateView();
                        final RideMatchMapActivity activity = getMapActivity();
                        if (activity != null) {
                            activity.showLoadFailed();
                        }
                    }

                    @Override
                    public void onNext(SyvirelRideBase loadedRide) {
                        setRide(loadedRide);
                    }
                });
        // Refreshes right away, so the view can reflect the request just started.
        updateView();
    }

    private void setRide(SyvirelRideBase loadedRide) {
        // A ride can carry several matches, so the one with this id is picked. If it is missing,
        // the fields keep their old values and neither the route nor polling starts.
        final SyvirelRideMatch loadedMatch = loadedRide.getRideMatch(matchId.getMatchId());
        if (loadedMatch == null) {
            log.w("match with matchId %s not found", matchId.getMatchId());
            return;
        }
        ride = loadedRide;
        match = loadedMatch;
        // The route and the polling both read match, so they start only after the fields are set.
        downloadRoute();
        startLivePositionPolling();
    }

    private void downloadRoute() {
        routeSubscription = RxApi.cancel(routeSubscription);
        routeSubscription = rxRouteApi.downloadGoogleRouteJson(getWaypoints())
                .compose(this.<GoogleRouteTO>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoogleRouteTO>() {
                    @Override
                    public void onCompleted() {
                        updateView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The markers are still shown without the route line.
                        log.e(e, "error loading route");
                        updateView();
                    }

                    @Override
                    public void onNext(GoogleRouteTO loadedRoute) {
                        // Only stored here; the view is redrawn in onCompleted.
                        route = loadedRoute;
                    }
                });
    }

    private void startLivePositionPolling() {
        // Skips the call while paused (a load can finish then), when the offer shares no position,
        // or when polling already runs, since both onResume and setRide call this.
        if (!isResumed() || !isLivePositionShown() || RxApi.isLoading(livePositionSubscription)) {
            return;
        }
        // Bound until PAUSE, so the stream also ends when the fragment pauses. Each poll gives up
        // after LIVE_POSITION_TIMEOUT.
        livePositionSubscription = rxRideApi.infiniteLivePositionPolling(match.getRideOfferId(), LIVE_POSITION_TIMEOUT)
                .compose(this.<SyvirelGeoPos>bindUntilEvent(FragmentEvent.PAUSE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SyvirelGeoPos>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream, and polling restarts only on the next onResume
                        // or setRide.
                        log.e(e, "error polling live position");
                    }

                    @Override
                    public void onNext(SyvirelGeoPos position) {
                        // Positions without coordinates are dropped, so the last complete position
                        // stays shown.
                        if (position != null && position.getLatitude() != null && position.getLongitude() != null) {
                            driverPosition = position;
                            updateView();
                        }
                    }
                });
    }

    /**
     * Single path by which every result reaches the screen; it does nothing while no activity is
     * attached.
     */
    private void updateView() {
        final RideMatchMapActivity activity = getMapActivity();
        if (activity != null) {
            activity.refreshViews();
        }
    }
}
