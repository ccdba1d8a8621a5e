/*
 * Filter for pdf files, described from the extension alone.
 */
package com.tordafen.fileutils.filefilters;

public class PDFFileFilter extends FileExtensionsFilter {

	/**
	 * Can precede EXTENSION because that field is a compile-time constant.
	 */
	public static final PDFFileFilter INSTANCE = new PDFFileFilter();

	private static final String EXTENSION = "pdf";

	public PDFFileFilter() {
		super(EXTENSION);
	}
}
