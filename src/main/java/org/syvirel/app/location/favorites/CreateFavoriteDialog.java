/*
 * Dialog that asks for a name for a new favorite at a given waypoint. newInstance stores the
 * waypoint as JSON in the arguments, and onCreateDialog restores it, inflates the layout with the
 * name field and builds the alert. On the positive button, onClickCreate reads the field and uses
 * the waypoint's full text when the field is empty. It then hands name and waypoint to the host
 * activity, which must implement Listener.
 */
package org.syvirel.app.location.favorites;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelWaypoint;

public class CreateFavoriteDialog extends DialogFragment {

    private static final String KEY_WAYPOINT = "KEY_WAYPOINT";

    public interface Listener {
        void onClickCreateFavorite(String favoriteName, SyvirelWaypoint waypoint);

    }

    public static CreateFavoriteDialog newInstance(SyvirelWaypoint waypoint) {
        CreateFavoriteDialog dialog = new CreateFavoriteDialog();

        Bundle arguments = new Bundle();
        // Serializing to JSON lets the waypoint travel in the arguments Bundle and come back when
        // the fragment is recreated.
        arguments.putString(KEY_WAYPOINT, gson().toJson(waypoint));
        dialog.setArguments(arguments);

        return dialog;
    }

    /**
     * Both fields are set in onCreateDialog and read by onClickCreate, so the positive button
     * relies on onCreateDialog having run first.
     */
    private SyvirelWaypoint waypoint;
    private EditText dialogEditText;

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();

        waypoint = gson().fromJson(getArguments().getString(KEY_WAYPOINT), SyvirelWaypoint.class);
        // initCustomLayout assigns dialogEditText as a side effect; the returned view is attached
        // below with setView.
        final View view = initCustomLayout(activity);

        return new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
            .setTitle(R.string.dialog_create_favorite_title)
            .setPositiveButton(R.string.dialog_create_favorite_submit, new Dialog.OnClickListener() {
                @Override public void onClick(DialogInterface dialogInterface, int i) {
                    // Here the listener is always the activity, never a parent fragment, and the
                    // cast throws ClassCastException if the activity does not implement Listener.
                    onClickCreate((Listener) activity);
                }
            })
            .setNegativeButton(android.R.string.cancel, new Dialog.OnClickListener() {
                @Override public void onClick(DialogInterface dialogInterface, int i) {
                    dismiss();
                }
            })
            .setView(view)
            .create();
    }

    private void onClickCreate(Listener listener) {
        String favoriteName = dialogEditText.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length. An empty field becomes
        // waypoint.getTextFull(), while a name of one space is kept as it is.
        if (TextUtils.isEmpty(favoriteName)) {
            favoriteName = waypoint.getTextFull();
        }
        listener.onClickCreateFavorite(favoriteName, waypoint);
    }

    @NonNull
    private View initCustomLayout(FragmentActivity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();

        // Inflated without a parent because the AlertDialog attaches it through setView.
        View view = inflater.inflate(R.layout.dialog_create_favorite, null);
        dialogEditText = view.findViewById(R.id.dialog_create_favorite_edit_text);
        return view;
    }

    private static Gson gson() {
        return Syvirel.getComponent().gson();
    }
}
