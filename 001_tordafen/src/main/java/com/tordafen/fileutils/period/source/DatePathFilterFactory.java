package com.tordafen.fileutils.period.source;

import com.tordafen.fileutils.period.Period;

/**
 * This class allows to create a set of {@link DatePathFilter}s.
 */
public final class DatePathFilterFactory {

	/**
	 * Holds only static factory methods and is never instantiated.
	 */
	private DatePathFilterFactory() {
		// nothing to do
	}

	/**
	 * Creates a {@link DatePathFilter} for a directory tree representing years (such as
	 * <code>yyyy</code>).
	 * 
	 * @param period
	 *            The associated period
	 */
	public static DatePathFilter createYearDirectoryFilter(Period period) {
		DatePathFilter filter = new DatePathFilter(period);
		// Year and month levels accept only directories, so stray files next to them are skipped.
		filter.setFileAccepted(false);
		filter.setDirectoryAccepted(true);
		// The unit type decides how many parent levels accept walks, so it must match the depth of
		// the listed items.
		filter.setTemporalUnitType(TemporalUnitType.YEAR);

		return filter;
	}

	/**
	 * Creates a {@link DatePathFilter} for a directory tree representing months (such as
	 * <code>mm</code>).
	 * 
	 * @param period
	 *            The associated period
	 */
	public static DatePathFilter createMonthDirectoryFilter(Period period) {
		DatePathFilter filter = new DatePathFilter(period);
		filter.setFileAccepted(false);
		filter.setDirectoryAccepted(true);
		filter.setTemporalUnitType(TemporalUnitType.MONTH);

		return filter;
	}

	/**
	 * Creates a {@link DatePathFilter} for a file/directory tree representing days (such
	 * as <code>dd.xml</code> or <code>dd</code>).
	 * 
	 * @param period
	 *            The associated period
	 */
	public static DatePathFilter createDayItemFilter(Period period) {
		DatePathFilter filter = new DatePathFilter(period);
		filter.setFileAccepted(true);
		// Day items may be files such as "dd.xml" or directories; names are compared without their
		// extension.
		filter.setDirectoryAccepted(true);
		filter.setTemporalUnitType(TemporalUnitType.DAY);

		return filter;
	}
}
