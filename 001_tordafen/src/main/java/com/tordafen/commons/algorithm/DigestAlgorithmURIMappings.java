/*
 * Maps an XML signature algorithm URI to the OID of its digest, using one static table built when
 * the class loads and afterwards only read. Unlike the OID table it stores no null values, so a
 * null result means only that the URI is null or unlisted.
 */
package com.tordafen.commons.algorithm;

import java.util.HashMap;
import java.util.Map;

final class DigestAlgorithmURIMappings {

	private DigestAlgorithmURIMappings() {
	}

	/**
	 * The keys are signature URIs; the values are digest OIDs, as in the OID table.
	 */
	private static final Map<String, String> SIGNATURE_URI_TO_DIGEST_OID = new HashMap<>();

	static {
		// Keys must equal the AlgorithmURIs.Signature constants character for character.
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2001/04/xmldsig-more#rsa-md5", "1.2.840.113549.2.5");
		// Several keys share a digest: rsa-sha1, dsa-sha1 and ecdsa-sha1 all map to 1.3.14.3.2.26,
		// so changing a digest OID means changing each line that holds it.
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2000/09/xmldsig#rsa-sha1", "1.3.14.3.2.26");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2001/04/xmldsig-more#rsa-sha224", "2.16.840.1.101.3.4.2.4");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", "2.16.840.1.101.3.4.2.1");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2001/04/xmldsig-more#rsa-sha384", "2.16.840.1.101.3.4.2.2");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2001/04/xmldsig-more#rsa-sha512", "2.16.840.1.101.3.4.2.3");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2001/04/xmldsig-more#rsa-ripemd160", "1.3.36.3.2.1");
		// Each MGF1 URI maps to the same digest as its plain RSA counterpart where one exists,
		// e.g. sha256-rsa-MGF1 and rsa-sha256 both give 2.16.840.1.101.3.4.2.1; md2, the SHA3
		// digests and ripemd128 appear only in MGF1 form.
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2007/05/xmldsig-more#md2-rsa-MGF1", "1.2.840.113549.2.2");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2007/05/xmldsig-more#md5-rsa-MGF1", "1.2.840.113549.2.5");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2007/05/xmldsig-more#sha1-rsa-MGF1", "1.3.14.3.2.26");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2007/05/xmldsig-more#sha224-rsa-MGF1", "2.16.840.1.101.3.4.2.4");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2007/05/xmldsig-more#sha256-rsa-MGF1", "2.16.840.1.101.3.4.2.1");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2007/05/xmldsig-more#sha384-rsa-MGF1", "2.16.840.1.101.3.4.2.2");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2007/05/xmldsig-more#sha512-rsa-MGF1", "2.16.840.1.101.3.4.2.3");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2007/05/xmldsig-more#sha3-224-rsa-MGF1", "2.16.840.1.101.3.4.2.7");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2007/05/xmldsig-more#sha3-256-rsa-MGF1", "2.16.840.1.101.3.4.2.8");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2007/05/xmldsig-more#sha3-384-rsa-MGF1", "2.16.840.1.101.3.4.2.9");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2007/05/xmldsig-more#sha3-512-rsa-MGF1", "2.16.840.1.101.3.4.2.10");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2007/05/xmldsig-more#ripemd128-rsa-MGF1", "1.3.36.3.2.2");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2007/05/xmldsig-more#ripemd160-rsa-MGF1", "1.3.36.3.2.1");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2000/09/xmldsig#dsa-sha1", "1.3.14.3.2.26");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2009/xmldsig11#dsa-sha256", "2.16.840.1.101.3.4.2.1");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha1", "1.3.14.3.2.26");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha224", "2.16.840.1.101.3.4.2.4");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha256", "2.16.840.1.101.3.4.2.1");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha384", "2.16.840.1.101.3.4.2.2");
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha512", "2.16.840.1.101.3.4.2.3");
		// ecdsa-ripemd160 gives the same digest OID as rsa-ripemd160 and ripemd160-rsa-MGF1.
		SIGNATURE_URI_TO_DIGEST_OID.put("http://www.w3.org/2007/05/xmldsig-more#ecdsa-ripemd160", "1.3.36.3.2.1");
	}

	/**
	 * Returns null for a null URI or one not in the table, such as RSASSA-PSS or the ESIGN and
	 * WHIRLPOOL URIs.
	 */
	public static final String getDigestAlgorithmOID(final String signatureAlgorithmURI) {
		// A null argument returns null before the map is read.
		if (signatureAlgorithmURI == null) {
			return null;
		} else {
			// Lookup is exact and case-sensitive: the #rsa-sha256 URI gives
			// 2.16.840.1.101.3.4.2.1, while #RSA-SHA256, or the bare MGF1 URI, gives null.
			return DigestAlgorithmURIMappings.SIGNATURE_URI_TO_DIGEST_OID.get(signatureAlgorithmURI);
		}
	}

}
