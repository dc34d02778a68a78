/*
 * Shows an error message supplied by the caller after rides could not be created, and lets the
 * user either discard or go back and adapt the input. The message travels through the fragment
 * arguments, so it is restored when the fragment is recreated. Both buttons call back into the
 * hosting activity, which must implement Listener.
 */
package org.syvirel.app.ride.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import org.syvirel.app.R;

public class ErrorCreatingRidesDialog extends DialogFragment {
	private static final String KEY_HUMAN_READABLE_ERROR = "KEY_HUMAN_READABLE_ERROR";

	/**
	 * The negative button maps to discard and the positive button to adapt.
	 */
	public interface Listener {
		void onErrorDialogDiscardClicked();

		void onErrorDialogAdaptClicked();
	}

	public static ErrorCreatingRidesDialog newInstance(String humanReadableError) {
		final Bundle arguments = new Bundle();
		arguments.putString(KEY_HUMAN_READABLE_ERROR, humanReadableError);
		final ErrorCreatingRidesDialog dialog = new ErrorCreatingRidesDialog();
		dialog.setArguments(arguments);
		return dialog;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// getActivity() is called at click time rather than captured, so the callback reaches
		// whichever activity the fragment is attached to at that moment.
		return new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
				.setTitle(R.string.ride_create_error_dialog_title)
				.setMessage(getArguments().getString(KEY_HUMAN_READABLE_ERROR))
				.setIcon(R.drawable.ic_warning_24dp)
				.setNegativeButton(R.string.ride_create_error_dialog_ignore, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Listener) getActivity()).onErrorDialogDiscardClicked();
					}
				})
				.setPositiveButton(R.string.ride_create_error_dialog_edit, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Listener) getActivity()).onErrorDialogAdaptClicked();
					}
				})
				.create();
	}
}
