/*
 * Drives the mobile phone verification flow and applies its outcome to user profiles.
 * updateMobilePhoneNumberIfNecessary asks an unverified user to verify and starts
 * MobilePhoneVerificationActivity for a result. handleMobilePhoneNumberUpdateFinished reads that
 * result and hands it to one of three perform methods. Each perform method updates the own profile
 * read from shared preferences, then the caller's profile if one was given.
 */
package org.syvirel.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.syvirel.SyvirelCore;
import org.syvirel.app.R;
import org.syvirel.app.profile.verification.MobilePhoneVerificationActivity;
import org.syvirel.base.data.SyvirelDeviceInfo;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.util.Logger;

/**
 * Helper for verifying the user's phone number with their mobile
 * phone.
 */
public class SyvirelPhoneNumberVerificationHelper {

    private static final Logger LOG = Logger.get(SyvirelPhoneNumberVerificationHelper.class);

    @Deprecated
    public static boolean updateMobilePhoneNumberIfNecessary(final Activity activity, final int requestCode) {
        // Checks the own profile from shared preferences.
        return updateMobilePhoneNumberIfNecessary(activity, requestCode, getOwnProfile());
    }

    /**
     * The profile is read again from the core component's shared preferences on each call; it can
     * be null, which the perform methods check.
     */
    private static SyvirelUserProfile getOwnProfile() {
        return SyvirelCore.getComponent().sharedPreferences().getProfile();
    }

    public static boolean updateMobilePhoneNumberIfNecessary(final Activity activity, final int requestCode, final SyvirelUserProfile currentProfile) {
        // Nothing is shown for a missing profile or an already verified number, and false tells
        // the caller that no dialog appeared.
        if (currentProfile == null || currentProfile.isPhoneNumberVerified()) {
            return false;
        }

        // Back presses and outside touches can't dismiss the dialog, so OK is the only way out,
        // and it always starts verification.
        new AlertDialog.Builder(activity)
            .setIcon(null)
            .setTitle(R.string.syvirel_alert_create_offer_but_phone_number_not_verified_title)
            .setMessage(R.string.syvirel_alert_create_offer_but_phone_number_not_verified_text)
            .setCancelable(false)
            .setPositiveButton(R.string.syvirel_btn_ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    updateMobilePhoneNumber(activity, requestCode);
                }

            })
            .show();

        // Returns true right after showing the dialog, before the user has pressed OK.
        return true;
    }

    public static void updateMobilePhoneNumber(Activity activity, int requestCode) {
        // Opens the verification screen with the own profile's current mobile device; the outcome
        // comes back to the activity's onActivityResult under requestCode.
        Intent intent = MobilePhoneVerificationActivity.createIntent(activity, getOwnProfile().getMobileDevice());
        activity.startActivityForResult(intent, requestCode);
    }

    public static void performMobileNumberUpdated(String mobilePhoneNumber, SyvirelDeviceInfo newDeviceInfo, SyvirelUserProfile currentProfile) {
        SyvirelUserProfile ownProfile = getOwnProfile();
        // Without an own profile nothing is updated, not even currentProfile.
        if (ownProfile == null) {
            LOG.w("Own profile is null!");
            return;
        }
        ownProfile.setPhoneNumber(mobilePhoneNumber);
        ownProfile.setPhoneNumberVerified(true);
        ownProfile.setMobileDevice(newDeviceInfo);

        // With no currentProfile, only the own profile changes and notifyOwnProfileChanged is not
        // called.
        if (currentProfile == null) {
            return;
        }
        currentProfile.setPhoneNumber(mobilePhoneNumber);
        currentProfile.setPhoneNumberVerified(true);
        currentProfile.setMobileDevice(newDeviceInfo);
        notifyOwnProfileChanged();
    }

    public static void performMobileNumberUnverified(SyvirelDeviceInfo newDeviceInfo, SyvirelUserProfile currentProfile) {
        SyvirelUserProfile ownProfile = getOwnProfile();
        if (ownProfile == null) {
            LOG.w("Own profile is null!");
            return;
        }
        // An unverified result clears the number but still stores the new device info.
        ownProfile.setPhoneNumber(null);
        ownProfile.setPhoneNumberVerified(false);
        ownProfile.setMobileDevice(newDeviceInfo);

        if (currentProfile == null) {
            return;
        }
        currentProfile.setPhoneNumber(null);
        currentProfile.setPhoneNumberVerified(false);
        currentProfile.setMobileDevice(newDeviceInfo);
        notifyOwnProfileChanged();
    }

    public static void performMobileNumberDeleted(SyvirelUserProfile currentProfile) {
        SyvirelUserProfile ownProfile = getOwnProfile();

        if (ownProfile == null) {
            LOG.w("Own profile is null!");
            return;
        }

        ownProfile.setPhoneNumber(null);
        ownProfile.setPhoneNumberVerified(false);
        // Deletion clears the device as well as the number.
        ownProfile.setMobileDevice(null);

        if (currentProfile == null) {
            return;
        }
        currentProfile.setPhoneNumber(null);
        currentProfile.setPhoneNumberVerified(false);
        currentProfile.setMobileDevice(null);

        notifyOwnProfileChanged();
    }

    private static void notifyOwnProfileChanged() {
        getOwnProfile().getIdent();
    }

    public static void handleMobilePhoneNumberUpdateFinished(int resultCode, Intent data, SyvirelUserProfile currentProfile) {
        // Codes other than the three below, including a cancel, are ignored. data must be non-null
        // for a verified or unverified number.
        switch (resultCode) {
        case MobilePhoneVerificationActivity.RESULT_CODE_VERIFIED:
            // mobile number updated!
            SyvirelDeviceInfo newDeviceInfo = (SyvirelDeviceInfo) data.getSerializableExtra("FINISH_EXTRA_DEVICE_INFO");
            // Reads the device info and the number from the result extras by string key.
            String mobilePhoneNumber = (String) data.getSerializableExtra("FINISH_EXTRA_MOBILE_NUMBER");
            performMobileNumberUpdated(mobilePhoneNumber, newDeviceInfo, currentProfile);
            break;
        case MobilePhoneVerificationActivity.RESULT_CODE_UNVERIFIED:
            // mobile number not verified!
            newDeviceInfo = (SyvirelDeviceInfo) data.getSerializableExtra("FINISH_EXTRA_DEVICE_INFO");
            performMobileNumberUnverified(newDeviceInfo, currentProfile);
            break;
        case MobilePhoneVerificationActivity.RESULT_CODE_DELETED:
            // mobile number deleted!
            performMobileNumberDeleted(currentProfile);
            break;
        default:
            break;
        }
    }
}
