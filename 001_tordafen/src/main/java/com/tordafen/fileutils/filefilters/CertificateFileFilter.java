/*
 * Filter for cer and crt files. Its description format is read from this class's resource bundle,
 * under the key of its simple class name.
 */
package com.tordafen.fileutils.filefilters;

import com.tordafen.commons.utils.BundleHelper;

import java.util.ResourceBundle;

public class CertificateFileFilter extends FileExtensionsFilter {

	private static final String[] EXTENSIONS = new String[]	{
		"cer",
		"crt"
	};

	private static final ResourceBundle bundle = BundleHelper.getBundle(CertificateFileFilter.class);

	/**
	 * Must stay below EXTENSIONS and bundle, because static fields initialize in textual order and
	 * the constructor reads both.
	 */
	public static final CertificateFileFilter INSTANCE = new CertificateFileFilter();

	public CertificateFileFilter()	{
		super(bundle.getString(CertificateFileFilter.class.getSimpleName()), EXTENSIONS);
	}
}
