/*
 * Looks up a fixed URI string for an algorithm name, covering HMACs, digests and RSA, DSA and
 * ECDSA signatures. It works the same way as the OID table beside it: a static initializer fills
 * one map once, and getAlgorithmURI upper-cases the name and reads it. The key set is smaller than
 * the OID table's, so names such as "MD2WITHRSA", "ML-DSA" or "EC" return null here even though
 * they have an OID.
 */
package com.tordafen.commons.algorithm;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps algorithm names to URIs.
 */
final class NameToURIMappings {
	/**
	 * Private constructor; the class only offers its static lookup and cannot be instantiated.
	 */
	private NameToURIMappings() {
	}

	/**
	 * Keys must be upper-case to be reachable, because the lookup upper-cases its argument. The
	 * map is written only during class initialization and read afterwards.
	 */
	private static final Map<String, String> NameToURIAlgorithms = new HashMap<>();

	static {
		// HMAC algorithm identifiers
		NameToURIAlgorithms.put("HMACMD5", "http://www.w3.org/2001/04/xmldsig-more#hmac-md5");
		// Unlike the OID table, "HMACSHA" and "HMACSHA1" share one value here.
		NameToURIAlgorithms.put("HMACSHA", "http://www.w3.org/2000/09/xmldsig#hmac-sha1");
		NameToURIAlgorithms.put("HMACSHA1", "http://www.w3.org/2000/09/xmldsig#hmac-sha1");
		NameToURIAlgorithms.put("HMACSHA224", "http://www.w3.org/2001/04/xmldsig-more#hmac-sha224");
		NameToURIAlgorithms.put("HMACSHA256", "http://www.w3.org/2001/04/xmldsig-more#hmac-sha256");
		NameToURIAlgorithms.put("HMACSHA384", "http://www.w3.org/2001/04/xmldsig-more#hmac-sha384");
		NameToURIAlgorithms.put("HMACSHA512", "http://www.w3.org/2001/04/xmldsig-more#hmac-sha512");
		NameToURIAlgorithms.put("HMACRIPEMD160", "http://www.w3.org/2001/04/xmldsig-more#hmac-ripemd160");

		// Digest algorithm identifiers
		NameToURIAlgorithms.put("MD2", "http://www.w3.org/2001/04/xmldsig-more#md2");
		NameToURIAlgorithms.put("MD5", "http://www.w3.org/2001/04/xmldsig-more#md5");
		NameToURIAlgorithms.put("SHA1", "http://www.w3.org/2000/09/xmldsig#sha1");
		// As in the OID table, the hyphenated and unhyphenated digest spellings are separate keys
		// with equal values, because hyphens are matched literally.
		NameToURIAlgorithms.put("SHA-1", "http://www.w3.org/2000/09/xmldsig#sha1");
		NameToURIAlgorithms.put("SHA224", "http://www.w3.org/2001/04/xmldsig-more#sha224");
		NameToURIAlgorithms.put("SHA-224", "http://www.w3.org/2001/04/xmldsig-more#sha224");
		NameToURIAlgorithms.put("SHA256", "http://www.w3.org/2001/04/xmlenc#sha256");
		NameToURIAlgorithms.put("SHA-256", "http://www.w3.org/2001/04/xmlenc#sha256");
		NameToURIAlgorithms.put("SHA384", "http://www.w3.org/2001/04/xmldsig-more#sha384");
		NameToURIAlgorithms.put("SHA-384", "http://www.w3.org/2001/04/xmldsig-more#sha384");
		NameToURIAlgorithms.put("SHA512", "http://www.w3.org/2001/04/xmlenc#sha512");
		NameToURIAlgorithms.put("SHA-512", "http://www.w3.org/2001/04/xmlenc#sha512");
		NameToURIAlgorithms.put("SHA3-224", "http://www.w3.org/2007/05/xmldsig-more#sha3-224");
		NameToURIAlgorithms.put("SHA3-256", "http://www.w3.org/2007/05/xmldsig-more#sha3-256");
		NameToURIAlgorithms.put("SHA3-384", "http://www.w3.org/2007/05/xmldsig-more#sha3-384");
		NameToURIAlgorithms.put("SHA3-512", "http://www.w3.org/2007/05/xmldsig-more#sha3-512");
		NameToURIAlgorithms.put("RIPEMD128", "http://www.w3.org/2001/04/xmlenc#ripemd128");
		NameToURIAlgorithms.put("RIPEMD160", "http://www.w3.org/2001/04/xmlenc#ripemd160");
		NameToURIAlgorithms.put("RIPEMD256", "http://www.w3.org/2001/04/xmlenc#ripemd256");

		// RSA algorithm identifiers
		NameToURIAlgorithms.put("MD5WITHRSA", "http://www.w3.org/2001/04/xmldsig-more#rsa-md5");
		NameToURIAlgorithms.put("SHA1WITHRSA", "http://www.w3.org/2000/09/xmldsig#rsa-sha1");
		NameToURIAlgorithms.put("SHA224WITHRSA", "http://www.w3.org/2001/04/xmldsig-more#rsa-sha224");
		NameToURIAlgorithms.put("SHA256WITHRSA", "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256");
		NameToURIAlgorithms.put("SHA384WITHRSA", "http://www.w3.org/2001/04/xmldsig-more#rsa-sha384");
		NameToURIAlgorithms.put("SHA512WITHRSA", "http://www.w3.org/2001/04/xmldsig-more#rsa-sha512");
		NameToURIAlgorithms.put("RIPEMD160WITHRSA", "http://www.w3.org/2001/04/xmldsig-more#rsa-ripemd160");
		// Here each MGF1 variant has its own value per digest, distinct from "RSASSA-PSS". Mapping
		// the same name through the OID table instead collapses all of them to one value.
		NameToURIAlgorithms.put("RSASSA-PSS", "http://www.w3.org/2007/05/xmldsig-more#rsa-pss");
		NameToURIAlgorithms.put("SHA1WITHRSAANDMGF1", "http://www.w3.org/2007/05/xmldsig-more#sha1-rsa-MGF1");
		NameToURIAlgorithms.put("SHA224WITHRSAANDMGF1", "http://www.w3.org/2007/05/xmldsig-more#sha224-rsa-MGF1");
		NameToURIAlgorithms.put("SHA256WITHRSAANDMGF1", "http://www.w3.org/2007/05/xmldsig-more#sha256-rsa-MGF1");
		NameToURIAlgorithms.put("SHA384WITHRSAANDMGF1", "http://www.w3.org/2007/05/xmldsig-more#sha384-rsa-MGF1");
		NameToURIAlgorithms.put("SHA512WITHRSAANDMGF1", "http://www.w3.org/2007/05/xmldsig-more#sha512-rsa-MGF1");
		NameToURIAlgorithms.put("SHA3-224WITHRSAANDMGF1", "http://www.w3.org/2007/05/xmldsig-more#sha3-224-rsa-MGF1");
		NameToURIAlgorithms.put("SHA3-256WITHRSAANDMGF1", "http://www.w3.org/2007/05/xmldsig-more#sha3-256-rsa-MGF1");
		NameToURIAlgorithms.put("SHA3-384WITHRSAANDMGF1", "http://www.w3.org/2007/05/xmldsig-more#sha3-384-rsa-MGF1");
		NameToURIAlgorithms.put("SHA3-512WITHRSAANDMGF1", "http://www.w3.org/2007/05/xmldsig-more#sha3-512-rsa-MGF1");
		// The RIPEMD128 and RIPEMD160 MGF1 names are keys only in this table; the OID table has no
		// entries for them.
		NameToURIAlgorithms.put("RIPEMD160WITHRSAANDMGF1",
				"http://www.w3.org/2007/05/xmldsig-more#ripemd160-rsa-MGF1");
		NameToURIAlgorithms.put("RIPEMD128WITHRSAANDMGF1",
				"http://www.w3.org/2007/05/xmldsig-more#ripemd128-rsa-MGF1");

		// DSA algorithm identifiers
		NameToURIAlgorithms.put("SHA1WITHDSA", "http://www.w3.org/2000/09/xmldsig#dsa-sha1");
		NameToURIAlgorithms.put("SHA256WITHDSA", "http://www.w3.org/2009/xmldsig11#dsa-sha256");

		// ECDSA algorithm identifiers
		NameToURIAlgorithms.put("SHA1WITHECDSA", "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha1");
		// No SHA3 ECDSA signature names are present among the ECDSA entries, so for example
		// "SHA3-256WITHECDSA" returns null.
		NameToURIAlgorithms.put("SHA224WITHECDSA", "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha224");
		NameToURIAlgorithms.put("SHA256WITHECDSA", "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha256");
		NameToURIAlgorithms.put("SHA384WITHECDSA", "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha384");
		NameToURIAlgorithms.put("SHA512WITHECDSA", "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha512");
		NameToURIAlgorithms.put("RIPEMD160WITHECDSA", "http://www.w3.org/2007/05/xmldsig-more#ecdsa-ripemd160");

	}

	/**
	 * Return the algorithm URI, based on an algorithm name.
	 *
	 * @param algorithmName Name of the algorithm (case is ignored).
	 *
	 * @return String of the algorithm URI with matching name, or null if a null
	 *         name is passed or nothing matches.
	 */
	static String getAlgorithmURI(String algorithmName) {
		// A null name returns null rather than throwing on toUpperCase, which is the same result
		// as an unmatched name.
		if (algorithmName == null) {
			return null;
		}
		// The name is matched exactly after upper-casing. For example, "sha256withecdsa" and
		// "SHA256withECDSA" both become "SHA256WITHECDSA" and hit the same entry, while "ml-dsa"
		// becomes "ML-DSA", finds no key and yields null.
		return NameToURIAlgorithms.get(algorithmName.toUpperCase());
	}
}
