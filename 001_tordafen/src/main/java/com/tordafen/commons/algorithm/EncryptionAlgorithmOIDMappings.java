/*
 * Maps each listed signature-algorithm OID to the OID of the key algorithm it runs on, so a caller
 * holding a combined digest-and-signature OID can find the key family behind it. The table is
 * filled once in the static initializer and afterwards only read through the single static getter.
 * Several signature OIDs collapse onto one key OID per family, and the RSA, RSASSA-PSS, DSA and EC
 * key OIDs also map to themselves, so passing one of them returns it unchanged. Null or unlisted
 * input yields null.
 */
package com.tordafen.commons.algorithm;

import java.util.HashMap;
import java.util.Map;

/**
 * Package-private and final, so lookups come only from classes in this package through the static
 * getter.
 */
final class EncryptionAlgorithmOIDMappings {

	/**
	 * Private and empty so the class cannot be instantiated.
	 */
	private EncryptionAlgorithmOIDMappings() {
		
	}
	
	/**
	 * Keys and values are dotted-decimal OID strings. Matching is exact string equality, with no
	 * normalization of the input. Writes happen only during class initialization.
	 */
	private static final Map<String, String> SIGNATURE_TO_ENCRYPTION_OID = new HashMap<String, String>();
	static {
		// RSA schemes
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.113549.1.1.1",  "1.2.840.113549.1.1.1");  // rsaEncryption           
         
		// Each entry from here down to the RSASSAPSS line maps to rsaEncryption, so the result
		// names the key family and drops the digest.
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.113549.1.1.2",  "1.2.840.113549.1.1.1");  // md2withRSAEncryption 
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.113549.1.1.3",  "1.2.840.113549.1.1.1");  // md4withRSAEncryption 
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.113549.1.1.4",  "1.2.840.113549.1.1.1");  // md5withRSAEncryption 
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.113549.1.1.5",  "1.2.840.113549.1.1.1");  // sha1withRSAEncryption     
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.113549.1.1.14", "1.2.840.113549.1.1.1");  // sha224withRSAEncryption   

		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.113549.1.1.11", "1.2.840.113549.1.1.1");  // sha256withRSAEncryption 
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.113549.1.1.12", "1.2.840.113549.1.1.1");  // sha384WithRSAEncryption
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.113549.1.1.13", "1.2.840.113549.1.1.1");  // sha512WithRSAEncryption

		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.113549.1.1.15", "1.2.840.113549.1.1.1");
	      
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.113549.1.1.16", "1.2.840.113549.1.1.1");
		
		SIGNATURE_TO_ENCRYPTION_OID.put("2.16.840.1.101.3.4.3.13", "1.2.840.113549.1.1.1");
		SIGNATURE_TO_ENCRYPTION_OID.put("2.16.840.1.101.3.4.3.14", "1.2.840.113549.1.1.1");
		SIGNATURE_TO_ENCRYPTION_OID.put("2.16.840.1.101.3.4.3.15", "1.2.840.113549.1.1.1");
		SIGNATURE_TO_ENCRYPTION_OID.put("2.16.840.1.101.3.4.3.16", "1.2.840.113549.1.1.1");

		SIGNATURE_TO_ENCRYPTION_OID.put("1.3.36.3.3.1.3", "1.2.840.113549.1.1.1");
		SIGNATURE_TO_ENCRYPTION_OID.put("1.3.36.3.3.1.2", "1.2.840.113549.1.1.1");
		SIGNATURE_TO_ENCRYPTION_OID.put("1.3.36.3.3.1.4", "1.2.840.113549.1.1.1"); // RSA with RIPEMD256 (RSASSA-PKCS1-v1_5)

		// Maps to itself rather than to rsaEncryption, so PSS stays distinguishable from the plain
		// RSA entries above.
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.113549.1.1.10", "1.2.840.113549.1.1.10");  // RSASSAPSS    

		// DSA schemes
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.10040.4.1",     "1.2.840.10040.4.1"); // dsa, id-dsa    

		// Each DSA variant below, including the SHA3 ones, resolves to the id-dsa key OID.
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.10040.4.3",     "1.2.840.10040.4.1"); // sha1WithDSA, dsaWithSha1, id-dsa-with-sha1
		
		SIGNATURE_TO_ENCRYPTION_OID.put("2.16.840.1.101.3.4.3.1", "1.2.840.10040.4.1"); // SHA224withDSA
		SIGNATURE_TO_ENCRYPTION_OID.put("2.16.840.1.101.3.4.3.2", "1.2.840.10040.4.1"); // SHA256withDSA
		SIGNATURE_TO_ENCRYPTION_OID.put("2.16.840.1.101.3.4.3.3", "1.2.840.10040.4.1"); // SHA384withDSA
		SIGNATURE_TO_ENCRYPTION_OID.put("2.16.840.1.101.3.4.3.4", "1.2.840.10040.4.1"); // SHA512withDSA

		SIGNATURE_TO_ENCRYPTION_OID.put("2.16.840.1.101.3.4.3.5", "1.2.840.10040.4.1"); // SHA3-224withDSA
		SIGNATURE_TO_ENCRYPTION_OID.put("2.16.840.1.101.3.4.3.6", "1.2.840.10040.4.1"); // SHA3-256withDSA
		SIGNATURE_TO_ENCRYPTION_OID.put("2.16.840.1.101.3.4.3.7", "1.2.840.10040.4.1"); // SHA3-384withDSA
		SIGNATURE_TO_ENCRYPTION_OID.put("2.16.840.1.101.3.4.3.8", "1.2.840.10040.4.1"); // SHA3-512withDSA
		
		// ECDSA schemes
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.10045.2.1",     "1.2.840.10045.2.1"); // id-ecPublicKey

		// From here the ECDSA entries, including the legacy and SHA3 forms, all resolve to
		// id-ecPublicKey.
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.10045.4.1",     "1.2.840.10045.2.1"); // Legacy ECDSA/SHA1

		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.10045.4.3.1",   "1.2.840.10045.2.1"); // ecdsa-with-SHA224
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.10045.4.3.2",   "1.2.840.10045.2.1"); // ecdsa-with-SHA256
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.10045.4.3.3",   "1.2.840.10045.2.1"); // ecdsa-with-SHA384
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.840.10045.4.3.4",   "1.2.840.10045.2.1"); // ecdsa-with-SHA512

		SIGNATURE_TO_ENCRYPTION_OID.put("2.16.840.1.101.3.4.3.9", "1.2.840.10045.2.1"); // ecdsa-with-SHA3-224
		SIGNATURE_TO_ENCRYPTION_OID.put("2.16.840.1.101.3.4.3.10", "1.2.840.10045.2.1"); // ecdsa-with-SHA3-256
		SIGNATURE_TO_ENCRYPTION_OID.put("2.16.840.1.101.3.4.3.11", "1.2.840.10045.2.1"); // ecdsa-with-SHA3-384
		SIGNATURE_TO_ENCRYPTION_OID.put("2.16.840.1.101.3.4.3.12", "1.2.840.10045.2.1"); // ecdsa-with-SHA3-512
		
		// These further entries under other OID arcs map to id-ecPublicKey too.
		SIGNATURE_TO_ENCRYPTION_OID.put("1.3.36.3.3.2.2", "1.2.840.10045.2.1");
		SIGNATURE_TO_ENCRYPTION_OID.put("0.4.0.127.0.7.1.1.4.1.1", "1.2.840.10045.2.1");
		SIGNATURE_TO_ENCRYPTION_OID.put("0.4.0.127.0.7.1.1.4.1.2", "1.2.840.10045.2.1");
		SIGNATURE_TO_ENCRYPTION_OID.put("0.4.0.127.0.7.1.1.4.1.3", "1.2.840.10045.2.1");
		SIGNATURE_TO_ENCRYPTION_OID.put("0.4.0.127.0.7.1.1.4.1.4","1.2.840.10045.2.1");
		SIGNATURE_TO_ENCRYPTION_OID.put("0.4.0.127.0.7.1.1.4.1.5","1.2.840.10045.2.1");
		SIGNATURE_TO_ENCRYPTION_OID.put("0.4.0.127.0.7.1.1.4.1.6","1.2.840.10045.2.1");
		
		// GOST Schemas
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.643.2.2.3","1.2.643.2.2.19"); // GOST R 34.11-94 with GOST R 34.10-2001
		// Unlike the other families, the two GOST entries map to two different key OIDs rather
		// than one shared one.
		SIGNATURE_TO_ENCRYPTION_OID.put("1.2.643.2.2.4","1.2.643.2.2.20");
		
	}
	
	/**
	 * Returns null for null and for any OID not in the table. Example: "1.2.840.10045.4.3.2" finds
	 * the ecdsa-with-SHA256 entry and returns "1.2.840.10045.2.1", while "1.2.840.10040.4.1"
	 * returns itself.
	 */
	public final static String getEncryptionAlgorithmOID(String signatureAlgorithmOID) {
		if (signatureAlgorithmOID == null) {
			return null;
		}
		return SIGNATURE_TO_ENCRYPTION_OID.get(signatureAlgorithmOID);
	}
	
}
