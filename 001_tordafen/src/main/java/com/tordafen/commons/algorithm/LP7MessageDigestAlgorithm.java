/*
 * Digest algorithms as shared constants, registered in a map under each constant's resolved name.
 * getInstance returns a registered constant when the given name is a key in that map and otherwise
 * builds a new, unregistered instance, so it never fails on unknown names. createMessageDigest
 * hands the resolved name and a provider to SecurityServiceFactory to get a MessageDigest.
 */
package com.tordafen.commons.algorithm;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class LP7MessageDigestAlgorithm extends LP7CommonAlgorithm {
	
	/**
	 * Constants come in two spellings, with and without hyphens; each is keyed by its resolved
	 * name, so if two spellings resolve to the same name the later put replaces the earlier one in
	 * the map.
	 */
	public static final LP7MessageDigestAlgorithm MD5 = new LP7MessageDigestAlgorithm("MD5");
	public static final LP7MessageDigestAlgorithm SHA1 = new LP7MessageDigestAlgorithm("SHA1");
	public static final LP7MessageDigestAlgorithm SHA224 = new LP7MessageDigestAlgorithm("SHA224");
	public static final LP7MessageDigestAlgorithm SHA256 = new LP7MessageDigestAlgorithm("SHA256");
	public static final LP7MessageDigestAlgorithm SHA384 = new LP7MessageDigestAlgorithm("SHA384");
	public static final LP7MessageDigestAlgorithm SHA512 = new LP7MessageDigestAlgorithm("SHA512");
	public static final LP7MessageDigestAlgorithm SHA512_224 = new LP7MessageDigestAlgorithm("SHA512/224");
	public static final LP7MessageDigestAlgorithm SHA512_256 = new LP7MessageDigestAlgorithm("SHA512/256");
	public static final LP7MessageDigestAlgorithm SHA_1 = new LP7MessageDigestAlgorithm("SHA-1");
	public static final LP7MessageDigestAlgorithm SHA_224 = new LP7MessageDigestAlgorithm("SHA-224");
	public static final LP7MessageDigestAlgorithm SHA_256 = new LP7MessageDigestAlgorithm("SHA-256");
	public static final LP7MessageDigestAlgorithm SHA_384 = new LP7MessageDigestAlgorithm("SHA-384");
	public static final LP7MessageDigestAlgorithm SHA_512 = new LP7MessageDigestAlgorithm("SHA-512");
	public static final LP7MessageDigestAlgorithm SHA_512_224 = new LP7MessageDigestAlgorithm("SHA-512/224");
	public static final LP7MessageDigestAlgorithm SHA_512_256 = new LP7MessageDigestAlgorithm("SHA-512/256");
	public static final LP7MessageDigestAlgorithm SHA3_224 = new LP7MessageDigestAlgorithm("SHA3-224");
	public static final LP7MessageDigestAlgorithm SHA3_256 = new LP7MessageDigestAlgorithm("SHA3-256");
	public static final LP7MessageDigestAlgorithm SHA3_384 = new LP7MessageDigestAlgorithm("SHA3-384");
	public static final LP7MessageDigestAlgorithm SHA3_512 = new LP7MessageDigestAlgorithm("SHA3-512");
	
	public static final LP7MessageDigestAlgorithm RIPEMD128 = new LP7MessageDigestAlgorithm("RIPEMD128");
	public static final LP7MessageDigestAlgorithm RIPEMD160 = new LP7MessageDigestAlgorithm("RIPEMD160");
	public static final LP7MessageDigestAlgorithm RIPEMD256 = new LP7MessageDigestAlgorithm("RIPEMD256");
	
	/**
	 * Keys are the values of getAlgorithmName, not the constructor strings.
	 */
	private static final Map<String, LP7MessageDigestAlgorithm> ALGORITHMS = new HashMap<>();
	
	static {
		// This block must stay below the constants and the map field: static initializers run in
		// textual order, and placed above them it would find these fields still null.
		ALGORITHMS.put(MD5.getAlgorithmName(), MD5);
		
		ALGORITHMS.put(SHA1.getAlgorithmName(), SHA1);
		ALGORITHMS.put(SHA224.getAlgorithmName(), SHA224);
		ALGORITHMS.put(SHA256.getAlgorithmName(), SHA256);
		ALGORITHMS.put(SHA384.getAlgorithmName(), SHA384);
		ALGORITHMS.put(SHA512.getAlgorithmName(), SHA512);
		ALGORITHMS.put(SHA512_224.getAlgorithmName(), SHA512_224);
		ALGORITHMS.put(SHA512_256.getAlgorithmName(), SHA512_256);
		
		ALGORITHMS.put(SHA_1.getAlgorithmName(), SHA_1);
		ALGORITHMS.put(SHA_224.getAlgorithmName(), SHA_224);
		ALGORITHMS.put(SHA_256.getAlgorithmName(), SHA_256);
		ALGORITHMS.put(SHA_384.getAlgorithmName(), SHA_384);
		ALGORITHMS.put(SHA_512.getAlgorithmName(), SHA_512);
		ALGORITHMS.put(SHA_512_224.getAlgorithmName(), SHA_512_224);
		ALGORITHMS.put(SHA_512_256.getAlgorithmName(), SHA_512_256);
		
		ALGORITHMS.put(SHA3_224.getAlgorithmName(), SHA3_224);
		ALGORITHMS.put(SHA3_256.getAlgorithmName(), SHA3_256);
		ALGORITHMS.put(SHA3_384.getAlgorithmName(), SHA3_384);
		ALGORITHMS.put(SHA3_512.getAlgorithmName(), SHA3_512);
		
		ALGORITHMS.put(RIPEMD128.getAlgorithmName(), RIPEMD128);
		ALGORITHMS.put(RIPEMD160.getAlgorithmName(), RIPEMD160);
		ALGORITHMS.put(RIPEMD256.getAlgorithmName(), RIPEMD256);
	}
	
	/**
	 * The input is used as a key without conversion, so it matches only if spelled exactly like a
	 * resolved name. Unmatched names get a fresh object on each call, and since equals is not
	 * overridden, two such results for the same name are not equal. Null returns null.
	 */
	public static LP7MessageDigestAlgorithm getInstance(String algorithmName) {
		if (algorithmName == null) {
			return null;
		}
		LP7MessageDigestAlgorithm messageDigestAlgorithm = ALGORITHMS.get(algorithmName);
		if (messageDigestAlgorithm == null) {
			messageDigestAlgorithm = new LP7MessageDigestAlgorithm(algorithmName);
		}
		return messageDigestAlgorithm;
	}
	
	/**
	 * Private, so instances come only from the constants and getInstance.
	 */
	private LP7MessageDigestAlgorithm(String algorithmJCAName) {
		super(algorithmJCAName);
	}

	/**
	 * Uses the resolved name, not the constructor string, and passes the provider through
	 * unchanged.
	 */
	public MessageDigest createMessageDigest(String provider) throws GeneralSecurityException {
		return SecurityServiceFactory.createMessageDigest(getAlgorithmName(), provider);
	}
	
}
