package com.tordafen.fileutils.period;

import java.util.Calendar;

/**
 * The twelve months, declared in calendar order.
 */
public enum Month {
	/**
	 * Calendar months count from 0, so ordinal and getJreMonth coincide: MARCH gives 2.
	 */
	JANUARY(Calendar.JANUARY),
	FEBRUARY(Calendar.FEBRUARY),
	MARCH(Calendar.MARCH),
	APRIL(Calendar.APRIL),
	MAY(Calendar.MAY),
	JUNE(Calendar.JUNE),
	JULY(Calendar.JULY),
	AUGUST(Calendar.AUGUST),
	SEPTEMBER(Calendar.SEPTEMBER),
	OCTOBER(Calendar.OCTOBER),
	NOVEMBER(Calendar.NOVEMBER),
	DECEMBER(Calendar.DECEMBER);

	private final int jreMonth;

	Month(int jreMonth) {
		this.jreMonth = jreMonth;
	}

	/**
	 * @return the java.util.Calendar month constant, 0 for January.
	 */
	public int getJreMonth() {
		return this.jreMonth;
	}
}
