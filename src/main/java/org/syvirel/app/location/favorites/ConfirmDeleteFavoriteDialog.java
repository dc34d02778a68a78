/*
 * Two-button confirmation dialog for deleting one favorite. newInstance stores the favorite as
 * JSON in the fragment arguments, and onCreateDialog reads it back into the favorite field. The
 * positive button passes that copy to a Listener, which is the parent fragment when there is one
 * and otherwise the host activity, so that host must implement Listener. Cancel only dismisses the
 * dialog.
 */
package org.syvirel.app.location.favorites;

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
import org.syvirel.base.data.SyvirelFavorite;

public class ConfirmDeleteFavoriteDialog extends DialogFragment {

    /**
     * Argument key under which newInstance writes the favorite's JSON and onCreateDialog reads it
     * back.
     */
    private static final String KEY_FAVORITE = "KEY_FAVORITE";

    public interface Listener {
        void onClickDeleteFavorite(SyvirelFavorite favorite);
    }

    /**
     * Set in onCreateDialog and null before that; it is a deserialized copy, not the caller's
     * instance.
     */
    private SyvirelFavorite favorite;

    public static ConfirmDeleteFavoriteDialog newInstance(SyvirelFavorite syvirelFavorite) {
        ConfirmDeleteFavoriteDialog dialog = new ConfirmDeleteFavoriteDialog();

        Bundle arguments = new Bundle();
        // Keeping the favorite in the arguments Bundle lets the framework hand it back when it
        // recreates the fragment, because arguments survive recreation.
        arguments.putString(KEY_FAVORITE, gson().toJson(syvirelFavorite));
        dialog.setArguments(arguments);

        return dialog;
    }

    @Override @NonNull public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();

        // Read again on every dialog creation, so a recreated fragment gets its favorite back from
        // the arguments.
        favorite = gson().fromJson(getArguments().getString(KEY_FAVORITE), SyvirelFavorite.class);

        return new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
            .setTitle(R.string.dialog_delete_favorite_title)
            .setPositiveButton(R.string.dialog_delete_favorite_submit, new Dialog.OnClickListener() {
                @Override public void onClick(DialogInterface dialogInterface, int i) {
                    getListener().onClickDeleteFavorite(favorite);
                }
            })
            .setNegativeButton(android.R.string.cancel, new Dialog.OnClickListener() {
                @Override public void onClick(DialogInterface dialogInterface, int i) {
                    dismiss();
                }
            }).create();
    }

    /**
     * Finds the callback target at click time: the parent fragment when the dialog is a child,
     * else the activity. The cast throws ClassCastException if that host does not implement
     * Listener.
     */
    private Listener getListener() {
        Object parentFragment = getParentFragment();
        return (Listener) (parentFragment == null ? getActivity() : parentFragment);
    }

    private static Gson gson() {
        return Syvirel.getComponent().gson();
    }
}
