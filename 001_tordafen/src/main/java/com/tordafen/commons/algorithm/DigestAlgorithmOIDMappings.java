/*
 * Maps a signature algorithm OID to the OID of the digest it uses, through one static table filled
 * once when the class loads and afterwards only read. The lookup is a single map get behind a null
 * guard. Several signature OIDs share one digest OID, and some keys hold no digest at all.
 */
package com.tordafen.commons.algorithm;

import java.util.HashMap;
import java.util.Map;

final class DigestAlgorithmOIDMappings {

	private DigestAlgorithmOIDMappings() {
	}

	/**
	 * Null values are stored as real entries, which HashMap allows; get returns null for them just
	 * as for a missing key, so only containsKey would tell the two apart.
	 */
	private static final Map<String, String> SIGNATURE_TO_DIGEST_OID = new HashMap<>();

	static {
		// The RSA, RSASSA_PSS, DSA, ECDSA and three ML_DSA keys all hold null, so looking them up
		// gives the same result as an unknown OID.
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.113549.1.1.1", null); // RSA
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.113549.1.1.2", "1.2.840.113549.2.2"); // MD2_WITH_RSA
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.113549.1.1.3", "1.2.840.113549.2.4"); // MD4_WITH_RSA
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.113549.1.1.4", "1.2.840.113549.2.5"); // MD5_WITH_RSA
		// The same digest value sits under several keys: 1.3.14.3.2.26 serves SHA1 with RSA, DSA,
		// ECDSA and plain ECDSA, so changing one digest OID means changing each line that holds
		// it.
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.113549.1.1.5", "1.3.14.3.2.26"); // SHA1_WITH_RSA
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.113549.1.1.14", "2.16.840.1.101.3.4.2.4"); // SHA224_WITH_RSA
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.113549.1.1.11", "2.16.840.1.101.3.4.2.1"); // SHA256_WITH_RSA
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.113549.1.1.12", "2.16.840.1.101.3.4.2.2"); // SHA384_WITH_RSA
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.113549.1.1.13", "2.16.840.1.101.3.4.2.3"); // SHA512_WITH_RSA
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.113549.1.1.15", "2.16.840.1.101.3.4.2.5"); // SHA512_224_WITH_RSA
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.113549.1.1.16", "2.16.840.1.101.3.4.2.6"); // SHA512_256_WITH_RSA
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.13", "2.16.840.1.101.3.4.2.7"); // SHA3_224_WITH_RSA
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.14", "2.16.840.1.101.3.4.2.8"); // SHA3_256_WITH_RSA
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.15", "2.16.840.1.101.3.4.2.9"); // SHA3_384_WITH_RSA
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.16", "2.16.840.1.101.3.4.2.10"); // SHA3_512_WITH_RSA
		SIGNATURE_TO_DIGEST_OID.put("1.3.36.3.3.1.3", "1.3.36.3.2.2"); // RIPEMD128_WITH_RSA
		SIGNATURE_TO_DIGEST_OID.put("1.3.36.3.3.1.2", "1.3.36.3.2.1"); // RIPEMD160_WITH_RSA
		SIGNATURE_TO_DIGEST_OID.put("1.3.36.3.3.1.4", "1.3.36.3.2.3"); // RIPEMD256_WITH_RSA
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.113549.1.1.10", null); // RSASSA_PSS
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.10040.4.1", null); // DSA
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.10040.4.3", "1.3.14.3.2.26"); // SHA1WITHDSA
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.1", "2.16.840.1.101.3.4.2.4"); // SHA224_WITH_DSA
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.2", "2.16.840.1.101.3.4.2.1"); // SHA256_WITH_DSA
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.3", "2.16.840.1.101.3.4.2.2"); // SHA384_WITH_DSA
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.4", "2.16.840.1.101.3.4.2.3"); // SHA512_WITH_DSA
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.5", "2.16.840.1.101.3.4.2.7"); // SHA3_224_WITH_DSA
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.6", "2.16.840.1.101.3.4.2.8"); // SHA3_256_WITH_DSA
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.7", "2.16.840.1.101.3.4.2.9"); // SHA3_384_WITH_DSA
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.8", "2.16.840.1.101.3.4.2.10"); // SHA3_512_WITH_DSA
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.10045.2.1", null); // ECDSA
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.10045.4.1", "1.3.14.3.2.26"); // SHA1_WITH_ECDSA
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.10045.4.3.1", "2.16.840.1.101.3.4.2.4"); // SHA224_WITH_ECDSA
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.10045.4.3.2", "2.16.840.1.101.3.4.2.1"); // SHA256_WITH_ECDSA
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.10045.4.3.3", "2.16.840.1.101.3.4.2.2"); // SHA384_WITH_ECDSA
		SIGNATURE_TO_DIGEST_OID.put("1.2.840.10045.4.3.4", "2.16.840.1.101.3.4.2.3"); // SHA512_WITH_ECDSA
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.9", "2.16.840.1.101.3.4.2.7"); // SHA3_224_WITH_ECDSA
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.10", "2.16.840.1.101.3.4.2.8"); // SHA3_256_WITH_ECDSA
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.11", "2.16.840.1.101.3.4.2.9"); // SHA3_384_WITH_ECDSA
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.12", "2.16.840.1.101.3.4.2.10"); // SHA3_512_WITH_ECDSA
		SIGNATURE_TO_DIGEST_OID.put("1.3.36.3.3.2.2", "1.3.36.3.2.1"); // RIPEMD160_WITH_ECDSA
		// The plain ECDSA variants have their own signature OIDs but map to the same digest OIDs
		// as the ECDSA lines above, e.g. SHA256_WITH_PLAIN_ECDSA and SHA256_WITH_ECDSA both give
		// 2.16.840.1.101.3.4.2.1.
		SIGNATURE_TO_DIGEST_OID.put("0.4.0.127.0.7.1.1.4.1.1", "1.3.14.3.2.26"); // SHA1_WITH_PLAIN_ECDSA
		SIGNATURE_TO_DIGEST_OID.put("0.4.0.127.0.7.1.1.4.1.2", "2.16.840.1.101.3.4.2.4"); // SHA224_WITH_PLAIN_ECDSA
		SIGNATURE_TO_DIGEST_OID.put("0.4.0.127.0.7.1.1.4.1.3", "2.16.840.1.101.3.4.2.1"); // SHA256_WITH_PLAIN_ECDSA
		SIGNATURE_TO_DIGEST_OID.put("0.4.0.127.0.7.1.1.4.1.4", "2.16.840.1.101.3.4.2.2"); // SHA384_WITH_PLAIN_ECDSA
		SIGNATURE_TO_DIGEST_OID.put("0.4.0.127.0.7.1.1.4.1.5", "2.16.840.1.101.3.4.2.3"); // SHA512_WITH_PLAIN_ECDSA
		SIGNATURE_TO_DIGEST_OID.put("0.4.0.127.0.7.1.1.4.1.6", "1.3.36.3.2.1"); // RIPEMD160_WITH_PLAIN_ECDSA
		// Both GOST signature OIDs map to one digest OID, 1.2.643.2.2.9.
		SIGNATURE_TO_DIGEST_OID.put("1.2.643.2.2.3", "1.2.643.2.2.9"); // GOST3411_WITH_GOST3410_2001
		SIGNATURE_TO_DIGEST_OID.put("1.2.643.2.2.4", "1.2.643.2.2.9"); // GOST3411_WITH_GOST3410_94
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.17", null); // ML_DSA_44
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.18", null); // ML_DSA_65
		SIGNATURE_TO_DIGEST_OID.put("2.16.840.1.101.3.4.3.19", null); // ML_DSA_87
	}

	/**
	 * Trace: 1.2.840.113549.1.1.11, the SHA256_WITH_RSA key, returns 2.16.840.1.101.3.4.2.1;
	 * 1.2.840.113549.1.1.10, the RSASSA_PSS key, returns null, as does any OID not listed.
	 */
	public static final String getDigestAlgorithmOID(final String signatureAlgorithmOID) {
		// A null argument returns null without reading the map.
		if (signatureAlgorithmOID == null) {
			return null;
		} else {
			// Matching is exact string equality, so an OID with surrounding spaces or any other
			// spelling finds no entry and yields null.
			return DigestAlgorithmOIDMappings.SIGNATURE_TO_DIGEST_OID.get(signatureAlgorithmOID);
		}
	}

}
