package com.tordafen.fileutils.period.source;

import com.tordafen.fileutils.period.ItemLocalization;

import java.io.File;
import java.io.FileFilter;

/**
 * This class acts as a source factory that uses {@link DirectoryDaySource}s as base
 * elements.
 * <p>
 * {@link ItemLocalization} is used so as to locate the day directory inside the month
 * directory on the basis of day numbers.
 * <p>
 * <code>fileFilter</code> is used in order to select which file inside the day directory
 * should be taken into account by instantiated {@link DirectorySourceFactory}.
 */
public class DirectorySourceFactory extends AbstractFileSystemSourceFactory {

	/** Directory elements used by this {@link DirectorySourceFactory} */
	private FileFilter fileFilter;

	/**
	 * Constructor.
	 * 
	 * @param directory
	 *            The directory holding sub-files
	 * @param dayItemFilter
	 *            Filter for finding any subdirectory for a day
	 * @param fileFilter
	 *            {@link FileFilter} validating input elements
	 */
	public DirectorySourceFactory(File directory, FileFilter dayItemFilter, FileFilter fileFilter) {
		// fileFilter selects files inside each day directory, whereas dayItemFilter selects the
		// day entries themselves.
		super(directory, dayItemFilter);
		this.fileFilter = fileFilter;
	}

	/**
	 * {@inheritDoc}
	 */
	protected DaySource createDaySource(File monthDirectory, int dayOfMonth) {
		// get day directory
		File directory = ItemLocalization.locateDirectory(monthDirectory, dayOfMonth);
		// create source
		return new DirectoryDaySource(dayOfMonth, directory, this.fileFilter);
	}

}
