/*
 * Shows a single-choice list of countries from IsoCodeInfo.getList() and reports the chosen entry
 * to the hosting activity. newInstance stores the preselected entry in the fragment arguments, and
 * onCreate reads it back and loads the list. onCreateDialog then builds one label per entry and
 * checks the row that matches. Tapping a row calls the activity's Listener method and dismisses
 * the dialog, so the hosting activity must implement Listener.
 */
package org.syvirel.app.profile.verification;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import java.util.List;

import org.syvirel.app.R;
import org.syvirel.util.IsoCodeInfo;

public class SelectCountryDialog extends DialogFragment
{
	/**
	 * Bundle key under which newInstance stores the preselected entry and onCreate reads it back.
	 */
	private static final String KEY_SELECTED = "KEY_SELECTED";

	private IsoCodeInfo         selected;
	private List<IsoCodeInfo>   isoCodeInfos;

	/**
	 * Interface for a listener who gets called when an {@link IsoCodeInfo} was selected from the list.
	 */
	public interface Listener
	{
		void onIsoCodeInfoSelected(@NonNull IsoCodeInfo isoCodeInfo);
	}

	@SuppressWarnings("UnusedDeclaration")
	public SelectCountryDialog()
	{
		// Empty constructor is required for DialogFragment.
		super();
	}

	/**
	 * Returns a new instance of this dialog fragment.
	 *
	 * @param selected selected item or null if nothing is selected
	 * @return SelectCountryDialog instance
	 */
	public static SelectCountryDialog newInstance(IsoCodeInfo selected)
	{
		SelectCountryDialog result = new SelectCountryDialog();

		Bundle args = new Bundle();
		// The selection is kept in the arguments rather than only in a field, so it survives the
		// fragment being recreated from saved state.
		args.putParcelable(KEY_SELECTED, selected);
		result.setArguments(args);

		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle arguments = getArguments();
		if (arguments != null)
		{
			selected = arguments.getParcelable(KEY_SELECTED);
		}

		isoCodeInfos = IsoCodeInfo.getList();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		FragmentActivity activity = getActivity();
		// A value of -1 makes setSingleChoiceItems check no row. It stays -1 when selected is null
		// or equals no entry in the list.
		int selectedId = -1;

		CharSequence[] elements = new CharSequence[isoCodeInfos.size()];
		for (int i = 0; i < isoCodeInfos.size(); i++)
		{
			IsoCodeInfo isoCodeInfo = isoCodeInfos.get(i);
			elements[i] = isoCodeInfo.getDisplayedFullText(activity);
			// Matching uses IsoCodeInfo.equals; if several entries were equal to the selection,
			// the last one's index is kept.
			if (selected != null && selected.equals(isoCodeInfo))
			{
				selectedId = i;
			}
		}

		return new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
				.setSingleChoiceItems(elements, selectedId, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					IsoCodeInfo selected = isoCodeInfos.get(which);
					if (selected != null)
					{
						((Listener)getActivity()).onIsoCodeInfoSelected(selected);
					}
					dismiss();
				}
			})
			.create();
	}
}
