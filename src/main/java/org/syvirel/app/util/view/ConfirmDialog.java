/*
 * Shows a confirmation alert whose title, message and button labels are string resource ids, and
 * reports a press of the positive button as an integer code to the host that shows the dialog.
 * Callers fill a Builder, build() packs the values into the fragment's argument Bundle, onCreate
 * unpacks them into a data holder and onCreateDialog builds the AlertDialog from that holder.
 * Keeping the values in the arguments rather than only in fields lets the platform recreate the
 * fragment with the same content.
 */
package org.syvirel.app.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import org.syvirel.app.R;

public class ConfirmDialog extends DialogFragment {

    private static String KEY_CODE = "KEY_CODE";
    private static String KEY_TITLE = "KEY_TITLE";
    private static String KEY_MESSAGE = "KEY_MESSAGE";
    private static String KEY_POSITIVE_BUTTON = "KEY_POSITIVE_BUTTON";
    private static String KEY_NEGATIVE_BUTTON = "KEY_NEGATIVE_BUTTON";

    /**
     * Filled in onCreate, which the fragment lifecycle runs before onCreateDialog reads it.
     */
    private ConfirmDialogData data;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = retrieveData(getArguments());
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        if(context == null) {
            throw new IllegalStateException("context is null");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
                .setTitle(data.title)
                .setPositiveButton(data.positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The code set through Builder.code lets one host tell apart several
                        // confirm dialogs it shows.
                        getListener().onDialogConfirm(data.code);
                    }
                })
                .setNegativeButton(data.negativeButton, null);

        // The message is optional: 0, the holder's default, leaves the dialog without a message
        // line.
        if(data.message > 0) builder.setMessage(data.message);

        return builder.create();
    }

    private Listener getListener() {
        Object parent = getParentFragment();
        // Prefers the parent fragment when the dialog was shown from a fragment, else the
        // activity; whichever it is must implement Listener or the cast throws ClassCastException.
        return (Listener) (parent == null ? getActivity() : parent);
    }

    private static ConfirmDialogData retrieveData(Bundle args) {
        if(args == null) {
            throw new IllegalArgumentException("No arguments given");
        }

        ConfirmDialogData data = new ConfirmDialogData();
        // createInstance writes all five keys; a key missing from the Bundle would read as 0.
        data.code = args.getInt(KEY_CODE);
        data.title = args.getInt(KEY_TITLE);
        data.message = args.getInt(KEY_MESSAGE);
        data.positiveButton = args.getInt(KEY_POSITIVE_BUTTON);
        data.negativeButton = args.getInt(KEY_NEGATIVE_BUTTON);
        return data;
    }

    private static ConfirmDialog createInstance(ConfirmDialogData data) {
        ConfirmDialog instance = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_CODE, data.code);
        args.putInt(KEY_TITLE, data.title);
        args.putInt(KEY_POSITIVE_BUTTON, data.positiveButton);
        args.putInt(KEY_NEGATIVE_BUTTON, data.negativeButton);
        args.putInt(KEY_MESSAGE, data.message);
        instance.setArguments(args);
        return instance;
    }

    public static class Builder {

        private final ConfirmDialogData data = new ConfirmDialogData();

        public Builder() {}

        public Builder code(int code) {
            data.code = code;
            return this;
        }

        public Builder title(@StringRes int title) {
            data.title = title;
            return this;
        }

        public Builder message(@StringRes int message) {
            data.message = message;
            return this;
        }

        public Builder positiveButton(@StringRes int positiveButton) {
            data.positiveButton = positiveButton;
            return this;
        }

        public Builder negativeButton(@StringRes int negativeButton) {
            data.negativeButton = negativeButton;
            return this;
        }

        public ConfirmDialog build() {
            // Code and title must be positive; message may stay 0, and the buttons default to the
            // ok and cancel strings.
            if(data.code <= 0) throw new IllegalStateException("No confirm code given");
            if(data.title <= 0) throw new IllegalStateException("No title given");
            return createInstance(data);
        }

    }

    public static interface Listener {
        void onDialogConfirm(int code);
    }

    private static class ConfirmDialogData {
        private int code = 0;
        @StringRes private int title = 0;
        @StringRes private int message = 0;
        @StringRes private int positiveButton = R.string.ok;
        @StringRes private int negativeButton = R.string.cancel;
    }

}
