/*
 * Library filter for so files.
 */
package com.tordafen.fileutils.filefilters;

public class LinuxLibraryFileFilter extends DynamicLibraryFileFilter {

	private static final String[] EXTENSIONS = new String[] {"so"};

	/**
	 * Must stay after EXTENSIONS: static fields initialize in order, and the constructor reads it.
	 */
	public static final LinuxLibraryFileFilter INSTANCE = new LinuxLibraryFileFilter();

	public LinuxLibraryFileFilter() {
		super(EXTENSIONS);
	}
}
