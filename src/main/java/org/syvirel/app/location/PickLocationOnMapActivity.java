/*
 * Lets the user pan a map to a point, reverse-geocodes the camera centre and returns that place as
 * the activity result. onCreate injects dependencies and wires the location client and
 * device-location finder. It then reads the start point from saved state or the launching intent,
 * and adds or finds the map fragment, whose onMapReady centres the camera. Pressing OK starts a
 * geocode subscription that is tracked in the subscribers list. Any live entry in that list counts
 * as loading, which drives the overlay and makes OK and Cancel ignore taps. A non-null result is
 * turned into JSON with Gson and returned under a private key that readResult decodes.
 */
package org.syvirel.app.location;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.base.data.SyvirelLocationWrapper;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.location.RxGeocodeApi;
import org.syvirel.util.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PickLocationOnMapActivity extends SyvirelActivity implements OnMapReadyCallback,
        DeviceLocationFinder.Listener, GoogleApiClient.OnConnectionFailedListener {
    /**
     * KEY_LAT_LNG serves both as the launch extra and as the saved-state key, so a recreated
     * activity reopens at the last camera target rather than the original start point.
     */
    private static final String KEY_TITLE        = "KEY_TITLE";
    private static final String KEY_LAT_LNG      = "KEY_LAT_LNG";
    private static final String KEY_RESULT_LOCATION = "KEY_RESULT_LOCATION";

    private static final int INITIAL_ZOOM_LEVEL = 15;

    private final Logger              log           = Logger.get(getClass());
    /**
     * Geocode subscriptions started by OK. Each one removes itself from this list when it
     * completes or fails. onPause unsubscribes them without removing them, and subscribed() skips
     * unsubscribed entries.
     */
    private final List<Subscriber<?>> subscribers   = new ArrayList<>(1);
    @Inject Gson                       gson;
    @Inject GoogleApiClientWrapper      googleApiClientWrapper;
    @Inject LoadingOverlayHelper        loadingOverlayHelper;
    @Inject RxGeocodeApi                rxGeocodeApi;
    @Inject DeviceLocationFinder        deviceLocationFinder;
    private Button  buttonCancel;
    private Button  buttonOk;
    private View    mapLoadingPlaceHolder;
    /**
     * Stays null until onMapReady. Every reader here checks for null first, because button taps
     * and location results can arrive before the map loads.
     */
    @Nullable
    private GoogleMap googleMap = null;

    /**
     * May be null when the activity is launched through the no-argument createIntent;
     * createCameraUpdate then only sets the zoom.
     */
    private LatLng  initialLatLng;

    /**
     * The title is a string resource id shown above the map. The coordinates travel as a
     * parcelable LatLng under KEY_LAT_LNG.
     */
    public static Intent createIntent(Context context, double latitude, double longitude, @StringRes int title){
        return createIntent(context)
                .putExtra(KEY_LAT_LNG, new LatLng(latitude, longitude))
                .putExtra(KEY_TITLE, title);
    }
    /**
     * Carries no extras, so the map opens with no preset target and the title falls back to
     * R.string.address_generic.
     */
    public static Intent createIntent(Context context){
        return new Intent(context, PickLocationOnMapActivity.class);
    }

    @Override
    public String getAnalyticsPageURL() {
        return "/selectlocation/map";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initLocationComponents, which uses the injected wrapper and finder.
        Syvirel.getComponent().inject(this);

        setContentView(R.layout.pick_location_on_map);

        initLocationComponents();

        // Must run before loadMap, because onMapReady reads initialLatLng to place the camera.
        // initViews must run before initViewBehaviors, which attaches listeners to the buttons it
        // finds.
        parseArguments(getIntent(), savedInstanceState);

        initViews();

        initViewBehaviors();
        loadMap(savedInstanceState);
    }

    private void parseArguments(final Intent intent, final Bundle savedInstanceState){
        // On recreation the saved target wins over the intent, keeping the position the user had
        // panned to.
        initialLatLng = (LatLng) (savedInstanceState == null? intent.getParcelableExtra(KEY_LAT_LNG) : savedInstanceState.getParcelable(KEY_LAT_LNG));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // currentLatLng falls back to initialLatLng while the map is not ready, so recreating the
        // activity before the map loads still keeps the start point.
        outState.putParcelable(KEY_LAT_LNG, currentLatLng());
        super.onSaveInstanceState(outState);
    }

    private LatLng currentLatLng(){
        if(googleMap != null){
            final CameraPosition position = googleMap.getCameraPosition();
            if(position != null){
                return position.target;
            }
        }

        return initialLatLng;
    }

    private void loadMap(final Bundle savedInstanceState) {
        MapFragment mapFragment = null;

        // On first creation a new fragment is added. On recreation the fragment manager has
        // already restored the old one, and adding another would put a second map in the
        // container.
        if(savedInstanceState == null){
            mapFragment = createMapFragment();
        }else{
            mapFragment = findMapFragment();
        }

        // In both cases onMapReady on this activity receives the map.
        mapFragment.getMapAsync(this);
    }

    @NonNull
    private MapFragment createMapFragment() {
        MapFragment mapFragment;
        mapFragment = MapFragment.newInstance();
        final FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction.add(R.id.map_container, mapFragment);
        transaction.commit();
        return mapFragment;
    }

    private MapFragment findMapFragment() {
        return (MapFragment) getFragmentManager().findFragmentById(R.id.map_container);
    }

    @Override
    protected void onPause() {
        // Cancelling pending lookups means no result can finish the activity while it is paused.
        // Unsubscribing alone does not refresh the overlay; onResume does that.
        for(Subscriber<?> subscriber : subscribers){
            subscriber.unsubscribe();
        }

        deviceLocationFinder.stop();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears the overlay left showing by lookups that onPause cancelled, since subscribed() no
        // longer counts them.
        refreshProgressBar();
    }

    private void initLocationComponents(){
        // The wrapper builds the client on demand through this provider. enableAutoManage ties the
        // client's connection to this activity's lifecycle and reports unresolved failures to
        // onConnectionFailed.
        googleApiClientWrapper.init(new Provider<GoogleApiClient>() {
            @Override
            public GoogleApiClient get() {
                return new GoogleApiClient.Builder(PickLocationOnMapActivity.this)
                        .addApi(LocationServices.API)
                        .enableAutoManage(PickLocationOnMapActivity.this,
                                PickLocationOnMapActivity.this)
                        .build();

            }
        });

        deviceLocationFinder.setActivity(this, googleApiClientWrapper);
    }
    private void initViews() {
        loadingOverlayHelper.setView(findViewById(R.id.loading_progressbar));
        mapLoadingPlaceHolder   = findViewById(R.id.map_loading_place_holder);
        buttonCancel            = (Button) findViewById(R.id.button_cancel);
        buttonOk                = (Button) findViewById(R.id.button_ok);

        final TextView mapTitle = (TextView) findViewById(R.id.pick_location_map_title);
        if(mapTitle != null){
            mapTitle.setText(getTitleArg());
        }
    }

    @StringRes
    private int getTitleArg() {
        // Falls back to the generic address title when the intent has no KEY_TITLE extra.
        return getIntent().getIntExtra(KEY_TITLE, R.string.address_generic);
    }

    private void initViewBehaviors() {
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a lookup is pending. With a null result no result is set, so the
                // caller receives the platform default of RESULT_CANCELED.
                if(!isLoading()) {
                    finishWithResult(null);
                }
            }});

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonOkClick();
            }});

        final View currentLocationButton = findViewById(R.id.current_location);
        if(currentLocationButton != null){
            currentLocationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deviceLocationFinder.requestDeviceLocation();
                }});
        }
    }

    private void onButtonOkClick() {
        // Taps before the map exists or during a lookup do nothing, so taps can start at most one
        // geocode at a time.
        if(googleMap == null || isLoading()){
            return;
        }

        FinishOnGeocodeSubscriber subscriber = new FinishOnGeocodeSubscriber();
        // Added before subscribing, so the refreshProgressBar call below already sees it and shows
        // the overlay.
        subscribers.add(subscriber);

        // Geocodes the current camera centre on the IO scheduler. Callbacks arrive on the main
        // thread, where the subscriber touches views and finishes the activity.
        rxGeocodeApi.getOwn(googleMap.getCameraPosition().target)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        refreshProgressBar();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mapLoadingPlaceHolder.setVisibility(View.GONE);
        this.googleMap = googleMap;

        // moveCamera rather than animateCamera, so the map opens at the start point without a
        // visible fly-in.
        googleMap.moveCamera(createCameraUpdate());

        refreshProgressBar();
    }

    private CameraUpdate createCameraUpdate(){
        // For example, a start point of (52.5, 13.4) centres the map there at zoom 15, while a
        // null start point changes only the zoom and keeps the map's default target.
        if(initialLatLng != null){
            return CameraUpdateFactory.newLatLngZoom(initialLatLng, INITIAL_ZOOM_LEVEL);
        }else{
            return CameraUpdateFactory.zoomTo(INITIAL_ZOOM_LEVEL);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Any result other than RESULT_OK is dropped before the request code is checked, so
        // onSettingsDialogHandled only ever receives RESULT_OK.
        switch (resultCode){
            case RESULT_OK:
                break;

            default: return;
        }

        switch (requestCode){
            // location settings dialog
            case DeviceLocationFinder.REQUEST_CODE_LOCATION_SETTINGS:
                deviceLocationFinder.onSettingsDialogHandled(resultCode);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // The permissions and grant results are not forwarded; the finder is only told that its
        // own permission request has finished.
        switch (requestCode){
            // location permission request
            case DeviceLocationFinder.REQUEST_CODE_LOCATION_PERMISSION:
                deviceLocationFinder.onPermissionCheckFinished();
                break;
        }
    }

    @Override
    public void onDeviceLocationRequestResult(@NonNull final Location location) {
        if(googleMap != null){
            // Only the camera moves. Because OK geocodes the camera target, pressing OK afterwards
            // picks the device location.
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    private void finishWithResult(@Nullable final SyvirelWaypoint result){
        // The result is stored as a JSON string of the wrapped waypoint rather than as a
        // parcelable; readResult reverses this.
        if(result != null) {
            setResult(RESULT_OK, new Intent()
                    .putExtra(KEY_RESULT_LOCATION, gson.toJson(SyvirelLocationWrapper.wrap(result))));
        }

        finish();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        log.w("google connection failed: %s", connectionResult);
    }

    /**
     * Must be given a Gson able to read what finishWithResult wrote. If the extra is absent,
     * getStringExtra gives null and Gson returns null for null input.
     */
    public static SyvirelLocationWrapper readResult(final Gson gson, final Intent data){
        return gson.fromJson(data.getStringExtra(KEY_RESULT_LOCATION), SyvirelLocationWrapper.class);
    }

    private void refreshProgressBar() {
        loadingOverlayHelper.setLoading(isLoading());
    }

    /**
     * Loading means at least one tracked subscriber is still subscribed; an empty list means not
     * loading.
     */
    private boolean isLoading(){
        return subscribed();
    }

    private boolean subscribed() {
        for(Subscriber<?> subscriber : subscribers){
            if(!subscriber.isUnsubscribed()){
                return true;
            }
        }

        return false;
    }

    /**
     * A single-use subscriber for one OK press. Every path through it either finishes the activity
     * or removes itself from the list and refreshes the overlay.
     */
    private class FinishOnGeocodeSubscriber extends Subscriber<SyvirelWaypoint>{
        @Override
        public void onCompleted() {
            cleanup();
        }

        @Override
        public void onError(Throwable e) {
            cleanup();

            log.e(e, "unable to reverse geocode the location");
        }

        /**
         * Unsubscribes and removes itself so it no longer counts as loading, then refreshes the
         * overlay to match.
         */
        protected void cleanup(){
            unsubscribe();
            subscribers.remove(this);

            refreshProgressBar();
        }

        @Override
        public void onNext(SyvirelWaypoint result) {
            // A null address keeps the screen open so the user can pick another point. The
            // subscriber remains tracked until onCompleted runs cleanup.
            if(result == null){
                Snackbar.make(buttonOk, "Unable to get the address for the chosen location", Snackbar.LENGTH_LONG).show();
            }else{
                finishWithResult(result);
            }
        }};
}
