package com.tordafen.commons.cert.filter;

import java.security.cert.X509Certificate;

/**
 *
 * <p>Certificate filtering mechanism. Test whether a certificate matches or not some criterias.</p>
 *
 */
public interface CertificateFilter {
	/**
	 * Match the certificate given and return true or false whether it matches with criterias or not.
	 *
	 * @param certificate Certificate to be tested
	 *
	 * @return True if matches, false otherwise
	 *
	 * @throws CertificateFilterException If the match failed
	 */
	boolean match(X509Certificate certificate) throws CertificateFilterException;

	/**
	 * Match the certificate path given and return true or false whether it matches with criterias or not.
	 *
	 * @param certificatePath Certificate path to be tested
	 *
	 * @return True if matches, false otherwise
	 *
	 * @throws CertificateFilterException If the match failed
	 */
	boolean match(X509Certificate[] certificatePath) throws CertificateFilterException;
}
