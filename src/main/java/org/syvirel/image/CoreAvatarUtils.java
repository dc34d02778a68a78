/*
 * Helpers for avatar images. They give fixed file locations in the app's private files directory,
 * convert between file bytes and a JPEG base64 data URI, and start storing a chosen picture.
 * onPictureChosen hands the work to StoreAvatarTask, which later reports through
 * AvatarChangedListener. setAvatarForUploadToProfile reads a stored file, attaches it to the
 * profile as a data URI and then deletes the onboarding file.
 */
package org.syvirel.image;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import java.io.File;

import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.util.IOUtils;
import org.syvirel.util.Logger;

public class CoreAvatarUtils {
    private static final Logger LOG = Logger.get(CoreAvatarUtils.class);

    public static final String SCHEME_JPEG_BASE64 = "data:image/jpeg;base64,";
    /**
     * Width and height, in pixels, that StoreAvatarTask crops chosen pictures to.
     */
    public static final int AVATAR_SIZE = 1024;
    /**
     * JPEG compression quality on Android's 0 to 100 scale.
     */
    public static final int AVATAR_QUALITY = 90;

    public static final String VEHICLE_AVATAR_FILE = "vehicle_avatar.jpg";
    public static final String ONBOARDING_AVATAR_FILE = "onboarding_avatar.jpg";

    public static File getOnboardingAvatarFile(Context context) {
        return new File(context.getFilesDir(), ONBOARDING_AVATAR_FILE);
    }

    public static File getVehicleAvatarFile(Context context) {
        return new File(context.getFilesDir(), VEHICLE_AVATAR_FILE);
    }

    public static void setAvatarForUploadToProfile(Context context, SyvirelUserProfile
            profile, File userAvatar) {
        // With no profile, nothing is read and the onboarding file stays on disk.
        if (profile != null) {
            byte[] file = convert(userAvatar);
            profile.setAvatarForUpload(getJpegDataUri(file));
            // The onboarding file is deleted even when convert gave null, in which case the
            // profile receives null as its upload avatar.
            removeOnboardingAvatar(context);
        }
    }

    public static void removeOnboardingAvatar(Context context) {
        File file = CoreAvatarUtils.getOnboardingAvatarFile(context);
        boolean deleted = file.delete();
        LOG.d("avatar file deleted: %s", deleted);
    }

    /**
     * convert a avatar-File to a Byte Array
     */
    @Nullable
    public static byte[] convert(@Nullable File avatarFile) {
        return IOUtils.readToBytes(avatarFile);
    }

    /**
     * convert a Byte Array to a avatar Data URI
     * In case of null as input null will be returned
     */
    @Nullable
    public static String getJpegDataUri(@Nullable byte[] byteArray) {
        if (byteArray == null) return null;

        // NO_WRAP keeps the base64 text on one line. For example, the bytes 0x01 0x02 0x03 become
        // AQID, giving data:image/jpeg;base64,AQID.
        String stringData = Base64.encodeToString(byteArray, Base64.NO_WRAP);
        if (stringData != null) stringData = SCHEME_JPEG_BASE64 + stringData;

        return stringData;
    }

    /**
     * convert a avatar Data URI to a Byte Array
     * In case of null as input null will be returned
     */
    @Nullable
    public static byte[] getFromJpegDataUri(@Nullable String avatar) {
        if (avatar == null) return null;
        // Removes the prefix wherever it appears, so input without the prefix is decoded as plain
        // base64.
        return Base64.decode(avatar.replace(SCHEME_JPEG_BASE64, ""), Base64.NO_WRAP);
    }

    public static void onPictureChosen(Activity activity, Uri sourceUri, @NonNull File targetUri,
                                       @Nullable AvatarChangedListener listener) {
        // A null source means the current avatar is being removed. The target file is deleted only
        // when a listener is given.
        if (sourceUri != null) {
            new StoreAvatarTask(activity, sourceUri, targetUri, listener).execute();
        }
        else if (listener != null) {
            // no avatar was set, so we just "finished" the deletion
            boolean deleted = targetUri.delete();
            LOG.d("picture file deleted: %s", deleted);

            listener.onCurrentAvatarDeleteFinished();
        }
    }
}
