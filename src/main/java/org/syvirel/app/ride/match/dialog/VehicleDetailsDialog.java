/*
 * Shows a vehicle's colour, name, licence plate and a round picture in a custom dialog view.
 * newInstance serializes the vehicle to JSON in the fragment arguments. onCreate injects Gson and
 * parses the vehicle back into a field, and onCreateDialog then inflates the layout and fills it
 * from that field. The picture comes from the vehicle's large avatar URL through Glide, or from a
 * default drawable when there is no URL or loading fails.
 */
package org.syvirel.app.ride.match.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatDrawableManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;

import javax.inject.Inject;

import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelAvatars;
import org.syvirel.base.data.SyvirelVehicle;
import org.syvirel.util.CircleTransform;

public class VehicleDetailsDialog extends DialogFragment {
    /**
     * Arguments key holding the vehicle as a JSON string.
     */
    private static final String KEY_VEHICLE = "KEY_VEHICLE";

    /**
     * Set by the members injector in onCreate; it is null before that call.
     */
    @Inject
    Gson gson;

    /**
     * Parsed in onCreate and read in initCustomLayout, so it relies on onCreate running before
     * onCreateDialog, as the fragment lifecycle does.
     */
    private SyvirelVehicle vehicle;


    /**
     * The vehicle is written with the Gson passed in here but read in onCreate with the injected
     * one. Both must map SyvirelVehicle the same way.
     */
    public static VehicleDetailsDialog newInstance(final Gson gson, final SyvirelVehicle vehicle) {
        final VehicleDetailsDialog dialog = new VehicleDetailsDialog();

        final Bundle args = new Bundle();
        // Storing JSON text in the arguments lets the vehicle outlive fragment recreation without
        // needing SyvirelVehicle to be parcelable.
        args.putString(KEY_VEHICLE, gson.toJson(vehicle));
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before fromJson below, because it uses the gson field.
        Syvirel.getComponent().inject(this);

        final Bundle args = getArguments();
        // Arguments exist only when the dialog is built through newInstance.
        if (args == null) {
            throw new IllegalArgumentException("No arguments");
        }
        vehicle = gson.fromJson(args.getString(KEY_VEHICLE), SyvirelVehicle.class);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        // getActivity returns null when the fragment is not attached.
        if (activity == null) {
            throw new IllegalStateException("Activity is null");
        }
        return new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setView(initCustomLayout(activity)).create();
    }

    @NonNull
    private View initCustomLayout(final FragmentActivity activity) {
        // A null root is passed because the AlertDialog supplies the container through setView.
        final View view = activity.getLayoutInflater().inflate(R.layout.vehicle_detail, null);

        final TextView colorTextView = (TextView) view.findViewById(R.id.vehicle_detail_color);
        colorTextView.setText(vehicle.getColor());

        final TextView fullNameTextView = (TextView) view.findViewById(R.id.vehicle_detail_name);
        fullNameTextView.setText(vehicle.getFullName());

        final TextView licensePlateTextView = (TextView) view.findViewById(R.id.vehicle_detail_license);
        licensePlateTextView.setText(vehicle.getLicensePlate());

        final ImageView vehicleImageView = (ImageView) view.findViewById(R.id.vehicle_detail_image);
        final SyvirelAvatars avatars = vehicle.getAvatars();
        // A non-empty large2x URL is loaded remotely, and backupDrawable is shown if that load
        // fails.
        if (avatars != null && !TextUtils.isEmpty(avatars.large2x)) {
            // DiskCacheStrategy.RESULT caches the image after the circle transform, so a reload
            // skips decoding and cropping.
            Glide.with(activity).load(avatars.large2x)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .transform(new BitmapTransformation[]{new CircleTransform(activity)}).crossFade()
                    .error(backupDrawable(activity)).into(vehicleImageView);
        } else {
            // The default drawable also goes through Glide so it gets the same circular crop and
            // cross-fade as a remote picture.
            Glide.with(activity).load(backupDrawable(activity))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .transform(new BitmapTransformation[]{new CircleTransform(activity)}).crossFade()
                    .into(vehicleImageView);
        }
        return view;
    }

    /**
     * Loads the default vehicle avatar through AppCompatDrawableManager; it is used both as the
     * error image and as the image shown when there is no URL.
     */
    private static Drawable backupDrawable(final Context context) {
        return AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_avatar_default_vehicle);
    }
}
