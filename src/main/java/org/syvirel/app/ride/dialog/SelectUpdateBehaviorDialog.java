/*
 * Lets the user choose whether an edit to a recurring ride offer or search applies to this ride
 * only, to all future rides or to all of them, and hands the choice to the hosting activity.
 * newInstance stores the offer flag in the arguments, onCreate reads it into a field, and
 * onCreateDialog uses it for the title and the three labels. The label order in getKeys must match
 * the index switch in the click listener.
 */
package org.syvirel.app.ride.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import org.syvirel.app.R;
import org.syvirel.base.data.types.SyvirelRideUpdateBehavior;

public class SelectUpdateBehaviorDialog extends DialogFragment {
	private static final String KEY_IS_RIDE_OFFER = "KEY_IS_RIDE_OFFER";
	private boolean isRideOffer;

	public interface Listener {
		void onUpdateBehaviorSelected(final SyvirelRideUpdateBehavior behavior);
	}

	public static SelectUpdateBehaviorDialog newInstance(final boolean isRideOffer) {
		final SelectUpdateBehaviorDialog dialog = new SelectUpdateBehaviorDialog();
		final Bundle bundle = new Bundle();
		bundle.putBoolean(KEY_IS_RIDE_OFFER, isRideOffer);
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reading the flag here, before onCreateDialog runs, keeps it available when the fragment
		// is recreated from its arguments.
		isRideOffer = getArguments().getBoolean(KEY_IS_RIDE_OFFER);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final Dialog dialog;

		final FragmentActivity activity = getActivity();

		final int titleRes = isRideOffer ? R.string.syvirel_alert_edit_recurring_ride_offer_title : R.string.syvirel_alert_edit_recurring_ride_search_title;

		dialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
				.setTitle(titleRes)
				.setSingleChoiceItems(getKeys(getContext(), isRideOffer), -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Index 0 is Self, 1 is AllFuture and 2 is All, matching result[0] to
						// result[2] in getKeys. Any other index throws, since only three items
						// exist.
						switch (which) {
							case 0:
								((Listener) activity).onUpdateBehaviorSelected(SyvirelRideUpdateBehavior.Self);
								break;
							case 1:
								((Listener) activity).onUpdateBehaviorSelected(SyvirelRideUpdateBehavior.AllFuture);
								break;
							case 2:
								((Listener) activity).onUpdateBehaviorSelected(SyvirelRideUpdateBehavior.All);
								break;
							default:
								throw new UnsupportedOperationException();
						}
						// A single-choice list does not close the dialog on a tap, so the dialog
						// is dismissed after reporting the choice.
						SelectUpdateBehaviorDialog.this.dismiss();
					}
				})
				.create();


		return dialog;
	}

	/**
	 * Builds the three labels in the order the switch expects. Reordering them here without
	 * changing the switch would report the wrong behavior.
	 */
	@NonNull
	private static CharSequence[] getKeys(final Context context, final boolean isRideOffer) {
		final CharSequence[] result = new CharSequence[3];

		final int responseAllFutureRes = isRideOffer ? R.string.syvirel_alert_edit_recurring_ride_offer_all_future : R.string.syvirel_alert_edit_recurring_ride_search_all_future;
		final int responseAllRes = isRideOffer ? R.string.syvirel_alert_edit_recurring_ride_offer_all : R.string.syvirel_alert_edit_recurring_ride_search_all;
		final int responseSelfRes = isRideOffer ? R.string.syvirel_alert_edit_recurring_ride_offer_self : R.string.syvirel_alert_edit_recurring_ride_search_self;

		result[0] = context.getString(responseSelfRes);
		result[1] = context.getString(responseAllFutureRes);
		result[2] = context.getString(responseAllRes);
		return result;
	}
}
