/*
 * Shows a platform date picker dialog set up from a Bundle made by createArguments, and reports
 * the chosen date to the hosting activity. The bundle carries the initial instant, a request code
 * and a past-date flag, which onCreateDialog reads back to seed the dialog. onDateSet passes the
 * code and the picked values on when the activity implements Listener. getModifiedDate merges a
 * picked date into an existing Date.
 */
package org.syvirel.util.time;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	/**
	 * Argument keys written by createArguments and read by onCreateDialog and getRequestCode, so
	 * both sides must use these same constants.
	 */
	public static final String KEY_INITIAL_TIME = "KEY_INITIAL_TIME";
	public static final String KEY_REQUEST_CODE = "KEY_REQUEST_CODE";
	public static final String KEY_AVOID_PAST_DATES = "KEY_AVOID_PAST_DATES";

	public static final int DEFAULT_REQUEST_CODE = 0;

	public interface Listener {
		/**
		 * @param month month number from 0 (= January)
		 * @param dayOfMonth date number from 1 (= January 1st)
		 */
		void onDateSet(int requestCode, int year, int month, int dayOfMonth);
	}

	public static Bundle createArguments(@Nullable Date initialDate) {
		return createArguments(initialDate, false, DEFAULT_REQUEST_CODE);
	}

	public static Bundle createArguments(@Nullable Date initialDate, int requestCode) {
		return createArguments(initialDate, false, requestCode);
	}

	/**
	 *
	 * @param initialDate can be null for current date
	 * @param avoidPastDates true if dates prior to current date are not allowed.
	 * @param requestCode request code to identify your {@link Listener} callback
	 * @return ready bundle
	 */
	public static Bundle createArguments(@Nullable Date initialDate, boolean avoidPastDates, int requestCode) {
		// A null date becomes now at the moment the bundle is built, not when the dialog is shown.
		long initialTime = (initialDate == null) ? System.currentTimeMillis() : initialDate.getTime();

		Bundle args = new Bundle();
		args.putLong(KEY_INITIAL_TIME, initialTime);
		args.putInt(KEY_REQUEST_CODE, requestCode);
		args.putBoolean(KEY_AVOID_PAST_DATES, avoidPastDates);

		return args;
	}

	@NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
		Calendar c = Calendar.getInstance();
		// Arguments are required here. A fragment shown without them has no bundle and fails on
		// the getLong call.
		Bundle args = getArguments();
		c.setTimeInMillis(args.getLong(KEY_INITIAL_TIME));

		boolean avoidPastDates = args.getBoolean(KEY_AVOID_PAST_DATES);

		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		ContextWrapper context = getActivity();
		// On Samsung devices running API 21 or 22, the dialog is built inside a Holo light dialog
		// theme instead of the activity's own theme.
		if (isBrokenSamsungDevice()) {
			context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
		}

		DatePickerDialog picker = new DatePickerDialog(context, this, year, month, day);

		if (avoidPastDates) {
			// The floor is one second before the moment the dialog is created, and days before it
			// are disabled.
			picker.getDatePicker().setMinDate(System.currentTimeMillis() - Duration.seconds(1));
		}

		return picker;
	}

	private static boolean isBrokenSamsungDevice() {
		return (Build.MANUFACTURER.equalsIgnoreCase("samsung")
				&& isBetweenAndroidVersions(
						Build.VERSION_CODES.LOLLIPOP,
						Build.VERSION_CODES.LOLLIPOP_MR1));
	}

	/**
	 * Both bounds are inclusive; for example, LOLLIPOP to LOLLIPOP_MR1 covers API 21 and 22.
	 */
	private static boolean isBetweenAndroidVersions(int min, int max) {
		return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
	}

	/**
	 * Simple util method that can change an existing date.
	 * @param initialDate can be null for current date
	 */
	public static Date getModifiedDate(@Nullable Date initialDate, int year, int month, int dayOfMonth) {
		// Keeps the base date's time of day in the default zone and replaces only the year, month
		// and day. A base at 14:30 with (Y, 0, 5) gives 5 January of year Y at 14:30. Month is
		// zero-based, as Listener delivers it.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(initialDate == null ? new Date() : initialDate);
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		return calendar.getTime();
	}

	@Override public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
		FragmentActivity activity = getActivity();
		// Only an activity host implementing Listener is told. With any other host, the pick is
		// dropped.
		if (activity instanceof Listener) {
			((Listener) activity).onDateSet(getRequestCode(), year, month, dayOfMonth);
		}
	}

	private int getRequestCode() {
		// Falls back to DEFAULT_REQUEST_CODE when there are no arguments or no stored code.
		return getArguments() != null ? getArguments().getInt(KEY_REQUEST_CODE, DEFAULT_REQUEST_CODE) : DEFAULT_REQUEST_CODE;
	}
}
