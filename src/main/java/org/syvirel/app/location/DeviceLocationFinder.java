package org.syvirel.app.location;

import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import javax.inject.Inject;

import org.syvirel.util.Logger;
import org.syvirel.util.PermissionUtil;
import org.syvirel.util.time.Duration;

/**
 * Obtains the current location from the device. The following case differentiations apply: </br>
 * lacking location permission and incompatible location settings obtaining location permission is
 * requested asynchronously, then the location settings are checked and possibly a location settings
 * request is prompted both permission request and location settings check happen asynchronously.
 * </br> when location permission is available, but incompatible location settings or the last
 * location from the device too old, a new location request is sent both requests happen
 * asynchronously. </br> when location permission and compatible location settings are given as well
 * as a sufficient last the last location is returned synchronous.
 */
public class DeviceLocationFinder {

  /**
   * Request codes the activity uses to route permission and settings results back here. Keep them
   * distinct from its other request codes.
   */
  public static final int REQUEST_CODE_LOCATION_PERMISSION = 60;
  public static final int REQUEST_CODE_LOCATION_SETTINGS = 61;

  private final Logger log = Logger.get(getClass());

  @Inject PermissionUtil permissionUtil;

  private FragmentActivity activity;

  private GoogleApiClientWrapper googleApiClientWrapper;
  /**
   * One callback for the finder's lifetime, so stop() unregisters the same object that was
   * registered.
   */
  private final MyLocationCallback locationCallback = new MyLocationCallback();

  @Inject
  DeviceLocationFinder() {
    // do nothing
  }

  /**
   * The activity must implement the interface
   * {@link org.syvirel.app.location.DeviceLocationFinder.Listener}.
   */
  public void setActivity(@NonNull FragmentActivity activity,
      GoogleApiClientWrapper googleApiClientWrapper) {
    // Checked up front because reportResult casts the activity to Listener. Call this before any
    // request, since every request path uses the activity and the client.
    if (!(activity instanceof Listener)) {
      throw new IllegalArgumentException("activity must implement listener");
    }

    this.activity = activity;
    this.googleApiClientWrapper = googleApiClientWrapper;
  }

  public interface Listener {
    void onDeviceLocationRequestResult(@NonNull Location location);
  }

  /**
   * Must be called if {@link #requestDeviceLocation()} was called before and afterwards the user
   * interacted with a dialog linked to the activity passed in
   * {@link #setActivity(FragmentActivity, GoogleApiClientWrapper)}.
   */
  public void onSettingsDialogHandled(int requestCode) {
    if (requestCode == Activity.RESULT_OK) {
      doRequestDeviceLocation(true);
    }
  }

  /**
   * Must be called in
   * {@link android.app.Activity#onRequestPermissionsResult(int, String[], int[])} of the activity
   * passed in {@link #setActivity(FragmentActivity, GoogleApiClientWrapper)}.
   */
  public void onPermissionCheckFinished() {
    // Passes false so a denied permission ends the flow instead of prompting again in a loop.
    doRequestDeviceLocation(false);
  }

  public void requestDeviceLocation() {
    // Order of steps: permission, then settings check, then the last known location or a fresh
    // one.
    doRequestDeviceLocation(true);
  }

  private void doRequestDeviceLocation(boolean requestLocationPermission) {
    if (permissionUtil.hasLocationPermission()) {
      requestEnableLocationSettings();
    } else {
      if (requestLocationPermission) {
        permissionUtil.requestLocationPermission(activity, REQUEST_CODE_LOCATION_PERMISSION);
      }
    }
  }

  /**
   * Reached only with permission granted and location settings accepted.
   */
  private void afterLocationSettingsEnabled() {
    Location lastLocation = retrieveLastLocation();
    if (isLocationSufficient(lastLocation)) {
      reportResult(lastLocation); // sync
    } else {
      requestNewLocation(); // results come async back to MyLocationCallback
    }
  }

  public void stop() {
    // Unregistering needs a connected client. The reference is cleared either way, so late results
    // are dropped and the callback does not keep the finder alive.
    if (googleApiClientWrapper.isConnected()) {
      LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClientWrapper.get(),
          locationCallback);
    }
    locationCallback.deviceLocationFinder = null;
  }

  @SuppressWarnings({ "ResourceType", "MissingPermission" }) // permission checked
  @Nullable
  private Location retrieveLastLocation() {
    if (permissionUtil.hasLocationPermission()) {
      return LocationServices.FusedLocationApi.getLastLocation(googleApiClientWrapper.get());
    }
    // since we hid the permission check inside #permissionUtil we lose lint checking the permission.
    return null;
  }

  private void reportResult(@NonNull Location location) {
    ((Listener) activity).onDeviceLocationRequestResult(location);
  }

  private void requestNewLocation() {
    // Set before registering so the first result can be reported; stop() clears it again.
    locationCallback.deviceLocationFinder = this;
    if (permissionUtil.hasLocationPermission()) {
      try {
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClientWrapper.get(),
            createLocationRequest(), locationCallback, null);
      } catch (IllegalStateException e) {
        log.w(e, "error when trying to request location updates");
      }
    }
  }

  private void requestEnableLocationSettings() {
    LocationServices.SettingsApi
        .checkLocationSettings(googleApiClientWrapper.get(), createLocationSettingsRequest())
        .setResultCallback(enableLocationInSettingsCallback);
  }

  private final ResultCallback<LocationSettingsResult> enableLocationInSettingsCallback =
      new ResultCallback<LocationSettingsResult>() {
        @Override
        public void onResult(@NonNull LocationSettingsResult result) {
          final Status status = result.getStatus();
          // Any other status code ends the flow with no result and no log.
          switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
              afterLocationSettingsEnabled();
              break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
              showLocationSettingsPromptDialog(status);
              break;
          }
        }
      };

  private void showLocationSettingsPromptDialog(Status status) {
    try {
      // resolutionRequired shows a dialog asking to enable location permission
      // needs to be handled in activity #onActivityResult
      status.startResolutionForResult(activity, REQUEST_CODE_LOCATION_SETTINGS);
    } catch (IntentSender.SendIntentException e) {
      log.w(e, "Error when trying to show location settings prompt dialog");
    }
  }

  @NonNull
  private static LocationRequest createLocationRequest() {
    LocationRequest request = new LocationRequest();
    // Updates come about every 1 s and never more often than every 500 ms. After 7 s the request
    // expires, so a device without a fix reports nothing.
    request.setInterval(Duration.seconds(1)); // The rate at which you prefer to get location info
    request.setFastestInterval(Duration.milliseconds(500)); // Rate at which the apps can handle
                                                            // location info
    request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    request.setExpirationDuration(Duration.seconds(7)); // After this period the location update
                                                        // task is dropped even if no location
                                                        // result
    return request;
  }

  @NonNull
  private static LocationSettingsRequest createLocationSettingsRequest() {
    // Uses the same interval and priority as createLocationRequest, so the settings check matches
    // the request actually made.
    return new LocationSettingsRequest.Builder().addLocationRequest(
        new LocationRequest().setInterval(Duration.seconds(1))
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)).build();
  }

  private static boolean isLocationSufficient(@Nullable Location location) {
    // Accepts fixes less than 3 minutes from now in either direction. A fix 150 s old passes; one
    // 200 s old does not.
    return location != null && getTimeDifferenceFromNow(location.getTime()) < Duration
        .minutes(3);
  }

  private static long getTimeDifferenceFromNow(long compareTime) {
    return getTimeDifference(compareTime, System.currentTimeMillis());
  }

  private static long getTimeDifference(long compareTime, long toTime) {
    return Math.abs(toTime - compareTime);
  }

  /**
   * Static so it holds no implicit reference to the finder. The explicit field is null except
   * while a request is active.
   */
  private static class MyLocationCallback extends LocationCallback {
    @Nullable
    DeviceLocationFinder deviceLocationFinder;

    @Override
    public void onLocationResult(final LocationResult locationResult) {
      if (locationResult != null) {
        Location lastLocation = locationResult.getLastLocation();
        // Insufficient results are ignored, and updates continue until one passes or the request
        // expires. Updates stop after the first reported result.
        if (isLocationSufficient(lastLocation) && deviceLocationFinder != null) {
          deviceLocationFinder.reportResult(lastLocation);
          deviceLocationFinder.stop();
        }
      }
    }
  }
}
