/*
 * Filter for xml files, described from the extension alone.
 */
package com.tordafen.fileutils.filefilters;

public class XMLFileFilter extends FileExtensionsFilter {

	/**
	 * Can precede EXTENSION because that field is a compile-time constant.
	 */
	public static final XMLFileFilter INSTANCE = new XMLFileFilter();

	private static final String EXTENSION = "xml";

	public XMLFileFilter() {
		super(EXTENSION);
	}
}
