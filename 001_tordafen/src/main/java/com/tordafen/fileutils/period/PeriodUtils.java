/*
 * Formats a period as its start and end dates joined by underscores, with one-based months and no
 * zero padding, for example 2001_1_25_2001_2_3.
 */
package com.tordafen.fileutils.period;

public final class PeriodUtils {

	private PeriodUtils() {
		// to prevent instantiations
	}

	public static String formatBasic(Period period) {
		String start = period.getStartYear() + "_" + period.getStartRealMonth() + "_" + period.getStartDay();
		String end = period.getEndYear() + "_" + period.getEndRealMonth() + "_" + period.getEndDay();

		return start + "_" + end;
	}

}
