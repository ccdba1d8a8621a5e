package com.tordafen.fileutils.period;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Period {

	private Calendar start;

	private Calendar end;

	private static final Calendar createMinStart() {
		Calendar minStart = new GregorianCalendar();
		// The Calendar fields are set but not yet recalculated, and the time in milliseconds is
		// still current.
		minStart.set(0, Calendar.JANUARY, 2, 0, 0, 0);
		return minStart;
	}

	private static final Calendar createMaxEnd() {
		Calendar maxEnd = new GregorianCalendar();
		// the highest year, January 2
		maxEnd.set(maxEnd.getActualMaximum(Calendar.YEAR), Calendar.JANUARY, 2, 0, 0, 0);
		return maxEnd;
	}

	public Period() {
		this(createMinStart(), createMaxEnd());
	}

	/**
	 * Creates a new period.
	 * 
	 * @param start
	 * @param end
	 */
	public Period(Calendar start, Calendar end) {
		// The two bounds are swapped if given in reverse order; equal instants keep start as
		// given. The calendars are stored, not copied, so a later change to them changes the
		// period.
		if (start.before(end)) {
			this.start = start;
			this.end = end;
		} else {
			this.start = end;
			this.end = start;
		}
	}

	/**
	 * Gets a <em>Calendar</em> representing the start date of this period.
	 * @return Calendar.
	 */
	public Calendar getStart() {
		return start;
	}

	public int getStartYear() {
		return this.start.get(Calendar.YEAR);
	}

	public int getStartRealMonth() {
		return MonthUtils.convertJREMonthToRealMonth(this.getStartMonth());
	}

	/**
	 * Calendar constant starting at 0; use getStartRealMonth for 1 to 12.
	 */
	public int getStartMonth() {
		return this.start.get(Calendar.MONTH);
	}

	public int getStartDay() {
		return this.start.get(Calendar.DATE);
	}

	/**
	 * Gets a Calendar representing the end date of this period.
	 * 
	 * @return Calendar.
	 */
	public Calendar getEnd() {
		return this.end;
	}

	public int getEndYear() {
		return this.end.get(Calendar.YEAR);
	}

	public int getEndRealMonth() {
		return MonthUtils.convertJREMonthToRealMonth(this.getEndMonth());
	}

	public int getEndMonth() {
		return this.end.get(Calendar.MONTH);
	}

	public int getEndDay() {
		return this.end.get(Calendar.DATE);
	}

}
