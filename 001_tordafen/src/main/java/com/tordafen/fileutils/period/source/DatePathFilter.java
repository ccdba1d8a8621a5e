package com.tordafen.fileutils.period.source;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.fileutils.FileUtilities;
import com.tordafen.fileutils.period.MonthUtils;
import com.tordafen.fileutils.period.Period;

import java.io.File;
import java.io.FileFilter;
import java.util.Calendar;

/**
 * This {@link FileFilter} implementation should be used coupled with a file hierarchy
 * organized as decribed below:
 * 
 * <pre>
 * <root>
 *   |_ yyyy
 *        |_ mmm
 *             |_ dd1
 *             |_ ...
 *             |_ ddN
 * </pre>
 * 
 * With <ul>
 * <li><code>yyyy</code> representing a year</li>
 * <li><code>mmm</code> representing a month (<code>01</code> to <code>12</code>)</li>
 * <li><code>dd1</code> to <code>ddN</code> representing a list of days</li> </ul>
 * 
 * <i>Note that each of its items may be either directories or files</i>
 * <p>
 * Let us take as an example the following hierarchy and input period
 * <table border="1" cellspacing="0">
 * <tr>
 * <td width="50%">
 * <pre>
 * <root>
 *   |_ 1995
 *        |_ 01
 *             |_ 01
 *             |_ ...
 *             |_ 01
 *        |_ 02
 *        |_ ...
 *   |_ 2000
 *        |_ 01
 *             |_ 
 *   |_ 2001
 * </pre>
 * </td>
 * <td>
 * <table border="1" cellspacing="0">
 * <tr width="50%">
 * <td><code>Start</code></td><td><code>02/02/2000 00:00:00</code></td></tr>
 * <td><code>End</code></td><td><code>04/02/2000 12:00:00</code></td></tr>
 * </table>
 * </td>
 * </tr>
 * </table>
 * </p>
 * This filter is intended to accept data as follows:
 * <ul>
 * <li>If <code>yyyy</code> is equals to <code>2000</code></li>
 * <li>If <code>mmm</code> is equals to <code>02</code></li>
 * <li>If <code>dd</code> is equals to <code>02</code>, <code>03</code> or <code>04</code></li>
 * </ul>
 * And reject others
 */
public class DatePathFilter implements FileFilter {

	/**
	 * Shared logger
	 */
	private static final LPLogger logger = LPLogger.getLogger(DatePathFilter.class);

	/** Default day value (is <code>1</code>) */
	private static final int DEFAULT_DAY = 1;

	/** Default month value (is <code>0</code>) */
	private static final int DEFAULT_MONTH = 0;

	/** Default year value (is <code>1970</code>) */
	private static final int DEFAULT_YEAR = 1970;

	/** <code>True</code> if this filter must accept files */
	private boolean fileAccepted;

	/** <code>True</code> if this filter must accept directories */
	private boolean directoryAccepted;

	/** The starting date */
	private Calendar min;

	/** The ending date */
	private Calendar max;

	/** The type of temporal unit that should be looked for */
	private TemporalUnitType temporalUnitType;

	/**
	 * Only the start and end instants are kept, and the Calendars are held without copying.
	 */
	public DatePathFilter(Period period) {
		this(period.getStart(), period.getEnd());
	}

	public DatePathFilter(Calendar min, Calendar max) {
		this.min = min;
		this.max = max;
		this.fileAccepted = true;
		this.directoryAccepted = true;
		this.temporalUnitType = TemporalUnitType.DAY;
	}

	/**
	 * Returns <code>true</code> if this filter accepts files.
	 */
	public boolean isFileAccepted() {
		return this.fileAccepted;
	}

	/**
	 * Defines if this filter must accept files when {@link #accept(File)} method is
	 * called.
	 * <p>
	 * Default is <code>true</code>
	 * </p>
	 * 
	 * @param fileAccepted
	 */
	public void setFileAccepted(boolean fileAccepted) {
		this.fileAccepted = fileAccepted;
	}

	/**
	 * Returns <code>true</code> if this filter accepts directories.
	 */
	public boolean isDirectoryAccepted() {
		return directoryAccepted;
	}

	/**
	 * Defines if this filter must accept directories when {@link #accept(File)} method is
	 * called.
	 * <p>
	 * Default is <code>true</code>
	 * </p>
	 * 
	 * @param directoryAccepted
	 */
	public void setDirectoryAccepted(boolean directoryAccepted) {
		this.directoryAccepted = directoryAccepted;
	}

	/**
	 * Returns the type of temporal unit that should be looked for
	 */
	public TemporalUnitType getTemporalUnitType() {
		return temporalUnitType;
	}

	/**
	 * Sets the type of temporal unit that should be looked for
	 * 
	 * @param temporalUnitType
	 */
	public void setTemporalUnitType(TemporalUnitType temporalUnitType) {
		this.temporalUnitType = temporalUnitType;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean accept(File item) {
		// Return value
		boolean accepted = false;

		// First, test name against fileFilter and
		// directoryFilter
		boolean nameTestable = false;
		if (item.isFile()) {
			nameTestable = this.fileAccepted;
		}
		else if (item.isDirectory()) {
			nameTestable = this.directoryAccepted;
		}

		// If inspected item is a file or a directory,
		// potentially accepted
		if (nameTestable) {

			// Second, test against date
			accepted = acceptPath(item);

		}

		return accepted;
	}

	/**
	 * Says if specified path should be accepted according to the temporal unit of this
	 * pager and its associated period
	 * 
	 * @param item
	 *            The concerned path
	 */
	private boolean acceptPath(File item) {
		// return value
		boolean accepted = false;

		// First, test against min date
		Calendar calendar = createReferenceDate(item, this.min);
		if (calendar == null) {
			return false;
		}
		// Both bounds are inclusive, and each comparison uses a reference date built with that
		// bound's time of day.
		boolean minBeforeDate = this.min.compareTo(calendar) <= 0;

		// Second, test against max date
		calendar = createReferenceDate(item, this.max);
		// Example: for the end bound 04/02/2000 12:00, item 2000/02/04 becomes 04/02/2000 12:00
		// and is accepted. Comparing it at midnight instead would still pass, but this keeps time
		// of day from affecting the result.
		boolean maxAfterDate = this.max.compareTo(calendar) >= 0;

		// result
		accepted = minBeforeDate && maxAfterDate;

		return accepted;
	}

	/**
	 * Creates a reference date from a file path base on a file temporal date granularity
	 * 
	 * @param item
	 *            The concerned file
	 * @param baseDate
	 *            The reference date
	 */
	private Calendar createReferenceDate(File item, Calendar baseDate) {
		// set day
		int day = DEFAULT_DAY;
		// DEFAULT_MONTH is a real month number and is later passed through
		// convertRealMonthToJREMonth, so a missing month is not simply January.
		int month = DEFAULT_MONTH;
		int year = DEFAULT_YEAR;
		File currentItem = item;

		// The path is read from the leaf upward: day, then month, then year, so the file must sit
		// at the depth the unit type expects.
		if (this.temporalUnitType == TemporalUnitType.DAY) {
			String dayString = FileUtilities.getNameWithoutExtension(currentItem);
			if (isUnparsable(dayString)) {
				return null;
			}
			day = getInteger(dayString, DEFAULT_DAY);
			// next
			currentItem = currentItem.getParentFile();
		}

		if ((this.temporalUnitType == TemporalUnitType.DAY) || (this.temporalUnitType == TemporalUnitType.MONTH)) {
			String monthString = FileUtilities.getNameWithoutExtension(currentItem);
			if (isUnparsable(monthString)) {
				return null;
			}

			// Real month to JRE conversion...
			month = MonthUtils.convertRealMonthToJREMonth(getInteger(monthString, DEFAULT_MONTH));

			// if unit type is month, get day from date
			if (this.temporalUnitType == TemporalUnitType.MONTH) {
				// Fields the unit does not carry are taken from the bound, so only the coarser
				// fields decide the comparison. Example: a MONTH filter compares 2000/02 at the
				// bound's own day.
				day = baseDate.get(Calendar.DAY_OF_MONTH);
			}
			// next
			currentItem = currentItem.getParentFile();
		}

		if ((this.temporalUnitType == TemporalUnitType.DAY) || (this.temporalUnitType == TemporalUnitType.MONTH)
				|| (this.temporalUnitType == TemporalUnitType.YEAR)) {
			String yearString = FileUtilities.getNameWithoutExtension(currentItem);
			if (isUnparsable(yearString)) {
				return null;
			}
			year = getInteger(yearString, DEFAULT_YEAR);

			// if unit type is month or year, get day from date
			if ((this.temporalUnitType == TemporalUnitType.MONTH) || (this.temporalUnitType == TemporalUnitType.YEAR)) {
				day = baseDate.get(Calendar.DAY_OF_MONTH);
			}
			// if unit type is year, get month from date
			if (this.temporalUnitType == TemporalUnitType.YEAR) {
				// For a YEAR unit, the month is already a JRE month and needs no conversion.
				month = baseDate.get(Calendar.MONTH);
			}
		}
		// getInstance uses the default time zone and locale, not those of the bound; a bound in
		// another zone may compare differently.
		Calendar calendar = Calendar.getInstance();
		// The calendar is lenient by default, so a day such as 31 in February rolls over into
		// March instead of being rejected.
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		// hour, minutes, seconds and milliseconds should be read from base date
		calendar.set(Calendar.HOUR_OF_DAY, baseDate.get(Calendar.HOUR_OF_DAY));
		calendar.set(Calendar.MINUTE, baseDate.get(Calendar.MINUTE));
		calendar.set(Calendar.SECOND, baseDate.get(Calendar.SECOND));
		// The milliseconds are copied too, so a bound with a fractional second is not excluded by
		// a millisecond difference.
		calendar.set(Calendar.MILLISECOND, baseDate.get(Calendar.MILLISECOND));

		return calendar;
	}

	/**
	 * Extracts as an integer the specified string. If extraction throws any exception,
	 * then a default value is returned
	 * 
	 * @param value
	 *            The value to be parsed as an integer
	 * @param defaultValue
	 *            The default value to be returned on exception
	 */
	private int getInteger(String value, int defaultValue) {
		// Return value
		int result = defaultValue;

		if (value != null) {
			try {
				// Also accepts a sign, so "-1" parses. Any failure is logged and replaced by the
				// default; names that do not parse are rejected before this point in the path
				// comparison.
				result = Integer.valueOf(value);
			}
			catch (Exception exception) {
				logger.warn(exception.getMessage(), exception);
			}
		}
		return result;
	}

	/**
	 * Returns <code>true</code> if the specified non-null value cannot be parsed as an integer
	 */
	private boolean isUnparsable(String value) {
		try {
			if (value != null) {
				Integer.valueOf(value);
			}
			return false;
		}
		catch (NumberFormatException exception) {
			return true;
		}
	}
}
