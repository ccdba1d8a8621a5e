package com.tordafen.fileutils.filefilters;

import com.tordafen.commons.utils.BundleHelper;

import java.util.ResourceBundle;

/**
 * A wider set than CertificateFileFilter, which adds der, pem and p7b to cer and crt.
 */
public class TrustCertificateFileFilter extends FileExtensionsFilter {

	private static final String[] EXTENSIONS = new String[]	{
		"cer",
		"crt",
		"der",
		"pem",
		"p7b"
	};

	private static final ResourceBundle bundle = BundleHelper.getBundle(TrustCertificateFileFilter.class);

	/**
	 * Must stay after EXTENSIONS and the bundle, or they would still be null when this instance is
	 * built.
	 */
	public static final TrustCertificateFileFilter INSTANCE = new TrustCertificateFileFilter();

	public TrustCertificateFileFilter()	{
		super(bundle.getString(TrustCertificateFileFilter.class.getSimpleName()), EXTENSIONS);
	}
}
