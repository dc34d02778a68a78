/*
 * Fragment that shows a map centred on a home position passed as an argument and asks the
 * activity-map API, through the event bus, for the rides near it. Two async results arrive in any
 * order: onMapReady sets the map, and onEventMainThread stores the ActivityMap. Each then calls
 * drawRides, which acts only once both are present. The loaded data stays in a field across view
 * recreation, and onCreateView fills the summary from it.
 */
package org.syvirel.app.onboarding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.api.activitymap.ActivityMap;
import org.syvirel.api.activitymap.ActivityMapApi;
import org.syvirel.api.activitymap.GetActivityMapEvent;
import org.syvirel.api.core.CallId;
import org.syvirel.api.core.EventBusFragment;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.location.LocationUtil;

/**
 * Map of the rides that start near a given home position (GET /discover/activity.json), with a
 * line that counts them.
 */
public class ActivityMapFragment extends EventBusFragment implements OnMapReadyCallback {

    private static final String KEY_HOME = "KEY_HOME";
    private static final float HOME_ZOOM_LEVEL = 11f;

    @Inject
    Analytics analytics;

    @Inject
    ActivityMapApi activityMapApi;

    private MapView mapView;
    private TextView summaryView;

    /**
     * map belongs to the current view's MapView and is cleared in onDestroyView, while activityMap
     * outlives the view.
     */
    @Nullable private GoogleMap map;
    @Nullable private ActivityMap activityMap;
    /**
     * Id of the latest request. onEventMainThread drops events whose id differs, so answers to
     * other requests are ignored.
     */
    @Nullable private CallId activityMapCallId;

    public static ActivityMapFragment newInstance(LatLng home) {
        final Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_HOME, home);

        final ActivityMapFragment fragment = new ActivityMapFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private LatLng getHome() {
        return getArguments().getParcelable(KEY_HOME);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Syvirel.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_map_fragment, container, false);
        summaryView = (TextView) view.findViewById(R.id.activity_map_summary);
        mapView = (MapView) view.findViewById(R.id.activity_map_map);
        // The MapView gets no saved state, and the camera is set again in onMapReady each time.
        mapView.onCreate(null);
        mapView.getMapAsync(this);

        // When the view is rebuilt after data has loaded, the summary is filled at once, and
        // onStart sends no new request.
        if (activityMap != null) {
            showActivityMap();
        }
        return view;
    }

    @Override
    public void onStart() {
        // Registers for events first, so the answer to the request below cannot be missed.
        super.onStart();
        // A request is sent only while no data is held. After an error activityMap stays null, so
        // the next onStart asks again.
        if (activityMap == null) {
            activityMapCallId = activityMapApi.getActivityMap(getHome());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the fragment lifecycle forwarded; onPause below calls it before super, the
        // reverse of here.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        // Cleared so that a later event draws nothing until a new map is ready.
        map = null;
        super.onDestroyView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Moves without animation to the home position before any marker is added.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(getHome(), HOME_ZOOM_LEVEL));
        drawRides();
    }

    public void onEventMainThread(GetActivityMapEvent event) {
        // equals is called on the event's id, so a null activityMapCallId simply fails to match.
        if (!event.getCallId().equals(activityMapCallId)) {
            return;
        }

        // A null payload without the error flag is also handled as an error, and the summary shows
        // the error text.
        if (event.isError() || event.getData() == null) {
            analytics.trackEvent(OnboardingActivity.ANALYTICS_CATEGORY, "Error Loading Activity Map", "OB Step 5");
            summaryView.setText(R.string.onboarding_activity_error);
            return;
        }

        activityMap = event.getData();
        showActivityMap();
    }

    private void showActivityMap() {
        // Example: 3 rides give count 3, passed twice, once to choose the plural form and once to
        // fill in the number.
        final int count = activityMap.rides.size();
        summaryView.setText(getResources().getQuantityString(R.plurals.onboarding_activity_rides_nearby, count, count));
        drawRides();
    }

    private void drawRides() {
        // Returns early until both the map and the data exist.
        if (map == null || activityMap == null) {
            return;
        }

        for (ActivityMap.ActivityMapRide ride : activityMap.rides) {
            final LatLng position = LocationUtil.getLatLng(ride.start);
            // Rides whose start yields no LatLng get no marker, but they still count in the
            // summary, which uses rides.size().
            if (position != null) {
                map.addMarker(new MarkerOptions().position(position));
            }
        }
    }
}
