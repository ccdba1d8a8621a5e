/*
 * Filter for common raster image extensions. Its description format is taken from this class's
 * bundle, under the key of its simple class name.
 */
package com.tordafen.fileutils.filefilters;

import com.tordafen.commons.utils.BundleHelper;

import java.util.ResourceBundle;

public class ExtendedImageFileFilter extends FileExtensionsFilter {

	private static final String[] EXTENSIONS = new String[]{"png", "gif", "jpg", "jpeg", "tif", "tiff"};

	private static final ResourceBundle bundle = BundleHelper.getBundle(ExtendedImageFileFilter.class);

	/**
	 * Declared after EXTENSIONS and bundle, which static initialization order requires because the
	 * constructor reads both.
	 */
	public static final ExtendedImageFileFilter INSTANCE = new ExtendedImageFileFilter();

	public ExtendedImageFileFilter()	{
		super(bundle.getString(ExtendedImageFileFilter.class.getSimpleName()), EXTENSIONS);
	}
}
