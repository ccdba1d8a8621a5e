package com.tordafen.commons.cert.filter;

import com.tordafen.commons.cert.X500PrincipalFactory;

import java.math.BigInteger;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;

/**
 * This filter tries to match the certificate at the issuer level of the
 * certificate path on issuer DN and serial number.
 *
 */
public class IssuerAndSerialNumberFilter extends AbstractCertificateFilter {
	private String issuerDN;
	private BigInteger serialNumber;
	/**
	 * Level 0 means the single certificate itself; any other level can only be used through the
	 * path method.
	 */
	private int issuerLevel = 0; // Default corresponds to the signer certificate.

	/**
	 * Creates the filter. Use the signer certificate to match.
	 *
	 * @param issuerDN Issuer DN to match
	 * @param serialNumber Serial number to match
	 */
	public IssuerAndSerialNumberFilter(String issuerDN, BigInteger serialNumber) {
		this(issuerDN, serialNumber, 0);
	}

	/**
	 * Creates the filter with an issuer level. A level other than 0 requires
	 * a certificate path in order to match.
	 *
	 * @param issuerDN Issuer DN to match
	 * @param serialNumber Serial number to match
	 * @param issuerLevel The issuer level
	 */
	public IssuerAndSerialNumberFilter(String issuerDN, BigInteger serialNumber, int issuerLevel) {
		this.issuerDN = issuerDN;
		this.serialNumber = serialNumber;
		this.issuerLevel = issuerLevel;
	}

	public String getIssuerDN() {
		return issuerDN;
	}

	public BigInteger getSerialNumber() {
		return serialNumber;
	}

	public int getIssuerLevel() {
		return issuerLevel;
	}

	/**
	 * Tries to match the certificate if only one is given. If <code>issuerLevel</code> is different from 0,
	 * it is necessary to provide a certificate path in order to match.
	 *
	 * @param certificate Certificate to be tested
	 *
	 * @see #match(X509Certificate[])
	 */
	public boolean match(X509Certificate certificate) throws CertificateFilterException {
		// Refuses instead of guessing a path, so a level other than 0 always throws here.
		if (issuerLevel != 0) throw new CertificateFilterException("Cannot apply the filter if certificate path is not supplied because issuerLevel=" + issuerLevel);
		// Wraps the certificate in a one-element path so both methods share the same matching
		// rule.
		return match(new X509Certificate[]{certificate});
	}

	/**
	 * Checks that the certificate at <code>issuerLevel</code> in a certificate path has the serial number and
	 * issuer DN of the filter parameters.
	 *
	 * @param certificatePath Certificate path to be tested
	 */
	public boolean match(X509Certificate[] certificatePath) throws CertificateFilterException {
		try {
			X509CertSelector certSelector = new X509CertSelector();
			certSelector.setSerialNumber(serialNumber);
			// Any failure here, such as an unparsable DN, is wrapped into
			// CertificateFilterException by the catch below.
			certSelector.setIssuer(X500PrincipalFactory.getInstance(issuerDN));
			
			// A path too short for the issuer level fails with a CertificateFilterException.
			if (!certSelector.match(certificatePath[issuerLevel]))
				return false;
		}
		catch (Exception e) {
			throw new CertificateFilterException(e.getMessage(), e);
		}
		
		return true;
	}
}
