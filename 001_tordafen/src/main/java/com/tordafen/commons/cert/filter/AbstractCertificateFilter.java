package com.tordafen.commons.cert.filter;

import java.security.cert.X509Certificate;

/**
 * The top-level abstract base class of a certificate filtering mechanism.
 *
 */
public abstract class AbstractCertificateFilter implements CertificateFilter {

	public boolean match(X509Certificate[] certificatePath) throws CertificateFilterException {
		// Only the first element of the path is tested, so subclasses that keep this default
		// ignore the issuers; an empty array throws ArrayIndexOutOfBoundsException.
		return match(certificatePath[0]);
	}

}
