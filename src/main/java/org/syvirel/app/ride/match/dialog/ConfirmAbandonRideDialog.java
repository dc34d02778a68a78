/*
 * Asks the user to confirm abandoning a ride match and reports a yes to the host activity.
 * newInstance stores the match id in the fragment arguments, and onCreateDialog reads it back from
 * there. Only the positive button calls the Listener; the negative button just dismisses.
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

public class ConfirmAbandonRideDialog extends DialogFragment {

    /**
     * Arguments key under which newInstance stores the match id and onCreateDialog reads it.
     */
    private static final String KEY_MATCH_ID = "KEY_MATCH_ID";


    /**
     * The hosting activity must implement this, because createDialog casts the activity to it.
     */
    public interface Listener {
        void onAbandonMatchConfirmed(String matchId);
    }


    /**
     * The framework needs a public no-argument constructor to recreate the fragment, so state goes
     * through arguments instead.
     */
    public ConfirmAbandonRideDialog() {
    }

    public static ConfirmAbandonRideDialog newInstance(final String matchId) {
        final ConfirmAbandonRideDialog dialogFragment = new ConfirmAbandonRideDialog();

        final Bundle args = new Bundle();
        args.putString(KEY_MATCH_ID, matchId);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Reading from arguments rather than a field keeps the id after the fragment is recreated,
        // for example on rotation.
        final String matchId = getArguments().getString(KEY_MATCH_ID);
        return createDialog(getActivity(), matchId);
    }

    private AlertDialog createDialog(final FragmentActivity activity, final String matchId) {
        // Throws ClassCastException at dialog creation if the activity does not implement
        // Listener.
        final Listener listener = (Listener) activity;

        return new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.ride_match_confirm_abandon_dialog_title)
                .setMessage(R.string.ride_match_confirm_abandon_dialog_text)
                .setPositiveButton(R.string.dialog_button_yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {
                                // Passes back the id captured when the dialog was built.
                                listener.onAbandonMatchConfirmed(matchId);
                            }
                        })
                .setNegativeButton(R.string.dialog_button_no, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Declining sends no callback, so the host sees no event at all.
                        dismiss();
                    }
                })
                .create();
    }
}
