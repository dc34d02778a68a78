/*
 * Offers camera, gallery and delete, and returns the picked image or a delete request as its
 * activity result. It reads the deletable flag from createIntent, leaves camera and gallery
 * launching to the injected SelectImageUtil, and finishes as soon as the launched app returns,
 * after SelectImageUtil has set the result. The camera path first passes the avatar permission
 * check, requesting it with its own request code and launching the camera once the answer arrives.
 */
package org.syvirel.app.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import javax.inject.Inject;

import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.util.PermissionUtil;

public class SelectImageActivity extends AppCompatActivity {

    /**
     * Used only to match the answer in onRequestPermissionsResult.
     */
    private static final int AVATAR_PERMISSIONS_REQUEST_CODE = 10;

    private static final String KEY_DELETABLE = "deletable";

    @Inject
    SelectImageUtil selectImageUtil;

    @Inject
    PermissionUtil permissionUtil;

    private View camera;

    private View gallery;

    private View delete;

    private View rootLayout;

    private boolean deletable;

    public static Intent createIntent (final Context context, boolean deletable) {
        Intent intent = new Intent(context, SelectImageActivity.class);
        intent.putExtra(KEY_DELETABLE, deletable);
        return intent;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_image);

        // Injection must come before restoreState, since selectImageUtil is null until then.
        Syvirel.getComponent().inject(this);
        // Recovers the pending camera file when the activity was recreated while the camera app
        // was open; the bundle is null on first start.
        selectImageUtil.restoreState(savedInstanceState);

        camera = findViewById(R.id.pick_camera_image);
        gallery = findViewById(R.id.pick_gallery_image);
        delete = findViewById(R.id.image_delete);
        rootLayout = findViewById(R.id.root_layout);

        deletable = getIntent().getBooleanExtra(KEY_DELETABLE, false);
    }

    @Override
    protected void onResume () {
        super.onResume();

        // Visibility is recomputed on each resume, so apps installed or removed meanwhile are
        // reflected.
        camera.setVisibility(selectImageUtil.hasCamera() ? View.VISIBLE : View.GONE);
        gallery.setVisibility(selectImageUtil.hasGallery() ? View.VISIBLE : View.GONE);
        delete.setVisibility(deletable ? View.VISIBLE : View.GONE);
    }

    /**
     * onClick Callback from layout
     */
    public void onClickCamera(View view) {

        if (permissionUtil.hasAvatarPermissions()) {
            selectImageUtil.launchCamera(this);
        } else {
            permissionUtil.requestAvatarPermissions(this, AVATAR_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * onClick Callback from layout
     */
    public void onClickGallery(View view) {
        selectImageUtil.launchGallery(this);
    }

    /**
     * onClick Callback from layout
     */
    public void onClickDelete(View view) {
        // The empty Intent has no data URI, unlike camera and gallery results, which carry the
        // image's URI.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * onClick Callback from layout
     */
    public void onClickBackground(View view) {
        // Finishing without setResult leaves the default RESULT_CANCELED.
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        selectImageUtil.saveState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result, cancellation included, closes this screen; handleActivityResult
        // sets the result before finish sends it back.
        selectImageUtil.handleActivityResult(this, requestCode, resultCode, data);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == AVATAR_PERMISSIONS_REQUEST_CODE) {
            // Rechecks through permissionUtil rather than reading grantResults.
            if (permissionUtil.hasAvatarPermissions()) {
                selectImageUtil.launchCamera(this);
            } else {
                Snackbar.make(rootLayout, R.string.syvirel_no_storage_permission,
                        Snackbar.LENGTH_LONG)

                        .setAction(R.string.syvirel_no_storage_permission_retry,
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick (View v) {
                                        // The retry action asks again with the same code, so its
                                        // answer comes back to this method.
                                        permissionUtil.requestAvatarPermissions(SelectImageActivity.this,
                                                AVATAR_PERMISSIONS_REQUEST_CODE);
                                    }
                                })

                        .show();
            }
        }
    }
}
