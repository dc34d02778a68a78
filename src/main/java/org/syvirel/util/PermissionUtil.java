/*
 * Checks and requests the runtime permissions for two features, location and avatar capture,
 * against the injected application Context. The has* methods read the current grant state, and the
 * request* methods hand a permission set to the given Activity, whose result callback gets back
 * the same requestCode. Only the location request also records in preferences that it was asked at
 * least once.
 */
package org.syvirel.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import javax.inject.Inject;

import org.syvirel.preferences.SyvirelSharedPreferences;

public class PermissionUtil {

	private static final String[] PERMISSIONS_LOCATION = { android.Manifest.permission.ACCESS_FINE_LOCATION };
	private static final String[] PERMISSIONS_AVATAR = { android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA };

	/**
	 * Set by field injection after the empty constructor runs, so both stay null until then.
	 */
	@Inject Context context;
	@Inject SyvirelSharedPreferences preferences;

	@Inject public PermissionUtil() {}

	public boolean hasLocationPermission() {
		return ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	public void requestLocationPermission(Activity activity, int requestCode) {
		// This runs before the request is dispatched, so the flag is set even if the dialog is
		// dismissed unanswered.
		preferences.setLocationPermissionRequestedOnce(true);
		ActivityCompat.requestPermissions(activity, PERMISSIONS_LOCATION, requestCode);
	}

	public boolean hasAvatarPermissions() {
		// Returns true only when both permissions are granted, because capturing an avatar needs
		// the camera and storage together.
		return ((ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
				&& (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED));
	}

	public void requestAvatarPermissions(Activity activity, int requestCode) {
		ActivityCompat.requestPermissions(activity, PERMISSIONS_AVATAR, requestCode);
	}
}
