/*
 * Base for platform library filters: the subclass supplies the extensions, and the description
 * format comes from this class's bundle, keyed by its simple name.
 */
package com.tordafen.fileutils.filefilters;

import com.tordafen.commons.utils.BundleHelper;

import java.util.ResourceBundle;

public class DynamicLibraryFileFilter extends FileExtensionsFilter {

	private static final ResourceBundle bundle = BundleHelper.getBundle(DynamicLibraryFileFilter.class);

	public DynamicLibraryFileFilter(final String[] extensions) {
		super(bundle.getString(DynamicLibraryFileFilter.class.getSimpleName()), extensions);
	}
}
