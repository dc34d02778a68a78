/*
 * Drives image selection: showChoosePicture opens SelectImageActivity with REQUEST_SELECT_IMAGE,
 * which calls launchCamera or launchGallery and passes the outcome to handleActivityResult. The
 * camera path writes into a new file in the app's external pictures folder, shared with the camera
 * app through a FileProvider URI, and reports it back as a file URI; the gallery path forwards the
 * picker's intent unchanged. Availability checks go through the injected context's PackageManager.
 */
package org.syvirel.app.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.syvirel.app.R;
import org.syvirel.util.Logger;

/**
 * Starts the camera or gallery and turns their results into the calling activity's result.
 * currentPictureFile is kept between launchCamera and handleActivityResult, so the same instance
 * must handle both; saveState and restoreState carry it over to a recreated activity's instance.
 */
public class SelectImageUtil {

    private static final Logger LOG = Logger.get(SelectImageUtil.class);

    /**
     * Request code used for {@link Activity#startActivityForResult} of the image selection screen
     */
    public static final int REQUEST_SELECT_IMAGE = 30;

    /**
     * Inner request codes used only between SelectImageActivity and the camera or picker; callers
     * see only REQUEST_SELECT_IMAGE.
     */
    private static final int REQUEST_TAKE_PICTURE = 1;

    private static final int REQUEST_CHOOSE_PICTURE = 2;

    private static final String KEY_PICTURE_FILE = "pictureFile";
    
    @Inject
    Context context;

    /**
     * Set by createImageFile and read by the result handlers; null before any capture and after a
     * failed file creation.
     */
    private File currentPictureFile;
    

    /**
     * Show the image selection screen
     */
    public static void showChoosePicture (Activity activity, boolean deletable) {
        Intent intent = SelectImageActivity.createIntent(activity, deletable);
        activity.startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }
    
    /*
     * Show the image selection screen
     */
    public static void showChoosePicture (Fragment fragment, boolean deletable) {
        Intent intent = SelectImageActivity.createIntent(fragment.getContext(), deletable);
        fragment.startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }

    @Inject
    public SelectImageUtil() {
        // dagger
    }

    public Intent getCameraIntent () {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }
    
    public boolean hasCamera () {
        // resolveActivity returns null when no installed app handles image capture.
        return getCameraIntent().resolveActivity(context.getPackageManager()) != null;
    }

    public Intent getGalleryIntent () {
        return Intent.createChooser(getPickImageIntent(), context.getString(R.string.select_picture));
    }
    
    public boolean hasGallery () {
        // The chooser itself always resolves, so check the wrapped intent instead.
        return getPickImageIntent().resolveActivity(context.getPackageManager()) != null;
    }

    private static Intent getPickImageIntent () {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    public void launchCamera(Activity launcher) {
        try {
            Intent takePictureIntent = getCameraIntent();
            
            // Create the File where the photo should go
            File photoFile = createImageFile();

            // Continue only if the File was successfully created
            Uri photoUri = FileProvider.getUriForFile(launcher, "org.syvirel.app.fileprovider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The camera app writes through the content URI, so it needs write access granted
            // explicitly.
            grantUriPermissions(photoUri, takePictureIntent);
            launcher.startActivityForResult(takePictureIntent, REQUEST_TAKE_PICTURE);
            
        } catch (IOException e) { 
            LOG.w(e, "error launching the camera / creating the image file");
            // Finishing the launcher closes the selection screen with no result set.
            launcher.finish();
        }
        
    }

    private void grantUriPermissions (Uri photoUri, Intent takePictureIntent) {
        // Grants read and write to every package that can handle the capture intent, since which
        // one the user picks is not known in advance.
        List<ResolveInfo> resInfoList = context.getPackageManager()
                .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    public void launchGallery (Activity launcher) {
        launcher.startActivityForResult(getGalleryIntent(), REQUEST_CHOOSE_PICTURE);
    }

    private File createImageFile () throws IOException {
        // Locale.US keeps the digits ASCII whatever the device language.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "syvirel_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        if (storageDir != null && storageDir.isDirectory()) {
            // createTempFile inserts a unique part between prefix and suffix, so two captures in
            // the same second get different files.
            currentPictureFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        } else {
            // Clearing the field keeps a path from an earlier capture away from the result
            // handlers.
            currentPictureFile = null;
            throw new IOException("unable to create image file");
        }

        return currentPictureFile;
    }

    /**
     * Keeps the capture's target file while the activity is recreated behind the camera app.
     */
    public void saveState (Bundle outState) {
        if (currentPictureFile != null) {
            outState.putString(KEY_PICTURE_FILE, currentPictureFile.getPath());
        }
    }

    public void restoreState (@Nullable Bundle savedInstanceState) {
        // A null bundle, or one without the key, leaves currentPictureFile untouched.
        final String picturePath = savedInstanceState == null ? null : savedInstanceState.getString(KEY_PICTURE_FILE);
        if (picturePath != null) {
            currentPictureFile = new File(picturePath);
        }
    }

    /**
     * Handle the result of the called activities {@link Activity#onActivityResult}
     */
    public void handleActivityResult (Activity currentActivity, int requestCode, int resultCode,
                                      Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            LOG.d("cancelled");
            // A cancelled capture would leave the empty file made by createImageFile behind, so it
            // is removed; gallery cancels need no cleanup.
            if (requestCode == REQUEST_TAKE_PICTURE && currentPictureFile != null) {
                currentPictureFile.delete();
            }
        }
            
        else {
            switch (requestCode) {
                case REQUEST_TAKE_PICTURE:
                    handleCameraResult(currentActivity);
                    break;
                case REQUEST_CHOOSE_PICTURE:
                    handleGalleryResult(currentActivity, data);
                    break;
                default:
                    LOG.w("unknown request code %s", requestCode);
            }
        }
    }

    private void handleCameraResult (Activity currentActivity) {
        // check if the camera result exists, then set the activity result accordingly
        
        if (currentPictureFile != null && currentPictureFile.isFile()) {
            LOG.d("camera picture stored in: %s", currentPictureFile);
            // The result is a file URI built from the path, not the FileProvider URI given to the
            // camera.
            Intent resultIntent = new Intent().setData(Uri.fromFile(currentPictureFile));
            currentActivity.setResult(Activity.RESULT_OK, resultIntent);
            addPictureToGallery();
        } else {
            LOG.d("invalid camera picture: %s", currentPictureFile);
            currentActivity.setResult(Activity.RESULT_CANCELED);
        }
    }

    private void handleGalleryResult (Activity activity, Intent activityResultData) {
        LOG.d("got result: data = %s, uri = %s", activityResultData, activityResultData.getData());
        // The picker's intent is passed on as it is, so its data URI reaches the original caller.
        activity.setResult(Activity.RESULT_OK, activityResultData);
    }

    private void addPictureToGallery () {
        // Add the picture to the gallery
        File pictureFile = currentPictureFile;
        // The media scanner broadcast makes the saved photo visible to other apps that list media.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        if (pictureFile != null && pictureFile.isFile()) {
            Uri pictureUri = Uri.fromFile(pictureFile);
            mediaScanIntent.setData(pictureUri);
            context.sendBroadcast(mediaScanIntent);
        }
    }
}
