/*
 * Decides trust against a fixed array of certificates given at construction. A self-signed
 * certificate must itself appear in the array. Any other certificate is chained to the array and
 * the chain is verified, with any failure logged and reported as false.
 */
package com.tordafen.commons.cert.filter;

import com.tordafen.commons.cert.CertUtil;
import com.tordafen.commons.utils.LPLogger;

import java.security.cert.X509Certificate;

/**
 * This class verifies whether the certificate is trusted or not according to a list of trust certificates provided at construction time.
 *
 */
public class TrustCertificateFilter extends AbstractCertificateFilter {

	private static final LPLogger logger = LPLogger.getLogger(TrustCertificateFilter.class);

	private X509Certificate[] trustCertificates;

	public TrustCertificateFilter(X509Certificate[] trustCertificates) {
		this.trustCertificates = trustCertificates;
	}

	public boolean match(X509Certificate cert) throws CertificateFilterException {
		if (trustCertificates == null) return false;

		// Equal issuer and subject names mark a self-issued certificate, which has no parent to
		// verify against. X509Certificate.equals compares encodings, so an exact copy must be in
		// the array.
		if (cert.getIssuerX500Principal().equals(cert.getSubjectX500Principal())) {
			boolean found = false;

			for (int index = 0; index < trustCertificates.length; index++) {
				X509Certificate currentCert = trustCertificates[index];
				if (currentCert.equals(cert)) {
					found = true;
					break;
				}
			}

			if (!found) return false;
		} else {
			X509Certificate[] certificates = CertUtil.buildCertificatePath(cert, trustCertificates);

			try {
				// A verification error of any type becomes false, not a
				// CertificateFilterException.
				CertUtil.verifyCertificatePath(certificates, "BC");
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				return false;
			}
		}

		return true;
	}
}
