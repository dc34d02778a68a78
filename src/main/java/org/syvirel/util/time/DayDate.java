/*
 * Holds a calendar day as separate day, month and year values, built either from a Date in the
 * default zone or from a yyyy-MM-dd string. Equality, hashing and ordering use only these three
 * fields, so two instants on the same local day are equal. getDate and toDateString rebuild local
 * midnight of that day.
 */
package org.syvirel.util.time;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Container to store date information. Contains separate day, month and year parts.
 */
public class DayDate implements Serializable, Comparable<DayDate>, Comparator<DayDate> {

	private static final long serialVersionUID = -5669686199864866085L;

	private static final String DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * Month is zero-based, as in Calendar. All three fields are non-null once either constructor
	 * completes.
	 */
	private Integer day        = null;
	private Integer month      = null;
	private Integer year       = null;

	public DayDate(Date date) {
		setDate(date);
	}

	public DayDate(String date) throws ParseException {
		setDate(date);
	}

	public void setDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		this.day   = calendar.get(Calendar.DAY_OF_MONTH);
		this.month = calendar.get(Calendar.MONTH);
		this.year  = calendar.get(Calendar.YEAR);
	}

	public void setDate(String date) throws ParseException {
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
		// Lenient default parsing rolls out-of-range fields, so month 13 lands in January of the
		// next year. Text after the date is ignored.
		Date javaDate = dateFormat.parse(date);
		setDate(javaDate);
	}

	public Date getDate() {

		GregorianCalendar calendar = new GregorianCalendar(year, month, day);
		return calendar.getTime();
	}

	@Override
	public String toString() {

		return "DayDate [" + toDateString() + "]";
	}

	public String toDateString() {

		GregorianCalendar calendar = new GregorianCalendar(year, month, day);
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
		return dateFormat.format(calendar.getTime());
	}

	@Override
	public int hashCode() {

		final int prime = 31;
		int result = 1;
		// Hashes the same three fields that equals compares, so equal objects share a hash.
		result = prime * result + ((day == null) ? 0 : day.hashCode());
		result = prime * result + ((month == null) ? 0 : month.hashCode());
		result = prime * result + ((year == null) ? 0 : year.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		DayDate other = (DayDate) obj;
		if (day == null) {
			if (other.day != null) {
				return false;
			}
		} else if (!day.equals(other.day)) {
			return false;
		}
		if (month == null) {
			if (other.month != null) {
				return false;
			}
		} else if (!month.equals(other.month)) {
			return false;
		}
		if (year == null) {
			if (other.year != null) {
				return false;
			}
		} else if (!year.equals(other.year)) {
			return false;
		}
		return true;
	}

	@Override
	public int compareTo(DayDate another) {

		int ret;

		// Orders by year, then month, then day, which agrees with equals: identical fields give 0.
		ret = this.year.compareTo(another.year);
		if (ret != 0) {
			return ret;
		} else {
			ret = this.month.compareTo(another.month);
		}

		if (ret != 0) {
			return ret;
		} else {
			ret = this.day.compareTo(another.day);
		}

		return ret;
	}

	@Override
	public int compare(DayDate lhs, DayDate rhs) {
		// The Comparator form delegates to compareTo, so any DayDate can serve as a comparator for
		// others.
		return lhs.compareTo(rhs);
	}
}
