/*
 * Library filter for dylib and jnilib files.
 */
package com.tordafen.fileutils.filefilters;

public class MacOSLibraryFileFilter extends DynamicLibraryFileFilter {

	private static final String[] EXTENSIONS = new String[] {"dylib", "jnilib"};

	/**
	 * Must stay after EXTENSIONS: static fields initialize in order, and the constructor reads it.
	 */
	public static final MacOSLibraryFileFilter INSTANCE = new MacOSLibraryFileFilter();

	public MacOSLibraryFileFilter()	{
		super(EXTENSIONS);
	}
}
