/*
 * Shows a one-button alert saying the other user's phone number is not available. It needs no
 * arguments and has no listener; OK only dismisses the dialog.
 */
package org.syvirel.app.ride.match.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import org.syvirel.app.R;

public class PhoneNotAvailableDialog extends DialogFragment {

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public PhoneNotAvailableDialog() {
    }

    public static PhoneNotAvailableDialog newInstance() {
        return new PhoneNotAvailableDialog();
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        return new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.syvirel_alert_no_phone_number_of_other_user_title)
                .setMessage(R.string.syvirel_alert_no_phone_number_of_other_user)
                .setPositiveButton(R.string.syvirel_btn_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {
                                // Closing is the only outcome; no result goes back to the host.
                                dismiss();
                            }
                        })
                .create();
    }
}
