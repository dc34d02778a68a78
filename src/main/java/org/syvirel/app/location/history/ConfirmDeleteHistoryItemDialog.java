/*
 * Asks the user to confirm removing one history waypoint. The waypoint travels as a Gson JSON
 * string in the fragment arguments, because a DialogFragment can be recreated by the system and
 * then has only its arguments to rebuild from. On confirm, the hosting activity, cast to Listener,
 * receives the waypoint and does the deletion. Any activity that shows this dialog must implement
 * Listener.
 */
package org.syvirel.app.location.history;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;

import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelWaypoint;

public class ConfirmDeleteHistoryItemDialog extends DialogFragment {

    /**
     * Argument key holding the waypoint as JSON.
     */
    private static final String KEY_WAYPOINT = "KEY_WAYPOINT";
    private SyvirelWaypoint waypoint;

    /**
     * Public no-argument constructor that the fragment framework uses when it recreates the
     * dialog; the data comes from newInstance's arguments.
     */
    public ConfirmDeleteHistoryItemDialog() { }

    public static ConfirmDeleteHistoryItemDialog newInstance(SyvirelWaypoint waypoint) {

        ConfirmDeleteHistoryItemDialog instance = new ConfirmDeleteHistoryItemDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_WAYPOINT, gson().toJson(waypoint));
        instance.setArguments(bundle);
        return instance;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final FragmentActivity activity = getActivity();

        // Parsed again on every onCreateDialog, so a recreated dialog gets a new SyvirelWaypoint
        // equal in content to the one passed to newInstance.
        waypoint = gson().fromJson(getArguments().getString(KEY_WAYPOINT), SyvirelWaypoint.class);

        return new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.dialog_delete_history_item_title)
                .setPositiveButton(R.string.dialog_delete_history_item_submit,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                ((Listener) activity).onClickDeleteHistoryItem(waypoint);
                            }
                        })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Cancel does nothing besides closing the dialog.
                        dismiss();
                    }
                }).create();
    }

    /**
     * Static access to the component's Gson, because newInstance runs before any fragment instance
     * exists.
     */
    private static Gson gson() {

        return Syvirel.getComponent().gson();
    }

    public interface Listener {

        void onClickDeleteHistoryItem(SyvirelWaypoint waypoint);
    }
}
