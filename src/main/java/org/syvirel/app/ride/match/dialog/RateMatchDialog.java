/*
 * Builds a yes/no dialog for rating the other party of a match and sends the answer to the host
 * activity. newInstance puts the other user's name and role into the arguments. onCreateDialog
 * reads them back and passes them to the static createDialog, which picks role-specific texts.
 * Both buttons call Listener.onMatchRated, so every button press gives a result.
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

/**
 * A confirmation dialog to rate a match
 */
public class RateMatchDialog extends DialogFragment {

    /**
     * Arguments keys written by newInstance and read in onCreateDialog; the two must stay in step.
     */
    private static final String KEY_OTHER_USER_NAME = "KEY_OTHER_USER_NAME";
    private static final String KEY_OTHER_USER_IS_OFFERER = "KEY_OTHER_USER_IS_OFFERER";


    /**
     * The hosting activity must implement this: true means the user pressed yes, false means no.
     */
    public interface Listener {
        void onMatchRated(boolean rating);
    }

    public RateMatchDialog() {
    }

    /**
     * Takes the other user's role, not the viewer's: true makes the dialog ask about rating the
     * offerer.
     */
    public static RateMatchDialog newInstance(final String otherUserName, boolean otherUserIsOfferer) {
        final RateMatchDialog dialogFragment = new RateMatchDialog();

        final Bundle args = new Bundle();
        args.putString(KEY_OTHER_USER_NAME, otherUserName);
        args.putBoolean(KEY_OTHER_USER_IS_OFFERER, otherUserIsOfferer);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final String otherUserName = getArguments().getString(KEY_OTHER_USER_NAME);
        // Bundle.getBoolean returns false for a missing key, so a dialog built without newInstance
        // asks about the searcher.
        final boolean otherUserIsOfferer = getArguments().getBoolean(KEY_OTHER_USER_IS_OFFERER);
        return createDialog(getActivity(), otherUserName, otherUserIsOfferer);
    }

    /**
     * Static, so it reaches the fragment only through its parameters; the activity is cast to
     * Listener and throws ClassCastException if it does not implement it.
     */
    private static AlertDialog createDialog(@NonNull final FragmentActivity activity, final String otherUserName, final boolean otherUserIsOfferer) {
        final Listener listener = (Listener) activity;

        return new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle(otherUserIsOfferer ?
                        R.string.ride_match_give_rating_dialog_title_rate_offerer :
                        R.string.ride_match_give_rating_dialog_title_rate_searcher)
                .setMessage(otherUserIsOfferer ?
                        activity.getString(R.string.ride_match_give_rating_dialog_text_rate_offerer, otherUserName) :
                        activity.getString(R.string.ride_match_give_rating_dialog_text_rate_searcher, otherUserName))
                .setPositiveButton(R.string.dialog_button_yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {
                                listener.onMatchRated(true);
                            }
                        })
                .setNegativeButton(R.string.dialog_button_no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {
                                // A no answer is still sent as a rating of false rather than as a
                                // dismissal.
                                listener.onMatchRated(false);
                            }
                        })
                .create();
    }
}
