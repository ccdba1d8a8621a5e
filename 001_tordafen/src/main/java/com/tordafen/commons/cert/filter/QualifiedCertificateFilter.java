/*
 * Accepts a certificate only if it lists the QCStatements extension OID, whether critical or not.
 * The content of the extension is never read.
 */
package com.tordafen.commons.cert.filter;

import java.security.cert.X509Certificate;
import java.util.Set;

import org.bouncycastle.asn1.x509.Extension;

/**
 * The QCStatement certificate extension allows an issuer to declare some
 * additional properties of a certificate.
 *
 */
public class QualifiedCertificateFilter extends AbstractCertificateFilter {
	
	public boolean match(X509Certificate certificate) throws CertificateFilterException {
		String id = Extension.qCStatements.getId();
		Set<String> criticalExtensionOIDs = certificate.getCriticalExtensionOIDs();
		Set<String> nonCriticalExtensionOIDs = certificate.getNonCriticalExtensionOIDs();
		return contains(criticalExtensionOIDs, id) || contains(nonCriticalExtensionOIDs, id); 
	}
	
	/**
	 * Either OID set may be null when the certificate has no extensions of that kind, which counts
	 * as not found.
	 */
	private boolean contains (Set<String> extensionOIDs, String id) {
		return extensionOIDs != null && extensionOIDs.contains(id);
	}
}
