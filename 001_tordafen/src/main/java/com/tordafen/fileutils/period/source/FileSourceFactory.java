/*
 * Turns each day handed to createDaySource into a FileDaySource, asking the FileLocator for that
 * day's file inside the given month directory; the directory and day filter go straight to the
 * superclass.
 */
package com.tordafen.fileutils.period.source;

import com.tordafen.fileutils.path.FileLocator;

import java.io.File;
import java.io.FileFilter;

public class FileSourceFactory extends AbstractFileSystemSourceFactory {

	private FileLocator fileLocator;
	
	public FileSourceFactory(File directory, FileFilter dayItemFilter, FileLocator fileLocator) {
		super(directory, dayItemFilter);
		this.fileLocator = fileLocator;
	}

	@Override
	protected DaySource createDaySource(File monthDirectory, int dayOfMonth) {
		File file = fileLocator.locateFile(monthDirectory, dayOfMonth);
		return new FileDaySource(dayOfMonth, file);
	}

}
