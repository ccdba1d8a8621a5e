package com.tordafen.fileutils.period.source;

import com.tordafen.fileutils.FileFilters;
import com.tordafen.fileutils.FileUtilities;
import com.tordafen.fileutils.directory.ListingUtilities;
import com.tordafen.fileutils.period.ItemLocalization;
import com.tordafen.fileutils.period.Month;
import com.tordafen.fileutils.period.MonthUtils;
import com.tordafen.fileutils.period.Period;

import java.io.File;
import java.io.FileFilter;
import java.util.Calendar;

/**
 * Creates {@link PeriodSource}s that are based on {@link File}s held by a directory.
 * <p>
 * Directory example:
 * 
 * <pre>
 * inputFiles
 *   2000
 *     01
 *       01
 *       02
 *       03
 * </pre>
 * 
 * <ul>
 * <li><code>inputFiles</code> is an input directory
 * <li><code>2000</code> is the name of the subdirectory associated to the year <code>2000</code>
 * <li><code>01</code> is the name of the subdirectory associated to the month <code>January</code>.
 * <li><code>02</code> is the name of the subdirectory associated to the month <code>February</code>.
 * <li><code>03</code> is the name of the subdirectory associated to the month <code>March</code>.
 * </ul>
 */
public abstract class AbstractFileSystemSourceFactory implements SourceFactory {

	/** The directory which contains input files */
	private File directory;

	/** Filter for finding any subdirectory for a day */
	private FileFilter dayItemFilter;

	/**
	 * Constructor.
	 * 
	 * @param directory
	 *            The root directory
	 */
	protected AbstractFileSystemSourceFactory(File directory, FileFilter dayItemFilter) {
		this.directory = directory;
		this.dayItemFilter = dayItemFilter;
	}

	/**
	 * {@inheritDoc}
	 */
	public PeriodSource create() {
		Period period = new Period();
		// The period comes from Period's no-argument constructor; its bounds are defined there.
		return this.create(period);
	}

	/**
	 * {@inheritDoc}
	 */
	public PeriodSource create(Period period) {
		// result
		PeriodSource periodSource = new PeriodSource();

		// years
		DatePathFilter yearDirectoryFilter = DatePathFilterFactory.createYearDirectoryFilter(period);
		File[] yearDirectories = ListingUtilities.listFiles(this.directory, yearDirectoryFilter);
		for (int i = 0; i < yearDirectories.length; i++) {
			// read current year
			File yearDirectory = yearDirectories[i];
			String yearDirectoryName = yearDirectory.getName();
			// The directory names passed the year filter, which rejects a name that does not parse.
			int year = Integer.parseInt(yearDirectoryName);
			// create associated data
			YearSource yearSource = new YearSource(year);
			periodSource.add(yearSource);
			// months
			DatePathFilter monthDirectoryFilter = DatePathFilterFactory.createMonthDirectoryFilter(period);
			File[] monthDirectories = ListingUtilities.listFiles(yearDirectory, monthDirectoryFilter);
			for (int j = 0; j < monthDirectories.length; j++) {
				// read current month
				File monthDirectory = monthDirectories[j];
				String monthDirectoryName = monthDirectory.getName();
				int realMonth = Integer.parseInt(monthDirectoryName);
				// Directory names use real months, 01 to 12, which are converted to Month here.
				Month month = MonthUtils.getMonthFromRealMonth(realMonth);
				// create associated data
				MonthSource monthSource = new MonthSource(month);
				yearSource.add(monthSource);
				// days
				DatePathFilter dayItemPeriodFilter = DatePathFilterFactory.createDayItemFilter(period);
				FileFilters fileFilters = new FileFilters();
				fileFilters.add(this.dayItemFilter);
				fileFilters.add(dayItemPeriodFilter);
				// An item is kept only if it passes both filters: the caller's dayItemFilter and
				// the period's day range.
				File[] dayItems = ListingUtilities.listFiles(monthDirectory, fileFilters);
				for (int k = 0; k < dayItems.length; k++) {
					File dayItem = dayItems[k];
					String dayItemName = FileUtilities.getNameWithoutExtension(dayItem);
					// The extension is dropped first, so "05.xml" gives day 5.
					int day = Integer.parseInt(dayItemName);
					// create day source
					DaySource daySource = this.createDaySource(monthDirectory, day);
					monthSource.add(daySource);
				}
			}
		}

		return periodSource;
	}

	/**
	 * {@inheritDoc}
	 */
	public PeriodSource create(Calendar day) {
		// Unlike create(Period), no directory is listed or filtered here, so a source is returned
		// even when the day does not exist on disk.
		DaySource daySource = this.createDaySource(day);
		MonthSource monthSource = new MonthSource(MonthUtils.getMonthFromJREMonth(day));
		monthSource.add(daySource);
		YearSource yearSource = new YearSource(day);
		yearSource.add(monthSource);
		PeriodSource result = new PeriodSource();
		result.add(yearSource);
		return result;
	}

	/**
	 * Creates the {@link DaySource} for the specified day.
	 * 
	 * @param day
	 *            day for which resources must be created
	 */
	private DaySource createDaySource(Calendar day) {
		// Month /////////////////////////////////////////////////////////////////////////////////////////
		// locate month directory
		int year = day.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based (January is 0), unlike the directory names.
		int month = day.get(Calendar.MONTH);
		// 'month' represents a JRE month, we must convert it to real month (as
		// input data is based on real month)
		int realMonth = MonthUtils.convertJREMonthToRealMonth(month);
		File monthDirectory = ItemLocalization.locateMonthDirectory(this.directory, year, realMonth);

		// Day ///////////////////////////////////////////////////////////////////////////////////////////
		int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
		return this.createDaySource(monthDirectory, dayOfMonth);
	}

	/**
	 * Creates a {@link DaySource} for specified data.
	 * 
	 * @param monthDirectory
	 *            The directory where {@link DaySource} should be located
	 * @param dayOfMonth
	 *            The day of the {@link DaySource}
	 */
	protected abstract DaySource createDaySource(File monthDirectory, int dayOfMonth);

}
