/*
 * Filter for properties files. Its description format comes from this class's bundle, under the
 * key of its simple class name.
 */
package com.tordafen.fileutils.filefilters;

import com.tordafen.commons.utils.BundleHelper;

import java.util.ResourceBundle;

public class PropertiesFileFilter extends FileExtensionsFilter {

    private static final String[] EXTENSIONS = new String[]{"properties"};

	private static final ResourceBundle bundle = BundleHelper.getBundle(PropertiesFileFilter.class);

	/**
	 * Must follow EXTENSIONS and bundle, since static fields initialize in textual order and the
	 * constructor reads both.
	 */
	public static final PropertiesFileFilter INSTANCE = new PropertiesFileFilter();

	public PropertiesFileFilter()	{
		super(bundle.getString(PropertiesFileFilter.class.getSimpleName()), EXTENSIONS);
	}
}
