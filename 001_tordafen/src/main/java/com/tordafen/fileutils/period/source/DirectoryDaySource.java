package com.tordafen.fileutils.period.source;

import com.tordafen.commons.utils.ValidationUtils;
import com.tordafen.fileutils.directory.ListingUtilities;
import com.tordafen.fileutils.io.InputFileSource;
import com.tordafen.fileutils.io.InputSource;

import java.io.File;
import java.io.FileFilter;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * This {@link DaySource} may be based on a directory, in that case it will hold its
 * sub-file hierarchy.
 * <p>
 * The {@link FileFilter} gives conditions about what kind of elements located under
 * <code>directory</code> should be taken into account.
 */
public class DirectoryDaySource extends DaySource {

	/** The directory element contained in this {@link DaySource} */
	private File directory;

	/** The {@link FileFilter} used to list directory elements of {@link #directory} */
	private FileFilter fileFilter;

	/**
	 * Constructor.
	 * 
	 * @param day
	 *            see {@link DaySource}
	 * @param directory
	 *            The directory that is contained in this {@link DaySource}
	 */
	public DirectoryDaySource(int day, File directory) {
		// A null filter is passed on to ListingUtilities.listFiles, which decides what null means.
		this(day, directory, null);
	}

	/**
	 * Constructor.
	 * 
	 * @param day
	 *            see {@link DaySource}
	 * @param directory
	 *            The directory that is contained in this {@link DaySource}
	 * @param fileFilter
	 *            The {@link FileFilter} contained in this instance
	 */
	public DirectoryDaySource(int day, File directory, FileFilter fileFilter) {
		super(day);
		this.directory = directory;
		this.fileFilter = fileFilter;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasData() {
		// The directory is listed each time; no result is cached, so it reflects the current disk
		// state.
		File[] files = ListingUtilities.listFiles(this.directory, this.fileFilter);
		return ValidationUtils.isArrayNotNullAndNotEmpty(files);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<InputSource> listInputSources() {
		File[] files = ListingUtilities.listFiles(this.directory, this.fileFilter);
		// LinkedHashSet keeps the listing order and drops duplicates according to InputSource
		// equality.
		Set<InputSource> inputSources = new LinkedHashSet<InputSource>();
		// This assumes listFiles returns an array. hasData tolerates null, but this loop would
		// throw.
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			InputSource inputSource = new InputFileSource(file);
			inputSources.add(inputSource);
		}
		return inputSources;
	}

}
