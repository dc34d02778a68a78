/*
 * Asks the user to confirm deleting a ride offer or a ride search, and reports a yes answer to the
 * hosting activity. newInstance packs the ride id, the offer flag and the optional update behavior
 * into the fragment arguments. onCreateDialog reads them back and builds the alert, so the values
 * survive the fragment being recreated. The hosting activity must implement Listener, because the
 * yes button casts the activity to it.
 */
package org.syvirel.app.ride.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import org.syvirel.app.R;
import org.syvirel.base.data.types.SyvirelRideUpdateBehavior;

public class ConfirmDeleteRideDialog extends DialogFragment {
	private static final String KEY_IS_OFFER = "KEY_IS_OFFER";
	private static final String KEY_RIDE_ID = "KEY_RIDE_ID";
	private static final String KEY_UPDATE_BEHAVIOR = "KEY_UPDATE_BEHAVIOR";

	/**
	 * Create the dialog here rather than with the constructor, because onCreateDialog reads all
	 * three values from the arguments bundle. A null updateBehavior is stored and passed on as
	 * null.
	 */
	public static ConfirmDeleteRideDialog newInstance(String rideId, boolean isOffer, @Nullable SyvirelRideUpdateBehavior updateBehavior) {
		final ConfirmDeleteRideDialog dialog = new ConfirmDeleteRideDialog();
		final Bundle arguments = new Bundle();
		arguments.putString(KEY_RIDE_ID, rideId);
		arguments.putBoolean(KEY_IS_OFFER, isOffer);
		arguments.putSerializable(KEY_UPDATE_BEHAVIOR, updateBehavior);
		dialog.setArguments(arguments);
		return dialog;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final String rideId = getArguments().getString(KEY_RIDE_ID);
		final boolean isOffer = getArguments().getBoolean(KEY_IS_OFFER);
		// The cast undoes putSerializable in newInstance; a missing value gives null, which
		// Listener accepts.
		final SyvirelRideUpdateBehavior updateBehavior = (SyvirelRideUpdateBehavior) getArguments().getSerializable(KEY_UPDATE_BEHAVIOR);
		return createDialog(getActivity(), rideId, isOffer, updateBehavior);
	}

	private static AlertDialog createDialog(final FragmentActivity activity, final String rideId, final boolean isOffer, final SyvirelRideUpdateBehavior updateBehavior) {
		return new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
				.setTitle(isOffer ? R.string.syvirel_ride_offer_delete_title : R.string.syvirel_ride_search_delete_title)
				.setMessage(isOffer ? R.string.syvirel_ride_offer_delete_text : R.string.syvirel_ride_search_delete_text)
				.setPositiveButton(R.string.dialog_button_yes, new DialogInterface.OnClickListener() {
					// A ClassCastException occurs here if the activity does not implement
					// Listener. The values passed on are the ones captured when the dialog was
					// built.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Listener) activity).onDeleteRideConfirmed(rideId, isOffer, updateBehavior);
					}
				})
				.setNegativeButton(R.string.dialog_button_no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.create();
	}

	/**
	 * Implemented by the activity that shows the dialog. It receives the values given to
	 * newInstance unchanged.
	 */
	public interface Listener {
		void onDeleteRideConfirmed(String rideId, boolean isOffer, @Nullable SyvirelRideUpdateBehavior updateBehavior);
	}
}
