/*
 * Shows one ride match on a full-screen MapView: the route line, waypoint markers, the driver's
 * live position marker, an intro text and the driver's remaining distance. The data comes from a
 * RideMatchMapPresenter, a fragment without a view that is added under a fixed tag. refreshViews
 * pulls the presenter's state into the views, and drawMap rebuilds the map from scratch on each
 * call. Every lifecycle callback is forwarded to the MapView, because the map does not work
 * without them. The map arrives asynchronously through onMapReady, so drawing waits until it
 * exists.
 */
package org.syvirel.app.ride.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import org.syvirel.app.R;
import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.liveposition.DistanceView;
import org.syvirel.app.liveposition.LivePositionUtil;
import org.syvirel.app.location.GoogleApiClientWrapper;
import org.syvirel.app.ride.match.util.MatchMapMarkerUtil;
import org.syvirel.app.ride.match.util.MatchMapUtil;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.base.data.SyvirelGeoPos;
import org.syvirel.base.data.SyvirelRideMatch;
import org.syvirel.location.LocationUtil;
import org.syvirel.util.Logger;
import org.syvirel.util.PermissionUtil;
import org.syvirel.util.SyvirelMatchId;

/**
 * The route of a match on a full-screen map. The passenger of an offer that shares its live
 * position also sees the driver and the driver's distance to the pickup.
 */
public class RideMatchMapActivity extends SyvirelActivity
        implements OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Tag for finding the presenter fragment again after the activity is recreated; if it changed
     * between launches, a second presenter would be added.
     */
    private static final String TAG_PRESENTER = "ride_match_map_presenter";

    @Inject GoogleApiClientWrapper googleApiClientWrapper;
    @Inject LoadingOverlayHelper loadingOverlayHelper;
    @Inject PermissionUtil permissionUtil;

    private final Logger log = Logger.get(getClass());

    private RideMatchMapPresenter presenter;
    private MatchMapMarkerUtil matchMapMarkerUtil;
    private MapView mapView;
    /**
     * Null until onMapReady runs; drawMap does nothing while it is null.
     */
    @Nullable private GoogleMap map;
    private TextView introText;
    private DistanceView distanceView;
    /**
     * Not written to the saved Bundle, so a recreated activity zooms to the route once more.
     */
    private boolean zoomedToRoute;

    public static Intent createIntent(Context context, @NonNull SyvirelMatchId matchId) {
        return new Intent(context, RideMatchMapActivity.class).putExtra(RideMatchMapPresenter.KEY_MATCH_ID, matchId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the injected googleApiClientWrapper is used just below.
        Syvirel.getComponent().inject(this);
        setContentView(R.layout.ride_match_map);
        ActivityUtil.setToolbar(this);
        setTitle(R.string.ride_match_map_title);

        googleApiClientWrapper.init(new Provider<GoogleApiClient>() {
            @Override
            public GoogleApiClient get() {
                // enableAutoManage ties the client's connect and disconnect to this activity's
                // start and stop, and sends failures it cannot resolve to onConnectionFailed.
                return new GoogleApiClient.Builder(RideMatchMapActivity.this)
                        .addApi(LocationServices.API)
                        .enableAutoManage(RideMatchMapActivity.this, RideMatchMapActivity.this)
                        .build();
            }
        });
        matchMapMarkerUtil = new MatchMapMarkerUtil(this);

        loadingOverlayHelper.setView(findViewById(R.id.loading_progressbar));
        introText = (TextView) findViewById(R.id.ride_match_map_intro);
        distanceView = (DistanceView) findViewById(R.id.ride_match_map_distance);
        mapView = (MapView) findViewById(R.id.ride_match_map);
        // Must get the saved Bundle before getMapAsync so the MapView can restore its own state.
        mapView.onCreate(savedInstanceState);
        // The callback runs on the main thread after onCreate returns, so presenter is already set
        // when onMapReady calls refreshViews.
        mapView.getMapAsync(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager has restored the presenter under this tag, so its
        // loaded state is reused instead of a fresh presenter being made.
        presenter = (RideMatchMapPresenter) fragmentManager.findFragmentByTag(TAG_PRESENTER);
        if (presenter == null) {
            presenter = new RideMatchMapPresenter();
            // commitNow attaches the fragment before onCreate returns, not on a later pass of the
            // main loop.
            fragmentManager.beginTransaction().add(presenter, TAG_PRESENTER).commitNow();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The teardown callbacks reach the MapView before super, in the reverse order of onStart
        // and onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView writes its state into the same Bundle that later comes back to onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    public String getAnalyticsPageURL() {
        return "/rides/ridematch/map";
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.getUiSettings().setMapToolbarEnabled(false);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // The own position is shown only when the user has already granted it; it is not asked for here.
        if (permissionUtil.hasLocationPermission()) {
            map.setMyLocationEnabled(true);
        }
        // First real draw, since earlier calls to drawMap returned early while map was null.
        refreshViews();
    }

    /**
     * Redraws everything from the presenter's state.
     */
    void refreshViews() {
        loadingOverlayHelper.setLoading(presenter.isLoading());

        final SyvirelRideMatch match = presenter.getMatch();
        // Until the match has loaded, the intro keeps whatever text it already had.
        if (match != null) {
            introText.setText(presenter.isUserOfferer()
                    ? LivePositionUtil.getOffererIntroText(this, match)
                    : LivePositionUtil.getSearcherIntroText(this, match));
        }

        final Integer remainingDistance = presenter.getRemainingDistanceMeters();
        // For example, with live position on and 1200 m left, the view is shown with 1200; a null
        // distance hides it even while live position is on.
        if (presenter.isLivePositionShown() && remainingDistance != null) {
            distanceView.setVisibility(View.VISIBLE);
            distanceView.updateRemainingDistance(remainingDistance);
        } else {
            distanceView.setVisibility(View.GONE);
        }

        drawMap();
    }

    private void drawMap() {
        // Markers need both ride and match; the route is optional and only adds the polyline.
        if (map == null || presenter.getRide() == null || presenter.getMatch() == null) {
            return;
        }
        // Clearing removes every earlier polyline and marker, so each poll redraws the driver
        // marker at its new position instead of stacking copies.
        map.clear();
        if (presenter.getRoute() != null) {
            map.addPolyline(MatchMapUtil.createPolyLine(presenter.getRoute(), ContextCompat.getColor(this, R.color.ride_match_map_route)));
        }
        // The returned set holds only waypoint markers, so the zoom below ignores the driver
        // marker.
        final Set<Marker> markers = matchMapMarkerUtil.addWaypointsAsMarkers(presenter.getRide(), presenter.getMatch(), map, presenter.getWaypoints());

        final SyvirelGeoPos driverPosition = presenter.getDriverPosition();
        if (presenter.isLivePositionShown() && driverPosition != null) {
            map.addMarker(new MarkerOptions()
                    .position(LocationUtil.getLatLng(driverPosition))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_annotation_driver_live_position))
                    .title(getString(R.string.ride_match_map_driver_position)));
        }

        // Zoomed once to the route, so the user's own panning is not undone by every poll.
        if (!zoomedToRoute && !markers.isEmpty()) {
            // Set before zooming, so later polls never move the camera again.
            zoomedToRoute = true;
            MatchMapUtil.zoomToMarkers(this, map, markers, 0);
        }
    }

    void showLoadFailed() {
        // LENGTH_INDEFINITE keeps the bar up until the user retries or dismisses it.
        Snackbar.make(mapView, R.string.ride_match_error_load_ride, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.ride_match_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retrying asks the presenter to load the ride again.
                        presenter.loadRide();
                    }
                }).show();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only logged; the map and route still show without the location client.
        log.w("google connection failed: %s", connectionResult);
    }
}
