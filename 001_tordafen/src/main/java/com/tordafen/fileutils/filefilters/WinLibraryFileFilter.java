/*
 * Library filter for dll files.
 */
package com.tordafen.fileutils.filefilters;

public class WinLibraryFileFilter extends DynamicLibraryFileFilter {

	private static final String[] EXTENSIONS = new String[] {"dll"};

	/**
	 * Must stay after EXTENSIONS: static fields initialize in order, and the constructor reads it.
	 */
	public static final WinLibraryFileFilter INSTANCE = new WinLibraryFileFilter();

	public WinLibraryFileFilter() {
		super(EXTENSIONS);
	}
}
