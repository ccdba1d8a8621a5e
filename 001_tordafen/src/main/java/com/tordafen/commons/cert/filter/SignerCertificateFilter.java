package com.tordafen.commons.cert.filter;

import com.tordafen.commons.algorithm.SecurityServiceFactory;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

/**
 * This filter tries to match a certificate on the SHA-1 digest of its encoding.
 *
 */
public class SignerCertificateFilter extends AbstractCertificateFilter {
	/**
	 * The digest is created lazily and reused, so match is synchronized to keep callers from
	 * sharing its state at the same time.
	 */
	private MessageDigest messageDigest;
	private byte[] sha1CertDigest;

	public SignerCertificateFilter(byte[] sha1CertDigest) {
		this.sha1CertDigest = sha1CertDigest;
	}

	/**
	 * Computes the SHA-1 digest of the certificate and compares it with the expected digest.
	 *
	 * @param cert Certificate to be tested
	 */
	public synchronized boolean match(X509Certificate cert) throws CertificateFilterException {
		try {
			if (messageDigest == null) {
				messageDigest = SecurityServiceFactory.createMessageDigest("SHA-1");
			}
			else {
				// Reset guards against leftover input if an earlier call failed between updating
				// and finishing the digest.
				messageDigest.reset();
			}

			byte[] calculatedCertDigest = messageDigest.digest(cert.getEncoded());

			// isEqual compares in constant time and returns false when the lengths differ, e.g.
			// when the expected value is not a 20-byte SHA-1.
			return MessageDigest.isEqual(calculatedCertDigest, sha1CertDigest);
		}
		catch (CertificateEncodingException ce) {
			throw new CertificateFilterException("Cannot decode certificate", ce);
		}
		catch (GeneralSecurityException gse) {
			throw new CertificateFilterException("Cannot use SHA-1 algorithm", gse);
		}
	}
}
