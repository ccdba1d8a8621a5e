/*
 * Static helpers that convert between algorithm names, OIDs, URIs and portable names, handing each
 * lookup to a mapping class in this package. The Key overloads only read key.getAlgorithm() and
 * forward to the String overloads. Building a combined name resolves the key name to an OID, pairs
 * it with the digest OID, then names the result. The reverse direction turns a combined name into
 * an OID and asks the digest or encryption table for its part. The shown null checks pass null
 * through instead of failing.
 */
package com.tordafen.commons.algorithm;

import java.security.Key;

public final class LP7AlgoUtils {
	
	private LP7AlgoUtils() {
		
	}
		
	/**
	 * The key must be non-null; its JCA algorithm name, such as "RSA" or "EC", is what gets
	 * resolved.
	 */
	public static String getAlgorithmOID(String digestAlgOID, Key key) {
		return getAlgorithmOID(digestAlgOID, key.getAlgorithm());
	}
	
	public static String getAlgorithmURI(String digestAlgOID, Key key) {
		return getAlgorithmURI(digestAlgOID, key.getAlgorithm());
	}

	public static String getAlgorithmName(String digestAlgOID, Key key) {
		return getAlgorithmName(digestAlgOID, key.getAlgorithm());
	}
	
	public static String getAlgorithmOID(String digestAlgOID, String keyAlgName) {
		// Two lookups: the digest OID plus the key name give a combined name, which is then
		// converted to its OID.
		return getAlgorithmOID(getAlgorithmName(digestAlgOID, keyAlgName));
	}
	
	public static String getAlgorithmURI(String digestAlgOID, String keyAlgName) {
		// Unlike getAlgorithmName, this skips the supported-OID checks of
		// getDigestWithSignatureOID and goes straight to the URI table with the key OID.
		String keyAlgOID = getAlgorithmOID(keyAlgName);
		return SignatureAlgorithmURIMappings.getSignatureAlgorithmURI(digestAlgOID, keyAlgOID); 
	}
	
	public static String getAlgorithmName(String digestAlgOID, String keyAlgName) {
		return getDigestWithSignatureName(digestAlgOID, getAlgorithmOID(keyAlgName));
	}

	public static String getDigestWithSignatureName(String digestAlgorithmOID, String signatureAlgorithmOID) {
		String digestWithSignatureOID = getDigestWithSignatureOID(digestAlgorithmOID, signatureAlgorithmOID);
		// OIDs marked as signature algorithms usable without a digest are named from the signature
		// name table; the rest use the general table.
		if (AlgorithmOIDs.Signature.isSupportedWithoutDigest(digestWithSignatureOID)) {
			return OIDToNameMappings.getSignatureAlgorithmNameFromOID(digestWithSignatureOID);
		}
		return getAlgorithmNameFromOID(digestWithSignatureOID); 
	}
	
	public static String getDigestWithSignatureOID(String digestAlgorithmOID, String signatureAlgorithmOID) {
		// The checks run in priority order, so a complete signature OID passed as either argument
		// is returned as is before any pairing is tried.
		if (AlgorithmOIDs.Signature.isSupported(digestAlgorithmOID)) {
			return digestAlgorithmOID; // the digest OID is already a signature OID
		}
		else if (AlgorithmOIDs.Signature.isSupportedWithDigest(signatureAlgorithmOID)) {
			return signatureAlgorithmOID; // the signature OID already includes its digest
		}
		else {
			// A null part skips its check and is handed on to the pair table; a non-null part that
			// is not a supported digest or key algorithm ends the lookup with null.
			if (digestAlgorithmOID != null && !AlgorithmOIDs.MessageDigest.isSupported(digestAlgorithmOID)) {
				return null;
			}
			if (signatureAlgorithmOID != null && !AlgorithmOIDs.KeyPairGenerator.isSupported(signatureAlgorithmOID)) {
				return null;
			}
		}
		return SignatureAlgorithmOIDMappings.getSignatureAlgorithmOID(digestAlgorithmOID, signatureAlgorithmOID);
	}
	
	public static String getDigestWithSignatureURI(String digestAlgorithmOID, String signatureAlgorithmOID) {
		return SignatureAlgorithmURIMappings.getSignatureAlgorithmURI(digestAlgorithmOID, signatureAlgorithmOID);
	}
	
	public static String getDigestAlgorithmOID(String digestWithSignatureAlgorithmName) {
		if (digestWithSignatureAlgorithmName == null) {
			return null;
		}
		String digestAlgorithmOID = null;
		// The MGF1 table is consulted first; when it knows the name, its digest OID is used and
		// the name-to-OID path below is skipped.
		String digestAlgorithmOIDAsMGF = MGF1OIDMappings.getDigestAlgorithmOID(digestWithSignatureAlgorithmName);
		if (digestAlgorithmOIDAsMGF == null) {
			// Otherwise the combined name is turned into its OID and the digest part extracted
			// from that.
			String digestWithSignatureAlgorithmOID = getAlgorithmOID(digestWithSignatureAlgorithmName);
			digestAlgorithmOID = getDigestAlgorithmOIDFromSignatureAlgorithmOID(digestWithSignatureAlgorithmOID);
		}
		else {
			digestAlgorithmOID = digestAlgorithmOIDAsMGF;
		}
		return digestAlgorithmOID;
	}
	
	public static String getDigestAlgorithmOIDFromSignatureAlgorithmOID(String digestWithSignatureAlgorithmOID) {
		if (digestWithSignatureAlgorithmOID == null) {
			return null;
		}
		// check if the oid is already a digest oid
		if (AlgorithmOIDs.MessageDigest.isSupported(digestWithSignatureAlgorithmOID)) {
			return digestWithSignatureAlgorithmOID;
		}
		// return mapping if exists if not return null
		return DigestAlgorithmOIDMappings.getDigestAlgorithmOID(digestWithSignatureAlgorithmOID);
	}
	
	public static String getSignatureAlgorithmOID(String digestWithSignatureAlgorithmName) {
		if (digestWithSignatureAlgorithmName == null) {
			return null;
		}
		// Same shape as getDigestAlgorithmOID without the MGF1 step: name to OID, then to the key
		// algorithm OID via EncryptionAlgorithmOIDMappings.
		String digestWithSignatureAlgorithmOID = getAlgorithmOID(digestWithSignatureAlgorithmName);
		return getEncryptionAlgorithmOIDFromSignatureAlgorithmOID(digestWithSignatureAlgorithmOID);
	}
	
	public static String getEncryptionAlgorithmOIDFromSignatureAlgorithmOID(String digestWithSignatureAlgorithmOID) {
		if (digestWithSignatureAlgorithmOID == null) {
			return null;
		}
		// check if digest with signature oid already belongs to encryption algorithm
		if (AlgorithmOIDs.KeyFactory.isSupported(digestWithSignatureAlgorithmOID)) {
			return digestWithSignatureAlgorithmOID;
		}
		// return mapping if exists if not return null
		return EncryptionAlgorithmOIDMappings.getEncryptionAlgorithmOID(digestWithSignatureAlgorithmOID);
	}
	
	public static String getPortableAlgorithmNameFromOID(String algorithmOID) {
		// Two steps: OID to name, then name to portable name.
		return getPortableAlgorithmNameFromName(getAlgorithmNameFromOID(algorithmOID));
	}
	
	public static String getAlgorithmNameFromOID(String algorithmOID) {
		return OIDToNameMappings.getAlgorithmNameFromOID(algorithmOID);
	}

	public static String getSignatureAlgorithmNameFromOID(String algorithmOID) {
		return OIDToNameMappings.getSignatureAlgorithmNameFromOID(algorithmOID);
	}
	
	public static String getAlgorithmNameFromURI(String algorithmURI) {
		return URIToNameMappings.getAlgorithmNameFromURI(algorithmURI);
	}
	
	public static String getAlgorithmOID(String algorithmName) {
		return NameToOIDMappings.getAlgorithmOID(algorithmName);
	}
	
	public static String getAlgorithmURI(String algorithmName) {
		return NameToURIMappings.getAlgorithmURI(algorithmName);
	}
	
	public static String getPortableAlgorithmNameFromName(String name) {
		return PortableNameMappings.getPortableAlgorithmNameFromName(name);
	}
	
	public static String getAlgorithmNameFromPortableName(String portableName) {
		return PortableNameMappings.getAlgorithmNameFromPortableName(portableName);
	}
	
}
