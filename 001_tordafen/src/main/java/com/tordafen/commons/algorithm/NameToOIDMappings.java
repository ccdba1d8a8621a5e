/*
 * Looks up a fixed identifier string for a cryptographic algorithm name, covering HMACs, digests,
 * key types, signature schemes and the ML-KEM and ML-DSA families. The static initializer fills
 * one shared map once, when the class is initialized, and getAlgorithmOID only reads it afterwards
 * by upper-casing the caller's name. Several names deliberately share a value (hyphenated aliases,
 * EC/ECDSA/ECDH, every RSA-with-MGF1 variant), so the table is not invertible. Unknown and null
 * names both yield null.
 */
package com.tordafen.commons.algorithm;

import java.util.HashMap;

/**
 * Maps algorithm names to OIDs.
 */
final class NameToOIDMappings {
    /**
     * Private constructor on a final class, so the type cannot be instantiated or subclassed; it
     * is used only through its static lookup.
     */
    private NameToOIDMappings() {
    }

    /**
     * Every key must be upper-case, because getAlgorithmOID upper-cases its input before the
     * lookup; a key added in lower or mixed case could never be found. The map is filled in the
     * static initializer and, within this class, only read afterwards. Class initialization makes
     * those writes visible to any thread that later calls the lookup.
     */
    private static final HashMap<String, String> NameToOIDAlgorithms = new HashMap<String, String>();

	
	/**
	 * Names for algorithm OIDs. Key is the upper-case algorithm name,
	 * value is the OID string.
	 */
	static {
		// "HMACSHA" and "HMACSHA1" are separate keys with different values here, so the two names
		// are not interchangeable in this table.
		NameToOIDAlgorithms.put("HMACMD5", "1.3.6.1.5.5.8.1.1");
		NameToOIDAlgorithms.put("HMACSHA", "1.3.6.1.5.5.8.1.2");
		NameToOIDAlgorithms.put("HMACSHA1", "1.2.840.113549.2.7");
		NameToOIDAlgorithms.put("HMACSHA224", "1.2.840.113549.2.8");
		NameToOIDAlgorithms.put("HMACSHA256", "1.2.840.113549.2.9");
		NameToOIDAlgorithms.put("HMACSHA384", "1.2.840.113549.2.10");
		NameToOIDAlgorithms.put("HMACSHA512", "1.2.840.113549.2.11");
		// Characters such as "/" and "-" are part of the key and are matched exactly; only letter
		// case is normalized.
		NameToOIDAlgorithms.put("HMACSHA512/224", "1.2.840.113549.2.12");
		NameToOIDAlgorithms.put("HMACSHA512/256", "1.2.840.113549.2.13");
		NameToOIDAlgorithms.put("HMACSHA3-224", "2.16.840.1.101.3.4.2.13");
		NameToOIDAlgorithms.put("HMACSHA3-256", "2.16.840.1.101.3.4.2.14");
		NameToOIDAlgorithms.put("HMACSHA3-384", "2.16.840.1.101.3.4.2.15");
		NameToOIDAlgorithms.put("HMACSHA3-512", "2.16.840.1.101.3.4.2.16");
		NameToOIDAlgorithms.put("HMACRIPEMD160", "1.3.6.1.5.5.8.1.4");
		NameToOIDAlgorithms.put("PBEWITHMD5ANDDES", "1.2.840.113549.1.5.3");
		NameToOIDAlgorithms.put("PBEWITHSHA256AND256BITAES-CBC-BC", "1.3.6.1.4.1.22542.100.1.1");
		// Mask generation function
		NameToOIDAlgorithms.put("MGF1", "1.2.840.113549.1.1.8");
		// Digest names and OIDs
		NameToOIDAlgorithms.put("MD2", "1.2.840.113549.2.2");
		NameToOIDAlgorithms.put("MD4", "1.2.840.113549.2.4");
		NameToOIDAlgorithms.put("MD5", "1.2.840.113549.2.5");
		NameToOIDAlgorithms.put("SHA1", "1.3.14.3.2.26");
		// Lookups do not strip hyphens, so each digest is listed under both spellings with an
		// identical value. For example, "SHA-1" and "SHA1" both resolve to "1.3.14.3.2.26".
		NameToOIDAlgorithms.put("SHA-1", "1.3.14.3.2.26");
		NameToOIDAlgorithms.put("SHA224", "2.16.840.1.101.3.4.2.4");
		NameToOIDAlgorithms.put("SHA-224", "2.16.840.1.101.3.4.2.4");
		NameToOIDAlgorithms.put("SHA256", "2.16.840.1.101.3.4.2.1");
		NameToOIDAlgorithms.put("SHA-256", "2.16.840.1.101.3.4.2.1");
		NameToOIDAlgorithms.put("SHA384", "2.16.840.1.101.3.4.2.2");
		NameToOIDAlgorithms.put("SHA-384", "2.16.840.1.101.3.4.2.2");
		NameToOIDAlgorithms.put("SHA512", "2.16.840.1.101.3.4.2.3");
		NameToOIDAlgorithms.put("SHA-512", "2.16.840.1.101.3.4.2.3");
		NameToOIDAlgorithms.put("SHA512/224", "2.16.840.1.101.3.4.2.5");
		NameToOIDAlgorithms.put("SHA-512/224", "2.16.840.1.101.3.4.2.5");
		NameToOIDAlgorithms.put("SHA512/256", "2.16.840.1.101.3.4.2.6");
		NameToOIDAlgorithms.put("SHA-512/256", "2.16.840.1.101.3.4.2.6");
		NameToOIDAlgorithms.put("SHA3-224", "2.16.840.1.101.3.4.2.7");
		NameToOIDAlgorithms.put("SHA3-256", "2.16.840.1.101.3.4.2.8");
		NameToOIDAlgorithms.put("SHA3-384", "2.16.840.1.101.3.4.2.9");
		NameToOIDAlgorithms.put("SHA3-512", "2.16.840.1.101.3.4.2.10");
		NameToOIDAlgorithms.put("RIPEMD128", "1.3.36.3.2.2");
		NameToOIDAlgorithms.put("RIPEMD160", "1.3.36.3.2.1");
		NameToOIDAlgorithms.put("RIPEMD256", "1.3.36.3.2.3");
		NameToOIDAlgorithms.put("GOST3411", "1.2.643.2.2.9");
		// Others
		NameToOIDAlgorithms.put("RSA", "1.2.840.113549.1.1.1");
		NameToOIDAlgorithms.put("RSASSA-PSS", "1.2.840.113549.1.1.10");
		NameToOIDAlgorithms.put("DSA", "1.2.840.10040.4.1");
		NameToOIDAlgorithms.put("DH", "1.2.840.10046.2.1");
		// "EC", "ECDSA", "ECDH" and "NONEWITHECDSA" all hold the same value, so a value found in
		// this map cannot be traced back to a single name.
		NameToOIDAlgorithms.put("EC", "1.2.840.10045.2.1");
		NameToOIDAlgorithms.put("ECDSA", "1.2.840.10045.2.1");
		NameToOIDAlgorithms.put("PLAIN-ECDSA", "0.4.0.127.0.7.1.1.4.1");
		NameToOIDAlgorithms.put("ECDH", "1.2.840.10045.2.1");
		NameToOIDAlgorithms.put("ECGOST3410", "1.2.643.2.2.19");
		NameToOIDAlgorithms.put("GOST3410", "1.2.643.2.2.20");
		// ML-KEM (FIPS 203); the plain name maps to the ML-KEM-1024 OID
		NameToOIDAlgorithms.put("ML-KEM", "2.16.840.1.101.3.4.4.3");
		NameToOIDAlgorithms.put("ML-KEM-512", "2.16.840.1.101.3.4.4.1");
		NameToOIDAlgorithms.put("ML-KEM-768", "2.16.840.1.101.3.4.4.2");
		NameToOIDAlgorithms.put("ML-KEM-1024", "2.16.840.1.101.3.4.4.3");
		// Signature algorithms
		NameToOIDAlgorithms.put("NONEWITHRSA", "1.2.840.113549.1.1.1");
		NameToOIDAlgorithms.put("MD2WITHRSA", "1.2.840.113549.1.1.2");
		NameToOIDAlgorithms.put("MD4WITHRSA", "1.2.840.113549.1.1.3");
		NameToOIDAlgorithms.put("MD5WITHRSA", "1.2.840.113549.1.1.4");
		NameToOIDAlgorithms.put("SHA1WITHRSA", "1.2.840.113549.1.1.5");
		NameToOIDAlgorithms.put("SHA224WITHRSA", "1.2.840.113549.1.1.14");
		NameToOIDAlgorithms.put("SHA256WITHRSA", "1.2.840.113549.1.1.11");
		NameToOIDAlgorithms.put("SHA384WITHRSA", "1.2.840.113549.1.1.12");
		NameToOIDAlgorithms.put("SHA512WITHRSA", "1.2.840.113549.1.1.13");
		NameToOIDAlgorithms.put("SHA512/224WITHRSA", "1.2.840.113549.1.1.15");
		NameToOIDAlgorithms.put("SHA512/256WITHRSA", "1.2.840.113549.1.1.16");
		NameToOIDAlgorithms.put("SHA3-224WITHRSA", "2.16.840.1.101.3.4.3.13");
		NameToOIDAlgorithms.put("SHA3-256WITHRSA", "2.16.840.1.101.3.4.3.14");
		NameToOIDAlgorithms.put("SHA3-384WITHRSA", "2.16.840.1.101.3.4.3.15");
		NameToOIDAlgorithms.put("SHA3-512WITHRSA", "2.16.840.1.101.3.4.3.16");
		NameToOIDAlgorithms.put("RIPEMD128WITHRSA", "1.3.36.3.3.1.3");
		NameToOIDAlgorithms.put("RIPEMD160WITHRSA", "1.3.36.3.3.1.2");
		NameToOIDAlgorithms.put("RIPEMD256WITHRSA", "1.3.36.3.3.1.4");
		// "RSASSA-PSS" was already put above with this same value; HashMap.put replaces the
		// existing value, so this call leaves the mapping unchanged.
		NameToOIDAlgorithms.put("RSASSA-PSS", "1.2.840.113549.1.1.10");
		// Every "...WITHRSAANDMGF1" name maps to the same value as "RSASSA-PSS". The returned
		// string therefore carries no information about which digest was named, and a caller
		// needing the digest must keep the name itself.
		NameToOIDAlgorithms.put("NONEWITHRSAANDMGF1", "1.2.840.113549.1.1.10");
		NameToOIDAlgorithms.put("SHA1WITHRSAANDMGF1", "1.2.840.113549.1.1.10");
		NameToOIDAlgorithms.put("SHA224WITHRSAANDMGF1", "1.2.840.113549.1.1.10");
		NameToOIDAlgorithms.put("SHA256WITHRSAANDMGF1", "1.2.840.113549.1.1.10");
		NameToOIDAlgorithms.put("SHA384WITHRSAANDMGF1", "1.2.840.113549.1.1.10");
		NameToOIDAlgorithms.put("SHA512WITHRSAANDMGF1", "1.2.840.113549.1.1.10");
		NameToOIDAlgorithms.put("SHA512/224WITHRSAANDMGF1", "1.2.840.113549.1.1.10");
		NameToOIDAlgorithms.put("SHA512/256WITHRSAANDMGF1", "1.2.840.113549.1.1.10");
		NameToOIDAlgorithms.put("SHA3-224WITHRSAANDMGF1", "1.2.840.113549.1.1.10");
		NameToOIDAlgorithms.put("SHA3-256WITHRSAANDMGF1", "1.2.840.113549.1.1.10");
		NameToOIDAlgorithms.put("SHA3-384WITHRSAANDMGF1", "1.2.840.113549.1.1.10");
		NameToOIDAlgorithms.put("SHA3-512WITHRSAANDMGF1", "1.2.840.113549.1.1.10");
		NameToOIDAlgorithms.put("NONEWITHDSA", "1.2.840.10040.4.1");
		NameToOIDAlgorithms.put("SHA1WITHDSA", "1.2.840.10040.4.3");
		NameToOIDAlgorithms.put("SHA224WITHDSA", "2.16.840.1.101.3.4.3.1");
		NameToOIDAlgorithms.put("SHA256WITHDSA", "2.16.840.1.101.3.4.3.2");
		NameToOIDAlgorithms.put("SHA384WITHDSA", "2.16.840.1.101.3.4.3.3");
		NameToOIDAlgorithms.put("SHA512WITHDSA", "2.16.840.1.101.3.4.3.4");
		NameToOIDAlgorithms.put("SHA3-224WITHDSA", "2.16.840.1.101.3.4.3.5");
		NameToOIDAlgorithms.put("SHA3-256WITHDSA", "2.16.840.1.101.3.4.3.6");
		NameToOIDAlgorithms.put("SHA3-384WITHDSA", "2.16.840.1.101.3.4.3.7");
		NameToOIDAlgorithms.put("SHA3-512WITHDSA", "2.16.840.1.101.3.4.3.8");
		NameToOIDAlgorithms.put("NONEWITHECDSA", "1.2.840.10045.2.1");
		NameToOIDAlgorithms.put("SHA1WITHECDSA", "1.2.840.10045.4.1");
		NameToOIDAlgorithms.put("SHA224WITHECDSA", "1.2.840.10045.4.3.1");
		NameToOIDAlgorithms.put("SHA256WITHECDSA", "1.2.840.10045.4.3.2");
		NameToOIDAlgorithms.put("SHA384WITHECDSA", "1.2.840.10045.4.3.3");
		NameToOIDAlgorithms.put("SHA512WITHECDSA", "1.2.840.10045.4.3.4");
		NameToOIDAlgorithms.put("SHA3-224WITHECDSA", "2.16.840.1.101.3.4.3.9");
		NameToOIDAlgorithms.put("SHA3-256WITHECDSA", "2.16.840.1.101.3.4.3.10");
		NameToOIDAlgorithms.put("SHA3-384WITHECDSA", "2.16.840.1.101.3.4.3.11");
		NameToOIDAlgorithms.put("SHA3-512WITHECDSA", "2.16.840.1.101.3.4.3.12");
		NameToOIDAlgorithms.put("RIPEMD160WITHECDSA", "1.3.36.3.3.2.2");
		// The PLAIN-ECDSA signature values extend the "PLAIN-ECDSA" value with one more arc,
		// running from .1 for SHA1 to .6 for RIPEMD160.
		NameToOIDAlgorithms.put("SHA1WITHPLAIN-ECDSA", "0.4.0.127.0.7.1.1.4.1.1");
		NameToOIDAlgorithms.put("SHA224WITHPLAIN-ECDSA", "0.4.0.127.0.7.1.1.4.1.2");
		NameToOIDAlgorithms.put("SHA256WITHPLAIN-ECDSA", "0.4.0.127.0.7.1.1.4.1.3");
		NameToOIDAlgorithms.put("SHA384WITHPLAIN-ECDSA", "0.4.0.127.0.7.1.1.4.1.4");
		NameToOIDAlgorithms.put("SHA512WITHPLAIN-ECDSA", "0.4.0.127.0.7.1.1.4.1.5");
		NameToOIDAlgorithms.put("RIPEMD160WITHPLAIN-ECDSA", "0.4.0.127.0.7.1.1.4.1.6");
		// These two GOST signature names have different values, so the "-94" suffix selects a
		// distinct entry and is not an alias.
		NameToOIDAlgorithms.put("GOST3411WITHGOST3410", "1.2.643.2.2.3");
		NameToOIDAlgorithms.put("GOST3411WITHGOST3410-94", "1.2.643.2.2.4");

		// ML-DSA (FIPS 204)
		NameToOIDAlgorithms.put("ML-DSA", "2.16.840.1.101.3.4.3.19"); // maps to the ML-DSA-87 OID
		// The sized ML-DSA names each have their own value, and plain "ML-DSA" shares the
		// ML-DSA-87 value.
		NameToOIDAlgorithms.put("ML-DSA-44", "2.16.840.1.101.3.4.3.17");
		NameToOIDAlgorithms.put("ML-DSA-65", "2.16.840.1.101.3.4.3.18");
		NameToOIDAlgorithms.put("ML-DSA-87", "2.16.840.1.101.3.4.3.19");
	}

	/**
	 * Return the algorithm OID, based on an algorithm name.
	 *
	 * @param algorithmName Name of the algorithm (case is ignored).
	 *
	 * @return String of the algorithm OID with matching name, or null if a null
	 *         name is passed or nothing matches.
	 */
	static String getAlgorithmOID(String algorithmName) {
		// Guards against a null name, since calling toUpperCase on null would throw
		// NullPointerException. Returning null here makes a null name indistinguishable from an
		// unknown one.
		if (algorithmName == null) {
			return null;
		}
		// The name is upper-cased and then matched exactly. For example, "sha-256" becomes
		// "SHA-256" and returns "2.16.840.1.101.3.4.2.1", while "sha_256" becomes "SHA_256",
		// matches no key and returns null.
		return NameToOIDAlgorithms.get(algorithmName.toUpperCase());
	}
}
