package com.tordafen.commons.cert.filter;

import java.io.IOException;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;

/**
 * This filter tries to match the certificate against a specified policy.
 *
 */
public class CertificatePolicyFilter extends AbstractCertificateFilter {
	
	//Certificate policy OID
	private String oid;
	
	/**
	 * Creates a flter instance with an OID to match.
	 * 
	 * @param oid
	 *            OID of the policy
	 */
	public CertificatePolicyFilter(String oid) {
		this.oid = oid;
	}

	/**
	 * Gets the desired OID for this filter
	 * 
	 * @return The OID
	 */
	public String getOID() {
		return oid;
	}

	/**
	 * Search for the OID in the certificate Policy Extension
	 * 
	 * @param certificate
	 *            The certificate to be tested
	 * 
	 */
	public boolean match(X509Certificate certificate) throws CertificateFilterException {
		
		// getExtensionValue returns the DER OCTET STRING wrapper, which parseExtensionValue
		// unwraps before decoding the policies.
		byte[] ext = certificate.getExtensionValue(Extension.certificatePolicies.getId());
		// A certificate without the Certificate Policies extension never matches, whatever OID is
		// wanted.
		if (ext == null) return false;
		
		try {
		ASN1Primitive asn1Primitive = JcaX509ExtensionUtils.parseExtensionValue(ext);
		CertificatePolicies certificatePolicies = CertificatePolicies.getInstance(asn1Primitive);

		PolicyInformation[] policyInformation = certificatePolicies
				.getPolicyInformation();

		for(int i=0; i<policyInformation.length; i++) {
			if (policyInformation[i].getPolicyIdentifier().getId().equals(oid))
				return true;
		}
		}
		catch (IOException e) {
			// A malformed extension is reported as an error rather than treated as a non-match.
			throw new CertificateFilterException("Cannot decode Certificate Policies extension", e);
		}
		return false;
	}
}
