/*
 * Models which weekdays a ride repeats on. It holds seven independent day flags plus a validity
 * end, and Gson annotations map them to JSON keys. The factory methods build the starting day set:
 * no days, today, given Calendar day constants, or Monday to Friday. setRecurringDay and
 * isRecurringAtDay translate Calendar.DAY_OF_WEEK values to and from the flags.
 * shiftRuleOneWeekdayToRight works on a clone, so the original rule stays unchanged, and equals
 * and hashCode cover all nine state fields.
 */
package org.syvirel.base.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;

import org.syvirel.util.time.DayDate;

public class SyvirelRideRecurringRule implements Cloneable, Serializable {

	/**
	 * Fixed version for Java serialization; if it changes, streams written with the old value fail
	 * to load with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	@SerializedName("recurring_on_monday")
	private boolean recurringOnMonday;
	@SerializedName("recurring_on_tuesday")
	private boolean recurringOnTuesday;
	@SerializedName("recurring_on_wednesday")
	private boolean recurringOnWednesday;
	@SerializedName("recurring_on_thursday")
	private boolean recurringOnThursday;
	@SerializedName("recurring_on_friday")
	private boolean recurringOnFriday;
	@SerializedName("recurring_on_saturday")
	private boolean recurringOnSaturday;
	@SerializedName("recurring_on_sunday")
	private boolean recurringOnSunday;
	
	/**
	 * No method here sets this to true; it starts false, is copied by clone and is compared by
	 * equals.
	 */
	@SerializedName("infinite")
	private boolean validInfinitely;
	/**
	 * Set by the constructor to six months after construction time, whatever day argument was
	 * given.
	 */
	@SerializedName("until")
	private DayDate validUntilDay;
	
	/**
	 * Used by today and workweek; it preselects the weekday of the current system time.
	 */
	private SyvirelRideRecurringRule() {
		this(Calendar.getInstance());
	}
	
	public SyvirelRideRecurringRule(@Nullable Calendar day) {
		// A null day leaves all seven flags at their default false. Otherwise exactly one flag
		// matches the Calendar's DAY_OF_WEEK: for example, a Calendar on a Wednesday sets only
		// recurringOnWednesday.
		if (day != null) {
			final int dayOfWeek = day.get(Calendar.DAY_OF_WEEK);
			
			recurringOnMonday   = dayOfWeek == Calendar.MONDAY;
			recurringOnTuesday  = dayOfWeek == Calendar.TUESDAY;
			recurringOnWednesday= dayOfWeek == Calendar.WEDNESDAY;
			recurringOnThursday = dayOfWeek == Calendar.THURSDAY;
			recurringOnFriday   = dayOfWeek == Calendar.FRIDAY;
			recurringOnSaturday = dayOfWeek == Calendar.SATURDAY;
			recurringOnSunday   = dayOfWeek == Calendar.SUNDAY;
		}
		
		// The end date comes from the current clock, not from day. Calendar.add clamps to the last
		// valid day when the target month is shorter, so the 31st plus six months in a 28-day
		// month becomes the 28th.
		final Calendar endOf6MonothsCalendaer = Calendar.getInstance();
		endOf6MonothsCalendaer.add(Calendar.MONTH, 6);
		this.validUntilDay = new DayDate(endOf6MonothsCalendaer.getTime());
	}
	

	
	/**
	 * Creates a new rule, where no day is set as default set.
	 * Afterwards the setRecurringOnX(boolean) methods like {@link SyvirelRideRecurringRule#setRecurringOnSunday(boolean)} can used to toggle the constraints.
	 */
	@NonNull
	public static SyvirelRideRecurringRule nodays() {
		return new SyvirelRideRecurringRule (null);
	}
	
	/**
	 * Creates a rule, where the current day is selected.
	 */
	public static SyvirelRideRecurringRule today() {
		return new SyvirelRideRecurringRule ();
	}
	
	/**
	 * Shift the actual Rule one weekday to the right
	 * For example Monday will set to Tuesday transparently
	 * 
	 * @return a cloned rule which will shift one weekday right
	 */
	public SyvirelRideRecurringRule shiftRuleOneWeekdayToRight() {
		// Every flag is read from this and written only to the clone, so the order of assignments
		// cannot overwrite a value before it is read. Sunday wraps round to Monday: Monday and
		// Friday become Tuesday and Saturday. The validity fields are carried over unchanged.
		try {
			final SyvirelRideRecurringRule cloned = this.clone();
			cloned.setRecurringOnMonday		(this.isRecurringOnSunday());
			cloned.setRecurringOnTuesday	(this.isRecurringOnMonday());
			cloned.setRecurringOnWednesday	(this.isRecurringOnTuesday());
			cloned.setRecurringOnThursday	(this.isRecurringOnWednesday());
			cloned.setRecurringOnFriday		(this.isRecurringOnThursday());
			cloned.setRecurringOnSaturday	(this.isRecurringOnFriday());
			cloned.setRecurringOnSunday		(this.isRecurringOnSaturday());
			return cloned;
		} catch (CloneNotSupportedException e) {
			// Cannot happen in practice, because the class implements Cloneable; the checked
			// exception is only rethrown unchecked.
			throw new RuntimeException(e);
		}
	}
	
	@NonNull
	public static SyvirelRideRecurringRule withWeekdays(int... dayOfWeek) {
		// Starts from no days and sets each given Calendar.DAY_OF_WEEK value. Values outside
		// SUNDAY (1) to SATURDAY (7) are skipped, because setRecurringDay then returns false
		// without changing anything, and duplicates are harmless. For example,
		// withWeekdays(Calendar.MONDAY, Calendar.MONDAY, 0) gives Monday only, and no arguments
		// give no days.
		final SyvirelRideRecurringRule rule = SyvirelRideRecurringRule.nodays();
		if (dayOfWeek.length > 0) {
			for (int day : dayOfWeek) {
				rule.setRecurringDay(day, true);
			}
		}
		return rule;
	}
	
	@NonNull
	public static SyvirelRideRecurringRule workweek() {
		// Built from today's constructor, but all seven flags are then overwritten, so the result
		// is Monday to Friday whatever the current day is; only validUntilDay depends on the
		// clock.
		final SyvirelRideRecurringRule w = new SyvirelRideRecurringRule();
		w.setRecurringOnMonday  (true);
		w.setRecurringOnTuesday (true);
		w.setRecurringOnWednesday(true);
		w.setRecurringOnThursday(true);
		w.setRecurringOnFriday  (true);
		w.setRecurringOnSaturday(false);
		w.setRecurringOnSunday  (false);
		return w;
	}
	
	
	public boolean isRecurringAtLeastAtOneDay() {
		// False for a rule from nodays(), or from withWeekdays() with no valid day.
		return isRecurringOnMonday() || isRecurringOnTuesday()|| isRecurringOnWednesday()|| isRecurringOnThursday()|| isRecurringOnFriday()|| isRecurringOnSaturday()|| isRecurringOnSunday();
	}
	
	@Override
	public SyvirelRideRecurringRule clone() throws CloneNotSupportedException {
		final SyvirelRideRecurringRule obj = (SyvirelRideRecurringRule)super.clone();
		obj.recurringOnMonday = 	recurringOnMonday;
		obj.recurringOnTuesday= 	recurringOnTuesday;
		obj.recurringOnWednesday= 	recurringOnWednesday;
		obj.recurringOnThursday = 	recurringOnThursday;
		obj.recurringOnFriday = 	recurringOnFriday;
		obj.recurringOnSaturday= 	recurringOnSaturday;
		obj.recurringOnSunday = 	recurringOnSunday;
		obj.validInfinitely = 		validInfinitely;
		// The copy refers to the same DayDate object as the original.
		obj.validUntilDay = 		validUntilDay;
		return obj;
	}

	public boolean isRecurringOnMonday() {
		return recurringOnMonday;
	}

	public void setRecurringOnMonday(boolean recurringOnMonday) {
		this.recurringOnMonday = recurringOnMonday;
	}

	public boolean isRecurringOnTuesday() {
		return recurringOnTuesday;
	}

	public void setRecurringOnTuesday(boolean recurringOnTuesday) {
		this.recurringOnTuesday = recurringOnTuesday;
	}

	public boolean isRecurringOnWednesday() {
		return recurringOnWednesday;
	}

	public void setRecurringOnWednesday(boolean recurringOnWednesday) {
		this.recurringOnWednesday = recurringOnWednesday;
	}

	public boolean isRecurringOnThursday() {
		return recurringOnThursday;
	}

	public void setRecurringOnThursday(boolean recurringOnThursday) {
		this.recurringOnThursday = recurringOnThursday;
	}

	public boolean isRecurringOnFriday() {
		return recurringOnFriday;
	}

	public void setRecurringOnFriday(boolean recurringOnFriday) {
		this.recurringOnFriday = recurringOnFriday;
	}

	public boolean isRecurringOnSaturday() {
		return recurringOnSaturday;
	}

	public void setRecurringOnSaturday(boolean recurringOnSaturday) {
		this.recurringOnSaturday = recurringOnSaturday;
	}

	public boolean isRecurringOnSunday() {
		return recurringOnSunday;
	}

	public void setRecurringOnSunday(boolean recurringOnSunday) {
		this.recurringOnSunday = recurringOnSunday;
	}
	
	
	public boolean isRecurringAtDay(@NonNull Calendar requestedDay) {
		// Only the weekday counts; the date and time of day in requestedDay are ignored.
		return isRecurringAtDay(requestedDay.get(Calendar.DAY_OF_WEEK));
	}
	
	public boolean isRecurringAtDay(int dayOfWeek) {
		// Any int other than the seven Calendar weekday constants, such as 0 or 8, returns false.
		switch (dayOfWeek) {
			case Calendar.MONDAY:
				return isRecurringOnMonday();
			case Calendar.TUESDAY:
				return isRecurringOnTuesday();
			case Calendar.WEDNESDAY:
				return isRecurringOnWednesday();
			case Calendar.THURSDAY:
				return isRecurringOnThursday();
			case Calendar.FRIDAY:
				return isRecurringOnFriday();
			case Calendar.SATURDAY:
				return isRecurringOnSaturday();
			case Calendar.SUNDAY:
				return isRecurringOnSunday();
			default:
				return false;
		}
	}
	
	/**
	 * @return true if it could set correctly
	 */
	public boolean setRecurringDay(int dayOfWeek, boolean recuringAtDay) {
		// For values outside the seven Calendar weekday constants it returns false and leaves the
		// rule unchanged; withWeekdays ignores this result.
		switch (dayOfWeek) {
			case Calendar.MONDAY:
				setRecurringOnMonday(recuringAtDay);
				break;
			case Calendar.TUESDAY:
				setRecurringOnTuesday(recuringAtDay);
				break;
			case Calendar.WEDNESDAY:
				setRecurringOnWednesday(recuringAtDay);
				break;
			case Calendar.THURSDAY:
				setRecurringOnThursday(recuringAtDay);
				break;
			case Calendar.FRIDAY:
				setRecurringOnFriday(recuringAtDay);
				break;
			case Calendar.SATURDAY:
				setRecurringOnSaturday(recuringAtDay);
				break;
			case Calendar.SUNDAY:
				setRecurringOnSunday(recuringAtDay);
				break;
			default:
				return false;
		}
		return true;
	}
	
	
	
	
	@Override
	public String toString() {
		return "SyvirelRideRecurringRule [recurringOnMonday=" + recurringOnMonday
				+ ", recurringOnTuesday=" + recurringOnTuesday
				+ ", recurringOnWednesday=" + recurringOnWednesday
				+ ", recurringOnThursday=" + recurringOnThursday
				+ ", recurringOnFriday=" + recurringOnFriday
				+ ", recurringOnSaturday=" + recurringOnSaturday
				+ ", recurringOnSunday=" + recurringOnSunday
				+ ", validInfinitely=" + validInfinitely + ", validUntilDay="
				+ validUntilDay + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false. Every field that
		// equals compares is mixed in, so equal rules hash equally.
		result = prime * result + (recurringOnFriday ? 1231 : 1237);
		result = prime * result + (recurringOnMonday ? 1231 : 1237);
		result = prime * result + (recurringOnSaturday ? 1231 : 1237);
		result = prime * result + (recurringOnSunday ? 1231 : 1237);
		result = prime * result + (recurringOnThursday ? 1231 : 1237);
		result = prime * result + (recurringOnTuesday ? 1231 : 1237);
		result = prime * result + (recurringOnWednesday ? 1231 : 1237);
		result = prime * result + (validInfinitely ? 1231 : 1237);
		result = prime * result
				+ ((validUntilDay == null) ? 0 : validUntilDay.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Using getClass rather than instanceof means a subclass instance never equals a plain
		// rule.
		if (getClass() != obj.getClass())
			return false;
		SyvirelRideRecurringRule other = (SyvirelRideRecurringRule) obj;
		if (recurringOnFriday != other.recurringOnFriday)
			return false;
		if (recurringOnMonday != other.recurringOnMonday)
			return false;
		if (recurringOnSaturday != other.recurringOnSaturday)
			return false;
		if (recurringOnSunday != other.recurringOnSunday)
			return false;
		if (recurringOnThursday != other.recurringOnThursday)
			return false;
		if (recurringOnTuesday != other.recurringOnTuesday)
			return false;
		if (recurringOnWednesday != other.recurringOnWednesday)
			return false;
		if (validInfinitely != other.validInfinitely)
			return false;
		if (validUntilDay == null) {
			if (other.validUntilDay != null)
				return false;
		} else if (!validUntilDay.equals(other.validUntilDay))
			return false;
		return true;
	}

}
