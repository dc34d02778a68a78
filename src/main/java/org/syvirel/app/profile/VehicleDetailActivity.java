/*
 * Shows the name, color, license plate and image of one vehicle, found by id among a user's
 * vehicles, through VehicleDetailViewModel. createIntent puts both ids into the intent extras.
 * onCreate injects dependencies, binds views, subscribes to the view model's LiveData and starts a
 * load when needed. Each LiveData change runs updateViews, which switches the loading overlay and
 * then either fills the views or shows a retry snackbar. The view model outlives configuration
 * changes, so a recreated activity re-observes the held state instead of loading again.
 */
package org.syvirel.app.profile;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import javax.inject.Inject;

import org.syvirel.api.RemoteData;
import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.base.data.SyvirelAvatars;
import org.syvirel.base.data.SyvirelVehicle;

public class VehicleDetailActivity extends SyvirelActivity {

    /**
     * Extra keys shared by createIntent and tryLoadVehicle; both sides must use the same strings.
     */
    private static String KEY_USER_ID = "KEY_USER_ID";
    private static String KEY_VEHICLE_ID = "KEY_VEHICLE_ID";

    private VehicleDetailViewModel viewModel;

    private ImageView vehicleImage;
    private TextView vehicleName;
    private TextView vehicleColor;
    private TextView vehicleLicense;

    /**
     * Set by the inject call in onCreate and used by initViews right after, so injection has to
     * come first.
     */
    @Inject
    LoadingOverlayHelper loadingOverlayHelper;

    /* --------------------------------------------------------------------------------------------------------------
     * Creation
     * --------------------------------------------------------------------------------------------------------------
     */

    public static Intent createIntent(Context context, String userId, String vehicleId) {
        return new Intent(context, VehicleDetailActivity.class)
            .putExtra(KEY_USER_ID, userId)
            .putExtra(KEY_VEHICLE_ID, vehicleId);
    }


    /* --------------------------------------------------------------------------------------------------------------
     * Lifecycle
     * --------------------------------------------------------------------------------------------------------------
     */

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Must run before initViews, which calls setView on the injected overlay helper and would
        // hit a null field otherwise.
        Syvirel.getComponent().inject(this);
        setContentView(R.layout.vehicle_detail_activity);
        ActivityUtil.setToolbar(this);

        initViews();
        initViewModel();

        // A fresh start or an idle view model triggers a load. After a configuration change the
        // view model usually still holds the earlier result or a running load.
        if (savedState == null || viewModel.liveData().getValue() == null)
            tryLoadVehicle();
    }


    /* --------------------------------------------------------------------------------------------------------------
     * View Handling
     * --------------------------------------------------------------------------------------------------------------
     */

    private void initViews() {
        vehicleImage = (ImageView) findViewById(R.id.vehicle_detail_image);
        vehicleName = (TextView) findViewById(R.id.vehicle_detail_name);
        vehicleColor = (TextView) findViewById(R.id.vehicle_detail_color);
        vehicleLicense = (TextView) findViewById(R.id.vehicle_detail_license);

        loadingOverlayHelper.setView(findViewById(R.id.vehicle_detail_loading));
    }

    private void initViewModel() {
        // ViewModelProviders returns the same instance for this activity across recreation.
        // Observing with this lifecycle stops updates once the activity is destroyed, and a new
        // observer receives the current value at once, so updateViews repaints after a rotation.
        viewModel = ViewModelProviders.of(this).get(VehicleDetailViewModel.class);
        viewModel.liveData().observe(this, new Observer<RemoteData<SyvirelVehicle>>() {
            @Override
            public void onChanged(@Nullable RemoteData<SyvirelVehicle> vehicleRemoteData) {
                updateViews();
            }
        });
    }

    private void tryLoadVehicle() {
        // Skips the request while one is already running, so a retry tap during a load does not
        // start a second thread.
        if (!viewModel.isLoading()) {
            Bundle extras = getIntent().getExtras();
            if (extras == null)
                throw new IllegalStateException("No data given");
            String userId = extras.getString(KEY_USER_ID);
            String vehicleId = extras.getString(KEY_VEHICLE_ID);
            viewModel.reload(userId, vehicleId);
        }
    }

    private void updateViews() {
        RemoteData<SyvirelVehicle> vehicleRemoteData = viewModel.liveData().getValue();
        // Null means idle: nothing loaded yet, or an error already cleared by clearError below.
        if (vehicleRemoteData == null)
            return;

        switch (vehicleRemoteData.getStatus()) {

            case LOADING:
                loadingOverlayHelper.setLoading(true);
                break;

            case SUCCESS:
                loadingOverlayHelper.setLoading(false);
                refreshVehicle(vehicleRemoteData.getData());
                break;

            case ERROR:
                loadingOverlayHelper.setLoading(false);
                // Resets the state to null before showing the snackbar, so a rotation does not
                // show the error again, and onCreate then finds a null value and reloads. The
                // reset triggers onChanged with null, which returns early above.
                viewModel.clearError();
                showSnackbar();
                break;
        }
    }

    private void showSnackbar() {
        // Retry runs tryLoadVehicle, which reads the ids from the intent again, so no state is
        // needed in the listener.
        Snackbar.make(vehicleImage, R.string.vehicle_detail_load_error, Snackbar.LENGTH_LONG)
            .setAction(R.string.vehicle_detail_retry, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tryLoadVehicle();
                }
            })
            .show();
    }

    private void refreshVehicle(@Nullable SyvirelVehicle vehicle) {

        final String avatarUrl;

        // A null vehicle clears the detail texts and passes a null URL to Glide, so the old image
        // is not left in place.
        if (vehicle == null) {
            vehicleName.setText(R.string.vehicle_not_specified);
            vehicleColor.setText("");
            vehicleLicense.setText("");
            avatarUrl = null;
        }
        else {
            SyvirelAvatars avatars = vehicle.getAvatars();
            // Only the large2x size is used; a vehicle without avatars gives a null URL like the
            // case above.
            avatarUrl = avatars != null ? avatars.large2x : null;
            vehicleName.setText(vehicle.getFullName() != null ? vehicle.getFullName() : getString(R.string.vehicle_not_specified));
            vehicleColor.setText(vehicle.getColor());
            vehicleLicense.setText(vehicle.getLicensePlate());
        }

        Glide.with(this)
            .load(avatarUrl)
            .diskCacheStrategy(DiskCacheStrategy.RESULT)
            .crossFade()
            .error(R.drawable.ic_avatar_default_vehicle)
            .into(vehicleImage);
    }

    /* --------------------------------------------------------------------------------------------------------------
     * ANALYTICS
     * --------------------------------------------------------------------------------------------------------------
     */

    @Override
    public String getAnalyticsPageURL() {
        // Page path reported to analytics for this screen.
        return "/vehicle";
    }

}
