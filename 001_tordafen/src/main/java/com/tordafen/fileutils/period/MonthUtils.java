package com.tordafen.fileutils.period;

import java.util.Calendar;

public final class MonthUtils {

	private MonthUtils() {
		// to prevent instantiations
	}

	/**
	 * Indexed by Calendar month constants, which start at 0; this relies on Month declaring its
	 * constants in calendar order.
	 */
	private static final Month[] MONTHS = Month.values();
	
	/**
	 * Gets a <em>Month</em> from an int. The value passed in parameter is an
	 * actual month, therefore January has the index 1, while December has the
	 * index 12.
	 * 
	 * @param realMonth 1 to 12.
	 * @return Month.
	 */
	public static Month getMonthFromRealMonth(int realMonth) {
		// Takes 1 to 12; a value outside that range throws ArrayIndexOutOfBoundsException.
		int jreMonth = MonthUtils.convertRealMonthToJREMonth(realMonth);
		return MonthUtils.getMonthFromJREMonth(jreMonth);
	}

	public static Month getMonthFromJREMonth(Calendar day) {
		return MonthUtils.getMonthFromJREMonth(day.get(Calendar.MONTH));
	}

	public static Month getMonthFromJREMonth(int calendarConstant) {
		return MONTHS[calendarConstant];
	}
	
	public static int convertJREMonthToRealMonth(int calendarMonth) {
		return calendarMonth + 1;
	}

	public static int convertRealMonthToJREMonth(int realMonth) {
		return realMonth - 1;
	}

}
