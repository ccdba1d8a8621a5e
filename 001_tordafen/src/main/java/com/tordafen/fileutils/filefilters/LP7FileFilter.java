/*
 * Filter for lp7 files, described from the extension alone.
 */
package com.tordafen.fileutils.filefilters;

public class LP7FileFilter extends FileExtensionsFilter {

	/**
	 * Can precede EXTENSION because that field is a compile-time constant.
	 */
	public static final LP7FileFilter INSTANCE = new LP7FileFilter();

	private static final String EXTENSION = "lp7";

	public LP7FileFilter() {
		super(EXTENSION);
	}
}
