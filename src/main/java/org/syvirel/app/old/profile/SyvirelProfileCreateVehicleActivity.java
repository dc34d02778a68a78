/*
 * Runs the screen for creating or editing one vehicle; an intent extra holding a vehicle id
 * switches it to edit mode, where the vehicle is fetched first. Text watchers copy each field into
 * the shared `vehicle` object and revalidate, so `vehicle` is the form's state that save uploads
 * and that instance state saves. Fetch, save and delete go through `VehicleApi` and come back as
 * EventBus events, matched by the stored `CallId` of the latest request. A picked avatar lives in
 * a local file that is shown with Glide and attached as a JPEG data URI on save.
 */
package org.syvirel.app.old.profile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;

import javax.inject.Inject;

import org.syvirel.api.core.CallId;
import org.syvirel.api.vehicle.VehicleApi;
import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.image.SelectImageUtil;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.app.util.view.EditTextWithErrorWrapper;
import org.syvirel.base.data.SyvirelVehicle;
import org.syvirel.image.AvatarChangedListener;
import org.syvirel.image.CoreAvatarUtils;
import org.syvirel.util.CircleTransform;
import org.syvirel.util.SimpleTextWatcher;
import org.syvirel.util.ViewUtil;

public class SyvirelProfileCreateVehicleActivity extends SyvirelActivity implements AvatarChangedListener {

    /**
     * Intent extra key; a missing or null value means create mode (see isEdit).
     */
    private static final String EXTRA_VEHICLE_ID = "vehicleId";
    /**
     * Bundle key for the Gson-serialized form state.
     */
    private static final String KEY_SAVED_VEHICLE = "savedVehicle";

    /**
     * Starts empty and is replaced by a restored or fetched vehicle; every field watcher writes
     * into it.
     */
    @NonNull
    private SyvirelVehicle vehicle = createEmptyVehicle();
    @Nullable
    private String vehicleId;

    @Inject EventBus eventBus;
    @Inject VehicleApi vehicleApi;
    @Inject LoadingOverlayHelper loadingOverlayHelper;
    @Inject Gson gson;

    /**
     * Set once by setVehicleAndLoadingState; while false in edit mode, onResume requests the
     * vehicle again.
     */
    private boolean vehicleLoadedComplete = false;
    private ViewGroup rootLayout;
    private ImageView avatarImageView;

    private Button saveVehicleButton;
    private View deleteVehicleButton;

    private CheckBox checkboxViewDefault;
    private EditTextWithErrorWrapper editTextModel;
    private EditTextWithErrorWrapper editTextColor;
    private EditTextWithErrorWrapper editTextPlate;
    private EditTextWithErrorWrapper editTextManufacturer;

    private static SyvirelVehicle createEmptyVehicle() {
        return new SyvirelVehicle();
    }

    /**
     * Local file holding a newly picked avatar; its existence (isFile) means a new picture is
     * pending upload.
     */
    private File vehicleAvatar;

    /**
     * Pass a null id to open the screen in create mode.
     */
    public static void startNewActivity(Context context, String vehicleId) {
        context.startActivity(getNewIntent(context, vehicleId));
    }

    public static Intent getNewIntent(Context context, String vehicleId) {
        Intent intent = new Intent(context, SyvirelProfileCreateVehicleActivity.class);
        intent.putExtra(EXTRA_VEHICLE_ID, vehicleId);
        return intent;
    }

    // --------------------------------------------
    // Life cycle
    // --------------------------------------------
    @Override
    public void onResume() {
        super.onResume();
        // Server responses are delivered while registered, from creation until destruction. A load
        // that has not completed is requested again here.
        if (!vehicleLoadedComplete && isEdit()) {
            getOwnVehicle();
        }
        // setText fires the field watchers, which write the same values back into `vehicle` and
        // revalidate.
        refreshView();
    }

    @Override
    protected void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // In edit mode the empty placeholder is not saved before loading completes; restoring it
        // would mark loading complete and the fetch would never run.
        if (vehicleLoadedComplete || !isEdit()) {
            outState.putString(KEY_SAVED_VEHICLE, SyvirelVehicle.ItemParser.serialize(gson, vehicle));
        }
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        String savedVehicle = savedInstanceState.getString(KEY_SAVED_VEHICLE);
        // A missing or unparsable string gives null, and the current vehicle is then kept.
        SyvirelVehicle deserializedVehicle = SyvirelVehicle.ItemParser.deserialize(gson, savedVehicle);

        if (deserializedVehicle != null) {
            // Marks loading complete, so the onResume that follows a restore does not fetch and
            // overwrite the restored edits.
            setVehicleAndLoadingState(deserializedVehicle);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_profile_create_vehicle);
        Syvirel.getComponent().inject(this);
        // Registered before any request is sent, so a response cannot arrive unheard; onDestroy
        // unregisters.
        eventBus.register(this);
        vehicleAvatar = CoreAvatarUtils.getVehicleAvatarFile(this);

        if (savedInstanceState == null) {
            // Only on a fresh start is a leftover avatar file deleted; on recreation it is kept so
            // a pending picture survives.
            cleanAvatarTempFile();
        }

        ActivityUtil.setToolbar(this);

        readArguments();
        findViews();
        setListeners();
        setTitle();
        // The overlay view must be set before any showLoading call.
        loadingOverlayHelper.setView(findViewById(R.id.loading_progressbar));

        // Create mode has nothing to load, so controls are enabled at once; in edit mode
        // onResume's fetch turns loading on.
        if (!isEdit()) {
            showLoading(false);
        }
    }

    // --------------------------------------------
    // Initialisation
    // --------------------------------------------
    private void readArguments() {
        vehicleId = getIntent().getStringExtra(EXTRA_VEHICLE_ID);
    }

    private void findViews() {
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        avatarImageView = (ImageView) findViewById(R.id.profile_create_vehicle_avatar_image);

        saveVehicleButton = (Button) findViewById(R.id.profile_create_vehicle_button_save);
        deleteVehicleButton = findViewById(R.id.profile_create_vehicle_button_delete);

        checkboxViewDefault = (CheckBox) findViewById(R.id.vehicle_default);

        EditText modelEditText = (EditText) findViewById(R.id.vehicle_model);
        EditText colorEditText = (EditText) findViewById(R.id.vehicle_color);
        EditText plateEditText = (EditText) findViewById(R.id.vehicle_plate);
        EditText manufacturerEditText = (EditText) findViewById(R.id.vehicle_manufacturer);

        editTextModel = new EditTextWithErrorWrapper((TextInputLayout) findViewById(R.id.layout_vehicle_model), modelEditText);
        editTextColor = new EditTextWithErrorWrapper((TextInputLayout) findViewById(R.id.layout_vehicle_color), colorEditText);
        editTextPlate = new EditTextWithErrorWrapper((TextInputLayout) findViewById(R.id.layout_vehicle_plate), plateEditText);
        editTextManufacturer = new EditTextWithErrorWrapper((TextInputLayout) findViewById(R.id.layout_vehicle_manufacturer), manufacturerEditText);
    }

    private void setListeners() {
        saveVehicleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrUpdateVehicle();
            }
        });

        deleteVehicleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteVehicleQuestion();
            }
        });

        // Each of the four text watchers stores its field in `vehicle`, then rechecks all fields
        // and the save button.
        editTextManufacturer.get().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                vehicle.setManufacturer(s.toString());
                validateFieldsAndSaveButton();
            }
        });

        editTextModel.get().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                vehicle.setModel(s.toString());
                validateFieldsAndSaveButton();
            }
        });

        editTextColor.get().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                vehicle.setColor(s.toString());
                validateFieldsAndSaveButton();
            }
        });

        editTextPlate.get().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                vehicle.setLicensePlate(s.toString());
                validateFieldsAndSaveButton();
            }
        });

        checkboxViewDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox is not validated, so it does not touch the save button.
                vehicle.setDefaultVehicle(isChecked);
            }
        });

        avatarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
    }

    // --------------------------------------------
    // Ui
    // --------------------------------------------
    private void setTitle() {
        setTitle(isEdit()
                ? R.string.syvirel_profile_create_vehicle_edit_title
                : R.string.syvirel_profile_create_vehicle_create_title);
    }

    private boolean isEdit() {
        return vehicleId != null;
    }

    /**
     * While loading, every control is disabled; on hide, save comes back only if canSave passes.
     */
    private void showLoading(boolean show) {
        loadingOverlayHelper.setLoading(show);
        setAllControlsEnabled(!show);
    }

    private void setAllControlsEnabled(boolean enabled) {
        ViewUtil.setEnabled(enabled, deleteVehicleButton,
                editTextPlate.get(), editTextManufacturer.get(), editTextColor.get(),
                editTextModel.get(), checkboxViewDefault);
        saveVehicleButton.setEnabled(enabled && canSave());
    }

    /**
     * Pushes `vehicle` into the views; the delete button appears only in edit mode.
     */
    private void refreshView() {
        editTextManufacturer.setText(vehicle.getManufacturer());
        editTextModel.setText(vehicle.getModel());
        editTextColor.setText(vehicle.getColor());
        editTextPlate.setText(vehicle.getLicensePlate());
        checkboxViewDefault.setChecked(vehicle.isDefaultVehicle());

        validateFieldsAndSaveButton();
        deleteVehicleButton.setVisibility(isEdit() ? View.VISIBLE : View.GONE);
        showCurrentVehicleAvatar();
    }

    /**
     * Each invalid field shows its placeholder string as the error text, and a valid field clears
     * it.
     */
    private void validateFieldsAndSaveButton() {
        saveVehicleButton.setEnabled(canSave());

        if (!vehicle.isLicensePlateValid()) {
            editTextPlate.setError(getString(R.string.syvirel_profile_create_vehicle_plate_placeholder));
        } else {
            editTextPlate.setError(null);
        }
        if (!vehicle.isManufacturerValid()) {
            editTextManufacturer.setError(getString(R.string.syvirel_profile_create_vehicle_manufacturer_placeholder));
        } else {
            editTextManufacturer.setError(null);
        }
        if (!vehicle.isColorValid()) {
            editTextColor.setError(getString(R.string.syvirel_profile_create_vehicle_color_placeholder));
        } else {
            editTextColor.setError(null);
        }
        if (!vehicle.isModelValid()) {
            editTextModel.setError(getString(R.string.syvirel_profile_create_vehicle_model_placeholder));
        } else {
            editTextModel.setError(null);
        }
    }

    @Override public String getAnalyticsPageURL() {
        return isEdit() ? "/vehicles/edit" : "/vehicles/new";
    }

    /**
     * Only OK deletes; the null cancel listener just dismisses the dialog.
     */
    private void showDeleteVehicleQuestion() {
        new AlertDialog.Builder(this)
                .setIcon(null)
                .setTitle(R.string.syvirel_profile_create_vehicle_delete)
                .setPositiveButton(R.string.syvirel_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteVehicle();
                    }
                })
                .setNegativeButton(R.string.syvirel_btn_cancel, null)
                .create()
                .show();
    }

    // --------------------------------------------
    // Network
    // --------------------------------------------
    public CallId lastGetCallId;
    /**
     * The newest call id of each kind; a response event whose id differs is ignored, so replies to
     * earlier calls are dropped.
     */
    public CallId lastUpdateCallId;
    public CallId lastDeleteCallId;

    protected void getOwnVehicle() {
        // No-op in create mode; also called from the retry action on a failed fetch.
        if (vehicleId != null) {
            lastGetCallId = vehicleApi.getOwn(vehicleId);
            showLoading(true);
        }
    }

    protected void deleteVehicle() {
        if (vehicleId != null) {
            lastDeleteCallId = vehicleApi.delete(vehicleId);
            showLoading(true);
        }
    }

    /**
     * Create and edit both use this single call; the pending avatar is attached to `vehicle`
     * first.
     */
    protected void createOrUpdateVehicle() {
        setVehicleAvatarIfPossible();
        lastUpdateCallId = vehicleApi.createOrUpdate(this.vehicle);
        showLoading(true);
    }

    // --------------------------------------------
    // Logic
    // --------------------------------------------
    private boolean canSave() {
        // True only when all four fields pass the vehicle's own checks.
        return vehicle.isManufacturerValid() && vehicle.isColorValid() && vehicle.isLicensePlateValid()
                && vehicle.isModelValid();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick with data is stored into `vehicleAvatar`; storing ends in
        // onNewAvatarStoreFinished.
        if (requestCode == SelectImageUtil.REQUEST_SELECT_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            CoreAvatarUtils.onPictureChosen(this, data.getData(), vehicleAvatar, this);
        }
    }

    private void showCurrentVehicleAvatar() {
        // Priority: pending local file, then the server's custom avatar unless marked for
        // deletion, else the placeholder drawable.
        if (vehicleAvatar.isFile()) {
            Glide.with(getApplicationContext()).load(vehicleAvatar)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.upload_photo_car_grey)
                    .signature(getSignatureWithLastModified(vehicleAvatar))
                    .transform(new CircleTransform(getApplicationContext()))
                    .crossFade()
                    .into(avatarImageView);
        } else if (vehicle.getAvatars() != null && !vehicle.isAvatarMarkedForDeletion() && vehicle.hasCustomAvatar()) {
            Glide.with(getApplicationContext()).load(vehicle.getAvatars().avatarLargeUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.upload_photo_car_grey)
                    .transform(new CircleTransform(getApplicationContext()))
                    .crossFade()
                    .into(avatarImageView);
        } else {
            avatarImageView.setImageResource(R.drawable.upload_photo_car_grey);
        }
    }

    private static StringSignature getSignatureWithLastModified(final File file) {
        // The key changes whenever the file is rewritten, so Glide does not serve a cached image
        // for the same path.
        return new StringSignature(file.getAbsolutePath() + ", lastModified=" + file.lastModified());
    }

    private void selectImage() {
        // Tells the chooser whether a current image exists, either the local file or a custom
        // server avatar.
        SelectImageUtil.showChoosePicture(this, vehicleAvatar.isFile() || vehicle.hasCustomAvatar());
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // Leaving by back discards any picture not yet uploaded.
        cleanAvatarTempFile();
    }

    private void cleanAvatarTempFile() {
        if (vehicleAvatar != null) {
            vehicleAvatar.delete();
        }
    }

    // --------------------------------------------
    // Callbacks
    // --------------------------------------------
    public void onEventMainThread(VehicleApi.GetOwnVehicleEvent event) {
        if (event.getCallId().equals(lastGetCallId)) {
            // On error the overlay stays up and an indefinite Snackbar offers a retry.
            if (event.isError()) {
                Snackbar.make(rootLayout, R.string.syvirel_profile_create_vehicle_retrieve_error, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.try_again, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getOwnVehicle();
                            }
                        })
                        .show();

            } else if (event.getData() != null) {
                // Assigned before setVehicleAndLoadingState, so the fetched vehicle replaces the
                // form even when loading was already marked complete.
                vehicle = event.getData();
                setVehicleAndLoadingState(event.getData());
                refreshView();
                showLoading(false);
            }
        }
    }

    public void onEventMainThread(VehicleApi.DeleteVehicleEvent event) {
        if (event.getCallId().equals(lastDeleteCallId)) {
            if (event.isError()) {
                Snackbar.make(rootLayout, R.string.syvirel_profile_create_vehicle_delete_error, Snackbar.LENGTH_LONG).show();
                showLoading(false);
            } else {
                // After success the temp file is deleted so the next visit starts without a
                // pending picture.
                cleanAvatarTempFile();
                finish();
            }
        }
    }

    public void onEventMainThread(VehicleApi.UpdateVehicleEvent event) {
        if (event.getCallId().equals(lastUpdateCallId)) {
            if (event.isError()) {
                // On failure the controls are enabled again so the user can retry.
                Snackbar.make(rootLayout, R.string.syvirel_profile_create_vehicle_update_error, Snackbar.LENGTH_LONG).show();
                showLoading(false);
            } else {
                cleanAvatarTempFile();
                finish();
            }
        }
    }

    @Override public void onNewAvatarStoreFinished(@NonNull File newAvatar) {
        showCurrentVehicleAvatar();
    }

    private void setVehicleAvatarIfPossible() {
        // A null result leaves any earlier avatarForUpload unchanged.
        byte[] avatarBytes = CoreAvatarUtils.convert(vehicleAvatar);
        if (avatarBytes != null) {
            vehicle.setAvatarForUpload(CoreAvatarUtils.getJpegDataUri(avatarBytes));
        }
    }

    @Override public void onCurrentAvatarDeleteFinished() {
        // Clearing the pending upload makes the display fall back to the server avatar or the
        // placeholder.
        vehicle.setAvatarForUpload(null);
        showCurrentVehicleAvatar();
    }

    private void setVehicleAndLoadingState(SyvirelVehicle vehicle) {
        // Only the first call takes effect; later calls leave `vehicle` untouched.
        if (vehicleLoadedComplete) { return; }

        this.vehicle = vehicle;
        this.vehicleLoadedComplete = true;
    }
}
