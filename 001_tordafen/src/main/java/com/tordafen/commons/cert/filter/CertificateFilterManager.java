/*
 * Combines separate certificate filters into one decision: a certificate or a path passes only
 * when every configured check passes. Single filters (key usage, qualified statement, trust) are
 * skipped when null, and filter sets (issuer and serial, signer digest, policy) are skipped when
 * empty. Inside a set, the first filter that matches ends the search. Both match methods run the
 * checks in the same fixed order and return false at the first check that fails, so later filters
 * never run once an earlier one rejects. Any CertificateFilterException from a filter goes
 * straight to the caller.
 */
package com.tordafen.commons.cert.filter;

import java.math.BigInteger;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Set;

/**
 Certificate filter manager. Those objects are used to create controlling
 requirements on a certificate. A certificate matches only if it passes every
 configured filter; inside each filter set, one matching filter is enough.
 */
public class CertificateFilterManager {

	/**
	 * Alternatives matched on the SHA-1 digest of the certificate encoding. The filters added here
	 * do not override equals, so adding the same digest twice keeps two entries.
	 */
	private Set<CertificateFilter> signerCertificateFilterSet = new HashSet<CertificateFilter>();
	private Set<CertificateFilter> issuerAndSerialNumberFilterSet = new HashSet<CertificateFilter>();

	private KeyUsageFilter keyUsageFilter;
	private TrustCertificateFilter trustCertificateFilter;
	private Set<CertificateFilter> certificatePolicyFilterSet = new HashSet<CertificateFilter>();
	private QualifiedCertificateFilter qcCertificateFilter;

	public Set<CertificateFilter> getSignerCertificateFilterSet() {
		return signerCertificateFilterSet;
	}

	/**
	 * Replaces the set outright, so later add calls write into the caller's set. A null set makes
	 * match throw a NullPointerException at its isEmpty check.
	 */
	public void setSignerCertificateFilterSet(Set<CertificateFilter> signerCertificateFilterSet) {
		this.signerCertificateFilterSet = signerCertificateFilterSet;
	}

	public void addSignerCertificateFilter(byte[] sha1CertDigest) {
		signerCertificateFilterSet.add(new SignerCertificateFilter(sha1CertDigest));
	}

	public Set<CertificateFilter> getIssuerAndSerialNumberFilterSet() {
		return issuerAndSerialNumberFilterSet;
	}

	public void setIssuerAndSerialNumberFilterSet(Set<CertificateFilter> issuerAndSerialNumberFilterSet) {
		this.issuerAndSerialNumberFilterSet = issuerAndSerialNumberFilterSet;
	}

	/**
	 * Uses issuer level 0, so the filter checks the certificate itself, or element 0 of a path.
	 */
	public void addIssuerAndSerialNumberFilter(String issuerDN, BigInteger serialNumber) {
		issuerAndSerialNumberFilterSet.add(new IssuerAndSerialNumberFilter(issuerDN, serialNumber));
	}

	public KeyUsageFilter getKeyUsageFilter() {
		return keyUsageFilter;
	}

	public void setKeyUsageFilter(KeyUsageFilter keyUsageFilter) {
		this.keyUsageFilter = keyUsageFilter;
	}

	public QualifiedCertificateFilter getQualifiedCertificateFilter() {
		return qcCertificateFilter;
	}

	public void setQualifiedCertificateFilter(QualifiedCertificateFilter qcCertificateFilter) {
		this.qcCertificateFilter = qcCertificateFilter;
	}

	public TrustCertificateFilter getTrustCertificateFilter() {
		return trustCertificateFilter;
	}

	public void setTrustCertificateFilter(TrustCertificateFilter trustCertificateFilter) {
		this.trustCertificateFilter = trustCertificateFilter;
	}

	public Set<CertificateFilter> getCertificatePolicyFilterSet() {
		return certificatePolicyFilterSet;
	}

	public void setCertificatePolicyFilterSet(Set<CertificateFilter> certificatePolicyFilterSet) {
		this.certificatePolicyFilterSet = certificatePolicyFilterSet;
	}

	public void addCertificatePolicyFilterSet(CertificatePolicyFilter certificatePolocyFilter) {
		certificatePolicyFilterSet.add(certificatePolocyFilter);
	}

	/**
	 * The result does not depend on check order, because every check must pass. Order decides
	 * which filters run at all. For example, if a key usage filter rejects, the trust and policy
	 * checks are never reached.
	 */
	public boolean match(X509Certificate certificate) throws CertificateFilterException {
		if (keyUsageFilter != null && !keyUsageFilter.match(certificate)) {
			return false;
		}

		if (qcCertificateFilter != null && (!qcCertificateFilter.match(certificate))) {
			return false;
		}

		// An empty set means no restriction here, not that nothing matches.
		if (!issuerAndSerialNumberFilterSet.isEmpty() && !filterCertificateAgainstIssuerAndSerialNumber(certificate)) {
			return false;
		}

		if (!signerCertificateFilterSet.isEmpty() && !filterCertificateAgainstFixedCertificate(certificate)) {
			return false;
		}

		if (trustCertificateFilter != null && !trustCertificateFilter.match(certificate)) {
			return false;
		}

		if (!certificatePolicyFilterSet.isEmpty() && !filterCertificateAgainstPolicy(certificate)) {
			return false;
		}

		return true;
	}

	/**
	 * Logical OR over the set: it returns true at the first filter that matches. HashSet iteration
	 * order is unspecified, so if one filter throws and another would match, the caller gets true
	 * or an exception depending on that order.
	 */
	private boolean filterCertificateAgainstIssuerAndSerialNumber(X509Certificate certificate) throws CertificateFilterException {
		boolean isMatch = false;
		for (CertificateFilter issuerAndSerialNumberFilter : issuerAndSerialNumberFilterSet) {
			if (issuerAndSerialNumberFilter.match(certificate)) {
				isMatch = true;
				break;
			}
		}
		return isMatch;
	}

	private boolean filterCertificateAgainstFixedCertificate(X509Certificate certificate) throws CertificateFilterException {
		boolean isMatch = false;
		for (CertificateFilter signerCertificateFilter : signerCertificateFilterSet) {
			if (signerCertificateFilter.match(certificate)) {
				isMatch = true;
				break;
			}
		}
		return isMatch;
	}

	private boolean filterCertificateAgainstPolicy(X509Certificate certificate) throws CertificateFilterException {
		boolean isMatch = false;
		for (CertificateFilter certificatePolicyFilter : certificatePolicyFilterSet) {
			if (certificatePolicyFilter.match(certificate)) {
				isMatch = true;
				break;
			}
		}
		return isMatch;
	}

	/**
	 * Hands the whole path to each filter. Filters that keep the inherited path form, such as the
	 * key usage, qualified and trust filters, test only element 0, so an empty array fails there
	 * with an ArrayIndexOutOfBoundsException. Issuer and serial filters instead pick the element
	 * at their issuer level.
	 */
	public boolean match(X509Certificate[] certificate) throws CertificateFilterException {
		if (keyUsageFilter != null && !keyUsageFilter.match(certificate)) {
			return false;
		}

		if (qcCertificateFilter != null && (!qcCertificateFilter.match(certificate))) {
			return false;
		}

		// Issuer and serial filters override the path match and test the certificate at their
		// issuer level.
		if (!issuerAndSerialNumberFilterSet.isEmpty() && !filterCertificatesAgainstIssuerAndSerialNumber(certificate)) {
			return false;
		}

		if (!signerCertificateFilterSet.isEmpty() && !filterCertificatesAgainstFixedCertificate(certificate)) {
			return false;
		}

		if (trustCertificateFilter != null && !trustCertificateFilter.match(certificate)) {
			return false;
		}

		if (!certificatePolicyFilterSet.isEmpty() && !filterCertificatesAgainstPolicy(certificate)) {
			return false;
		}

		return true;
	}

	/**
	 * Same first-match OR as the single-certificate helpers, but each filter sees the full path.
	 */
	private boolean filterCertificatesAgainstIssuerAndSerialNumber(X509Certificate[] certificate) throws CertificateFilterException {
		boolean isMatch = false;
		for (CertificateFilter issuerAndSerialNumberFilter : issuerAndSerialNumberFilterSet) {
			if (issuerAndSerialNumberFilter.match(certificate)) {
				isMatch = true;
				break;
			}
		}
		return isMatch;

	}

	private boolean filterCertificatesAgainstFixedCertificate(X509Certificate[] certificate) throws CertificateFilterException {
		boolean isMatch = false;
		for (CertificateFilter signerCertificateFilter : signerCertificateFilterSet) {
			if (signerCertificateFilter.match(certificate)) {
				isMatch = true;
				break;
			}
		}
		return isMatch;
	}

	private boolean filterCertificatesAgainstPolicy(X509Certificate[] certificate) throws CertificateFilterException {
		boolean isMatch = false;
		for (CertificateFilter certificatePolicyFilter : certificatePolicyFilterSet) {
			if (certificatePolicyFilter.match(certificate)) {
				isMatch = true;
				break;
			}
		}
		return isMatch;
	}
}
