/*
 * Maps RSA-with-MGF1 signature names to digest algorithm OID strings, using a fixed table filled
 * during class initialization and read by one static lookup that ignores letter case.
 */
package com.tordafen.commons.algorithm;

import java.util.HashMap;
import java.util.Map;

/**
 * Package-private, final and with a private constructor, so it is used only through its static
 * method from within this package.
 */
final class MGF1OIDMappings {

	private MGF1OIDMappings() {
	}

	/**
	 * Every key is stored in upper case, which is why the lookup upper-cases its argument.
	 */
	private static final Map<String, String> SIGNATURE_TO_DIGEST_OID = new HashMap<>();

	static {
		SIGNATURE_TO_DIGEST_OID.put("SHA1WITHRSAANDMGF1", "1.3.14.3.2.26");
		SIGNATURE_TO_DIGEST_OID.put("SHA224WITHRSAANDMGF1", "2.16.840.1.101.3.4.2.4");
		SIGNATURE_TO_DIGEST_OID.put("SHA256WITHRSAANDMGF1", "2.16.840.1.101.3.4.2.1");
		SIGNATURE_TO_DIGEST_OID.put("SHA384WITHRSAANDMGF1", "2.16.840.1.101.3.4.2.2");
		SIGNATURE_TO_DIGEST_OID.put("SHA512WITHRSAANDMGF1", "2.16.840.1.101.3.4.2.3");
		SIGNATURE_TO_DIGEST_OID.put("SHA512/224WITHRSAANDMGF1", "2.16.840.1.101.3.4.2.5");
		SIGNATURE_TO_DIGEST_OID.put("SHA512/256WITHRSAANDMGF1", "2.16.840.1.101.3.4.2.6");
		SIGNATURE_TO_DIGEST_OID.put("SHA3-224WITHRSAANDMGF1", "2.16.840.1.101.3.4.2.7");
		SIGNATURE_TO_DIGEST_OID.put("SHA3-256WITHRSAANDMGF1", "2.16.840.1.101.3.4.2.8");
		SIGNATURE_TO_DIGEST_OID.put("SHA3-384WITHRSAANDMGF1", "2.16.840.1.101.3.4.2.9");
		SIGNATURE_TO_DIGEST_OID.put("SHA3-512WITHRSAANDMGF1", "2.16.840.1.101.3.4.2.10");
		SIGNATURE_TO_DIGEST_OID.put("RIPEMD128WITHRSAANDMGF1", "1.3.36.3.2.2");
		SIGNATURE_TO_DIGEST_OID.put("RIPEMD160WITHRSAANDMGF1", "1.3.36.3.2.1");
	}

	/**
	 * Returns null for a null name or a name absent from the table. For example,
	 * "sha256WithRsaAndMgf1" becomes "SHA256WITHRSAANDMGF1" and returns the OID stored under that
	 * key.
	 */
	public static final String getDigestAlgorithmOID(String signatureAlgorithmName) {
		if (signatureAlgorithmName == null) {
			return null;
		}

		return SIGNATURE_TO_DIGEST_OID.get(signatureAlgorithmName.toUpperCase());
	}

}
