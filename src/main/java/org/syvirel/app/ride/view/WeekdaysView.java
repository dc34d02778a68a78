/*
 * Shows seven weekday cells, ordered from the locale's first day of the week, and binds them to
 * one SyvirelRideRecurringRule. onFinishInflate wires each cell and then calls refreshViews, which
 * copies the rule's days into the checkboxes. A checkbox change writes back into the rule, and the
 * listener is told only when the rule reports a change. setRecurringRule and state restore swap in
 * a rule and refresh the cells, and onSaveInstanceState stores the rule beside the superclass
 * state.
 */
package org.syvirel.app.ride.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.syvirel.app.Syvirel;
import org.syvirel.base.data.SyvirelRideRecurringRule;
import org.syvirel.util.ViewUtil;

/**
 * Row of day cells, one child container per weekday, each with a label TextView at index 0 and a
 * CheckBox at index 1. Cells follow the locale's first day of the week and mirror a
 * SyvirelRideRecurringRule.
 */
public class WeekdaysView extends LinearLayout {

    /**
     * The listener gets no arguments; it reads the current rule through getRecurringRule.
     */
    public interface RideRecurringRuleChangedListener {

        void onRideRecurringRuleChanged();
    }

    /**
     * Bundle key for the serialized rule; the superclass state goes under "superState" in the same
     * Bundle.
     */
    private static final String KEY_RIDE_RECURRING_RULE = "KEY_RIDE_RECURRING_RULE";

    /**
     * The table is Sunday-first, so the entry at index n is the Calendar constant n + 1;
     * getWeekdays relies on that to turn a day constant into an index.
     */
    private static final int[] CALENDAR_WEEKDAYS = new int[] { Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY };

    private RideRecurringRuleChangedListener rideRecurringRuleChangedListener;

    /**
     * Starts as the workweek rule until setRecurringRule or state restore replaces it; it never
     * becomes null because setRecurringRule ignores null.
     */
    @NonNull
    private SyvirelRideRecurringRule recurringRule = SyvirelRideRecurringRule.workweek();
    /**
     * Field initializers run after the LinearLayout constructor, so isInEditMode can already be
     * asked here.
     */
    private final SimpleDateFormat weekdayAbbrevFormat = getWeekdayAbbrevFormat();
    private final int[] weekdays = getWeekdays();

    public WeekdaysView(Context context) {
        this(context, null);
    }

    public WeekdaysView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekdaysView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Injection is skipped in edit mode, the layout editor preview.
        if (!isInEditMode()) {
            injectViews();
        }
    }

    private void injectViews() {
        Syvirel.getComponent().inject(this);
    }

    private SimpleDateFormat getWeekdayAbbrevFormat() {
        // Edit mode uses the format form, otherwise the stand-alone weekday form is used, where the
        // runtime knows it (a plain Java runtime does not).
        try {
            return new SimpleDateFormat(isInEditMode() ? "EE" : "cc", Locale.getDefault());
        } catch (IllegalArgumentException e) {
            return new SimpleDateFormat("EE", Locale.getDefault());
        }
    }

    private int[] getWeekdays() {
        final int length = CALENDAR_WEEKDAYS.length;
        final int[] result = new int[length];

        final Calendar calendarInstance = Calendar.getInstance();
        final int firstDayOfWeek = calendarInstance.getFirstDayOfWeek();

        for (int day = 0; day < length; day++) {
            // Rotates the table to start at the locale's first day. With MONDAY (2), slot 0 takes
            // index 1, which is MONDAY, and slot 6 takes (2 + 6 - 1) % 7 = 0, which is SUNDAY.
            final int calendarIndex = ((firstDayOfWeek + day) - 1) % length;
            result[day] = CALENDAR_WEEKDAYS[calendarIndex];
        }

        return result;
    }

    public void setRideRecurringRuleChangedListener(RideRecurringRuleChangedListener rideRecurringRuleChangedListener) {
        this.rideRecurringRuleChangedListener = rideRecurringRuleChangedListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        final int length = weekdays.length;
        for (int i = 0; i < length; i++) {
            final int calendarWeekday = weekdays[i];
            // Child i is the cell for weekdays[i]; children past the seventh are never touched.
            final ViewGroup container = (ViewGroup) getChildAt(i);
            final TextView weekdayAbbrevTextView = (TextView) container.getChildAt(0);
            final CheckBox checkBox = (CheckBox) container.getChildAt(1);

            weekdayAbbrevTextView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the label toggles the checkbox, which fires the checkbox listener
                    // below just as a direct tap does.
                    checkBox.toggle();
                }

            });
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isInEditMode()) {
                        // Ignore in Android Studio Preview.
                        return;
                    }

                    // setChecked in refreshWeekdayView also lands here and writes back the value
                    // just read from the rule; the listener hears about it only when
                    // setRecurringDay returns true.
                    final boolean recurringRuleUpdated = recurringRule.setRecurringDay(calendarWeekday, isChecked);
                    if (recurringRuleUpdated) {
                        reportRecurringRuleChanged();
                    }
                }

            });
        }

        refreshViews();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        final int length = weekdays.length;
        for (int i = 0; i < length; i++) {
            // Each cell's label and checkbox follow the view's enabled state.
            setWeekdayEnabled((ViewGroup) getChildAt(i), enabled);
        }
    }

    private void setWeekdayEnabled(ViewGroup container, boolean enabled) {
        ViewUtil.setEnabled(enabled, container.getChildAt(0), container.getChildAt(1));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();

        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putSerializable(KEY_RIDE_RECURRING_RULE, recurringRule);

        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Parcelable superState = state;

        // A state that is not a Bundle goes unchanged to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            final SyvirelRideRecurringRule rule = (SyvirelRideRecurringRule) bundle.getSerializable(KEY_RIDE_RECURRING_RULE);
            if (rule != null) {
                // Restoring the rule refreshes the checkboxes before the superclass restores its
                // own state.
                setRecurringRule(rule);
            }

            superState = bundle.getParcelable("superState");
        }

        super.onRestoreInstanceState(superState);
    }

    @NonNull
    public SyvirelRideRecurringRule getRecurringRule() {
        return recurringRule;
    }

    public void setRecurringRule(@Nullable SyvirelRideRecurringRule recurringRule) {
        // Null leaves the current rule and the views unchanged.
        if (recurringRule == null) {
            return;
        }

        this.recurringRule = recurringRule;

        refreshViews();
    }

    private void refreshViews() {
        // One Calendar is reused for all seven cells; each cell only moves its day of the week
        // within the current week.
        final Calendar calendar = Calendar.getInstance();

        final int length = weekdays.length;
        for (int i = 0; i < length; i++) {
            final ViewGroup container = (ViewGroup) getChildAt(i);
            refreshWeekdayView(container, weekdays[i], calendar);
        }
    }

    private void refreshWeekdayView(ViewGroup container, int calendarWeekday, Calendar calendar) {
        calendar.set(Calendar.DAY_OF_WEEK, calendarWeekday);
        TextView weekdayAbbrevTextView = (TextView) container.getChildAt(0);
        CheckBox checkBox = (CheckBox) container.getChildAt(1);

        weekdayAbbrevTextView.setText(this.weekdayAbbrevFormat.format(calendar.getTime()));
        checkBox.setChecked(recurringRule.isRecurringAtDay(calendarWeekday));
    }

    private void reportRecurringRuleChanged() {
        // Without a registered listener, a rule change is not reported anywhere.
        if (rideRecurringRuleChangedListener != null) {
            rideRecurringRuleChangedListener.onRideRecurringRuleChanged();
        }
    }
}
