package com.tordafen.commons.cert.filter;

/**
 * Identify a general failure during the filter process to tell whether the certificate matches or not some criterias.
 *
 */
public class CertificateFilterException extends Exception {

	/**
	 * Fixed value keeps serialized instances compatible while the field layout stays the same.
	 */
	private static final long serialVersionUID = 5384970929352657260L;

	/**
	 * Keeps the underlying cause so callers can tell a decoding failure from an algorithm failure.
	 */
	public CertificateFilterException(final String msg, final Throwable t) {
		super(msg, t);
	}

	public CertificateFilterException(final String msg) {
		super(msg);
	}
}
