/*
 * Builds Period objects for common ranges: unlimited, a single day, whole years and whole months.
 * Each factory computes start and end Calendars with GregorianCalendar in the default time zone.
 * It then passes them to the Period constructor, which swaps them if start is not before end.
 */
package com.tordafen.fileutils.period;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class PeriodFactory {

	private PeriodFactory() {
		// to prevent instantiations
	}

	/**
	 * Creates a non-limited period: from minimum start to maximum end.
	 * 
	 * @return Period
	 */
	public static Period createNoLimit() {
		return new Period();
	}

	/**
	 * Creates the period of today.
	 * 
	 * @return Period
	 */
	public static Period createToday() {
		Calendar today = new GregorianCalendar();
		// One Calendar serves as both start and end, so both hold the current moment, including
		// the time of day.
		return new Period(today, today);
	}

	/**
	 * Creates a period for only one day.
	 * 
	 * @param day the only date.
	 * @return Period
	 */
	public static Period createFromCalendar(Calendar day) {
		// The caller's Calendar is stored as both start and end, so later changes to it also
		// change the period.
		return new Period(day, day);
	}

	public static Period createFromDate(Date date) {
		Calendar day = new GregorianCalendar();
		day.setTime(date);
		return new Period(day, day);
	}

	public static Period createFromMillis(long millis) {
		Calendar day = new GregorianCalendar();
		day.setTimeInMillis(millis);
		return new Period(day, day);
	}

	public static Period createOneYear(int year) {
		return PeriodFactory.createYearToYear(year, year);
	}

	public static Period createYearToYear(int startYear, int endYear) {
		// Start is midnight on January 1 and end is midnight on December 31, so any time after
		// midnight on the last day falls outside the range. If startYear is greater than endYear,
		// the constructor swaps the two dates.
		Calendar start = new GregorianCalendar(startYear, Calendar.JANUARY, 1);
		Calendar end = new GregorianCalendar(endYear, Calendar.DECEMBER, 31);
		return new Period(start, end);
	}

	public static Period createOneMonth(int year, Month month) {
		int jreMonth = month.getJreMonth();

		Calendar start = new GregorianCalendar(year, jreMonth, 1);
		Calendar end = new GregorianCalendar(year, jreMonth, 1);
		// The date is moved to the month's actual maximum, which gives the last day: 31 for
		// January, and 28 or 29 for February depending on the year.
		end.set(Calendar.DATE, end.getActualMaximum(Calendar.DAY_OF_MONTH));

		return new Period(start, end);
	}

	public static Period createMonthToMonth(int startYear, Month startMonth, int endYear, Month endMonth) {
		int jreStartMonth = startMonth.getJreMonth();
		Calendar start = new GregorianCalendar(startYear, jreStartMonth, 1);

		int jreEndMonth = endMonth.getJreMonth();
		Calendar end = new GregorianCalendar(endYear, jreEndMonth, 1);
		// As in createOneMonth, end is midnight on the last day of endMonth.
		end.set(Calendar.DATE, end.getActualMaximum(Calendar.DAY_OF_MONTH));

		return new Period(start, end);
	}

	public static Period createDayToDay(Calendar start, Calendar end) {
		return new Period(start, end);
	}

}
