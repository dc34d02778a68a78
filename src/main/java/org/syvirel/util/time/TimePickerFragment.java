/*
 * Shows a time picker dialog whose starting hour and minute come from an argument bundle built by
 * createArguments. It reports the chosen time to the hosting activity through Listener, together
 * with the request code stored in the same bundle. The arguments are read when the dialog is
 * created and again when a time is set. getModifiedDate is a separate helper that merges a picked
 * hour and minute into a date.
 */
package org.syvirel.util.time;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    public static final String KEY_INITIAL_TIME = "KEY_INITIAL_TIME";
    public static final String KEY_REQUEST_CODE = "KEY_REQUEST_CODE";

    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Implemented by the host activity; the request code lets one activity tell apart several
     * pickers it has opened.
     */
    public interface Listener {
        void onTimeSet(int requestCode, int hourOfDay, int minute);
    }

    public static Bundle createArguments(long dateInMills) {
        return createArguments(dateInMills, DEFAULT_REQUEST_CODE);
    }

    public static Bundle createArguments(long dateInMills, int requestCode) {
        Bundle args = new Bundle();
        args.putLong(KEY_INITIAL_TIME, dateInMills);
        args.putInt(KEY_REQUEST_CODE, requestCode);
        return args;
    }

    public static Bundle createArguments(@Nullable Date date, int requestCode) {
        long dateInMills;

        // A null date seeds the picker with the time at which the bundle is built, not the time
        // the dialog opens.
        if (date == null) {
            dateInMills = System.currentTimeMillis();
        } else {
            dateInMills = date.getTime();
        }

        return createArguments(dateInMills, requestCode);
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();

        // Read initial time from arguments
        final Bundle args = getArguments();
        // Without arguments or without this key, the calendar keeps the current time, so the
        // picker opens at the current hour and minute.
        if (args != null && args.containsKey(KEY_INITIAL_TIME)) {
            c.setTimeInMillis(args.getLong(KEY_INITIAL_TIME));
        }

        // Use the initial time (or the current time) as the default values for the picker
        final int hour = c.get(Calendar.HOUR_OF_DAY);
        final int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, hour, minute,
                DateFormat.is24HourFormat(getActivity()));
    }

    public static Date getModifiedDate(@Nullable Date date, int hourOfDay, int minute) {
        Calendar cal = Calendar.getInstance();

        // A null date falls back to the current date and time. Seconds and milliseconds stay as
        // they were, so only hour and minute change: hourOfDay 14 and minute 5 applied to a date
        // at 09:30:20 give 14:05:20 on the same day.
        if (date == null) {
            cal.setTime(new Date());
        } else {
            cal.setTime(date);
        }

        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minute);

        return cal.getTime();
    }

    @Override
    public void onTimeSet(final TimePicker view, final int hourOfDay, final int minute) {
        // If the activity does not implement Listener, the chosen time is dropped without any
        // notice.
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onTimeSet(getRequestCode(), hourOfDay, minute);
        }
    }

    private int getRequestCode() {
        int requestCode = DEFAULT_REQUEST_CODE;

        if (getArguments() != null) {
            // Missing arguments and a missing key both give DEFAULT_REQUEST_CODE, which is 0.
            requestCode = getArguments().getInt(KEY_REQUEST_CODE, DEFAULT_REQUEST_CODE);
        }

        return requestCode;
    }

}
