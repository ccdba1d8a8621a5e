/*
 * Wraps File.list and File.listFiles so that callers get an array instead of null. The JDK returns
 * null when the path is not a directory or an I/O error occurs, and these methods replace that
 * null with a shared empty array. Callers can therefore loop over the result without a null check.
 */
package com.tordafen.fileutils.directory;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;

public final class ListingUtilities {

	private ListingUtilities() {
	}

	/**
	 * Zero-length arrays have no elements to change, so one instance of each can be returned to
	 * every caller.
	 */
	public static final File[] EMPTY_FILE_ARRAY = new File[0];
	public static final String[] EMPTY_STRING_ARRAY = new String[0];

	public static final String[] list(final File item) {
		final String[] items = item.list();
		return emptyIfNull(items);
	}

	public static final String[] list(final File item, final FilenameFilter filter) {
		final String[] items = item.list(filter);
		return emptyIfNull(items);
	}

	/**
	 * A non-null array, even an empty one from the JDK, is returned as is.
	 */
	public static String[] emptyIfNull(final String[] items) {
		return items == null ? EMPTY_STRING_ARRAY : items;
	}

	public static final File[] listFiles(final File item) {
		final File[] items = item.listFiles();
		return emptyIfNull(items);
	}

	public static final File[] listFiles(final File item, final FileFilter filter) {
		final File[] items = item.listFiles(filter);
		return emptyIfNull(items);
	}

	public static final File[] listFiles(final File item, final FilenameFilter filter) {
		final File[] items = item.listFiles(filter);
		return emptyIfNull(items);
	}

	public static File[] emptyIfNull(final File[] items) {
		return items == null ? EMPTY_FILE_ARRAY : items;
	}
}
