/*
 * Resolves a digest OID and an encryption-only OID into an XML signature algorithm URI, using the
 * same two-level layout as the OID table: outer map by digest, inner map by encryption OID, value
 * URI. Both levels are filled once in the static initializer and only read by the single getter.
 * Unlike the OID lookup, there is no no-hash table, and a null digest returns null at once.
 * Coverage is narrower, and any pair without an entry returns null.
 */
package com.tordafen.commons.algorithm;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class for mapping digest and encryption algorithm object identifiers (OID) to signature
 * algorithm uniform resource identifiers (URI).
 */
final class SignatureAlgorithmURIMappings {

  /**
   * Private so the class cannot be instantiated; all use goes through the static getter.
   */
  private SignatureAlgorithmURIMappings() {}

  // RSA
  private static final String ENCRYPTION_ONLY_RSA = "1.2.840.113549.1.1.1";
  // DSA
  private static final String ENCRYPTION_ONLY_DSA = "1.2.840.10040.4.1";
  // ECDSA
  private static final String ENCRYPTION_ONLY_ECDSA = "1.2.840.10045.2.1";

  // RSA PSS
  private static final String ENCRYPTION_ONLY_RSASSA_PSS = "1.2.840.113549.1.1.10";

  /**
   * Filled only in the static block and read only by getSignatureAlgorithmURI, so it is fully
   * populated before any lookup. MD2, MD4, RIPEMD256, SHA-512/224, SHA-512/256 and GOST digests
   * have no outer entry here, so they return null at the first lookup.
   */
  private static final Map<String, Map<String, String>> DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_URI;

  static {
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_URI = new HashMap<>();

    // MD5
    Map<String, String> md5WithEncryptionMappings = new HashMap<>();
    // MD5 maps only RSA; DSA, ECDSA or PSS with MD5 return null.
    md5WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "http://www.w3.org/2001/04/xmldsig-more#rsa-md5");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_URI.put("1.2.840.113549.2.5", md5WithEncryptionMappings);

    // SHA-1
    Map<String, String> sha1WithEncryptionMappings = new HashMap<>();
    sha1WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "http://www.w3.org/2000/09/xmldsig#rsa-sha1");
    sha1WithEncryptionMappings.put(ENCRYPTION_ONLY_DSA, "http://www.w3.org/2000/09/xmldsig#dsa-sha1");
    sha1WithEncryptionMappings.put(ENCRYPTION_ONLY_ECDSA, "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha1");
    // Each digest gets its own PSS URI here, whereas in the OID table PSS maps to the same PSS OID
    // for every digest.
    sha1WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, "http://www.w3.org/2007/05/xmldsig-more#sha1-rsa-MGF1");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_URI.put("1.3.14.3.2.26", sha1WithEncryptionMappings);

    // SHA-224
    Map<String, String> sha224WithEncryptionMappings = new HashMap<>();
    sha224WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "http://www.w3.org/2001/04/xmldsig-more#rsa-sha224");
    sha224WithEncryptionMappings.put(ENCRYPTION_ONLY_ECDSA, "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha224");
    sha224WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, "http://www.w3.org/2007/05/xmldsig-more#sha224-rsa-MGF1");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_URI.put("2.16.840.1.101.3.4.2.4", sha224WithEncryptionMappings);

    // SHA-256
    Map<String, String> sha256WithEncryptionMappings = new HashMap<>();
    sha256WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256");
    // DSA is mapped only under SHA-1 and SHA-256; SHA-224, SHA-384 or SHA-512 with DSA return
    // null.
    sha256WithEncryptionMappings.put(ENCRYPTION_ONLY_DSA, "http://www.w3.org/2009/xmldsig11#dsa-sha256");
    sha256WithEncryptionMappings.put(ENCRYPTION_ONLY_ECDSA, "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha256");
    sha256WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, "http://www.w3.org/2007/05/xmldsig-more#sha256-rsa-MGF1");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_URI.put("2.16.840.1.101.3.4.2.1", sha256WithEncryptionMappings);

    // SHA-384
    Map<String, String> sha384WithEncryptionMappings = new HashMap<>();
    sha384WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "http://www.w3.org/2001/04/xmldsig-more#rsa-sha384");
    sha384WithEncryptionMappings.put(ENCRYPTION_ONLY_ECDSA, "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha384");
    sha384WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, "http://www.w3.org/2007/05/xmldsig-more#sha384-rsa-MGF1");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_URI.put("2.16.840.1.101.3.4.2.2", sha384WithEncryptionMappings);

    // SHA-512
    Map<String, String> sha512WithEncryptionMappings = new HashMap<>();
    sha512WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "http://www.w3.org/2001/04/xmldsig-more#rsa-sha512");
    sha512WithEncryptionMappings.put(ENCRYPTION_ONLY_ECDSA, "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha512");
    sha512WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, "http://www.w3.org/2007/05/xmldsig-more#sha512-rsa-MGF1");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_URI.put("2.16.840.1.101.3.4.2.3", sha512WithEncryptionMappings);

    // SHA3-224
    Map<String, String> sha3224WithEncryptionMappings = new HashMap<>();
    // The SHA3 and RIPEMD128 tables hold only PSS, so RSA or ECDSA with these digests return null.
    sha3224WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, "http://www.w3.org/2007/05/xmldsig-more#sha3-224-rsa-MGF1");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_URI.put("2.16.840.1.101.3.4.2.7", sha3224WithEncryptionMappings);

    // SHA3-256
    Map<String, String> sha3256WithEncryptionMappings = new HashMap<>();
    sha3256WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, "http://www.w3.org/2007/05/xmldsig-more#sha3-256-rsa-MGF1");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_URI.put("2.16.840.1.101.3.4.2.8", sha3256WithEncryptionMappings);

    // SHA3-384
    Map<String, String> sha3384WithEncryptionMappings = new HashMap<>();
    sha3384WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, "http://www.w3.org/2007/05/xmldsig-more#sha3-384-rsa-MGF1");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_URI.put("2.16.840.1.101.3.4.2.9", sha3384WithEncryptionMappings);

    // SHA3-512
    Map<String, String> sha3512WithEncryptionMappings = new HashMap<>();
    sha3512WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, "http://www.w3.org/2007/05/xmldsig-more#sha3-512-rsa-MGF1");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_URI.put("2.16.840.1.101.3.4.2.10", sha3512WithEncryptionMappings);

    // RIPEMD128
    Map<String, String> ripeMd128WithEncryptionMappings = new HashMap<>();
    ripeMd128WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, "http://www.w3.org/2007/05/xmldsig-more#ripemd128-rsa-MGF1");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_URI.put("1.3.36.3.2.2", ripeMd128WithEncryptionMappings);

    // RIPEMD160
    Map<String, String> ripeMd160WithEncryptionMappings = new HashMap<>();
    // RIPEMD160 maps RSA, PSS and ECDSA but not DSA.
    ripeMd160WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "http://www.w3.org/2001/04/xmldsig-more#rsa-ripemd160");
    ripeMd160WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, "http://www.w3.org/2007/05/xmldsig-more#ripemd160-rsa-MGF1");
    ripeMd160WithEncryptionMappings.put(ENCRYPTION_ONLY_ECDSA, "http://www.w3.org/2007/05/xmldsig-more#ecdsa-ripemd160");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_URI.put("1.3.36.3.2.1", ripeMd160WithEncryptionMappings);
  }

  /**
   * Example: the SHA-256 digest OID with the ECDSA encryption OID returns the ecdsa-sha256 URI;
   * the same digest with an unmapped encryption OID returns null. Null is returned whenever either
   * OID is null or the pair has no entry.
   */
  public static final String getSignatureAlgorithmURI(final String digestAlgorithmOID, final String encryptionAlgorithmOID) {
    // A null digest gives null here, whereas the OID mapping treats null as "no digest" and can
    // still return a value.
    if (digestAlgorithmOID == null) {
      return null;
    }
    final Map<String, String> digestToSignatureMappings = DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_URI.get(digestAlgorithmOID);
    if (digestToSignatureMappings == null) {
      return null;
    }
    if (encryptionAlgorithmOID == null) {
      return null;
    }
    return digestToSignatureMappings.get(encryptionAlgorithmOID);
  }
}
