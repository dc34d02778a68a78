/*
 * Offers a single-choice list for how far a permanent rejection reaches and sends the choice to
 * the host activity. Tapping either item calls the Listener right away and then closes the dialog,
 * so there is no separate confirm button.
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

public class SelectRejectPermanentlyDialog extends DialogFragment {


    /**
     * The hosting activity must implement this: false picks the first list item and true picks the
     * second.
     */
    public interface Listener {
        void onRejectPermanentlySelected(boolean rejectPermanentlyAllDrivers);
    }


    public SelectRejectPermanentlyDialog() {
    }

    public static SelectRejectPermanentlyDialog newInstance() {
        return new SelectRejectPermanentlyDialog();
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        // Throws ClassCastException if the activity does not implement Listener.
        final Listener listener = (Listener) activity;

        // The order of these items sets the meaning of "which" in the click handler: index 0 is
        // the self text, index 1 is the all text.
        final CharSequence[] texts = {
                getString(R.string.ride_match_reject_driver_permanently_self),
                getString(R.string.ride_match_reject_driver_permanently_all)};

        return new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.ride_match_reject_driver_permanently_title)
                .setSingleChoiceItems(texts, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Index 0 reports false.
                        if (which == 0) {
                            listener.onRejectPermanentlySelected(false);
                        }
                        // Index 1 reports true; other values report nothing but still dismiss.
                        if (which == 1) {
                            listener.onRejectPermanentlySelected(true);
                        }
                        // Dismissing after each tap makes one tap commit the choice.
                        dismiss();
                    }

                }).create();
    }

}
