/*
 * Resolves a digest OID and an encryption-only OID into one combined signature algorithm OID,
 * using a two-level table built once in the static initializer. The outer map is keyed by digest
 * OID and each inner map by encryption OID, whose value is the signature OID. A null digest is
 * replaced by the empty-string key, which selects a no-hash table where each encryption OID maps
 * to itself. In every table that holds the RSASSA-PSS OID, that OID maps to itself, so the result
 * for PSS does not depend on the digest. An unknown digest, a null encryption OID or an
 * unsupported pair all yield null rather than an exception.
 */
package com.tordafen.commons.algorithm;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class for mapping digest and encryption algorithm object identifiers (OID) to signature
 * algorithm object identifiers.
 */
final class SignatureAlgorithmOIDMappings {

  /**
   * Private so the class cannot be instantiated; all use goes through the static getter.
   */
  private SignatureAlgorithmOIDMappings() {}

  // RSA
  private static final String ENCRYPTION_ONLY_RSA = "1.2.840.113549.1.1.1";
  // DSA
  private static final String ENCRYPTION_ONLY_DSA = "1.2.840.10040.4.1";
  // ECDSA
  private static final String ENCRYPTION_ONLY_ECDSA = "1.2.840.10045.2.1";

  // RSA PSS
  private static final String ENCRYPTION_ONLY_RSASSA_PSS = "1.2.840.113549.1.1.10";
  // ECDSA with plain signature format
  private static final String ENCRYPTION_ONLY_PLAIN_ECDSA = "0.4.0.127.0.7.1.1.4.1";

  /**
   * Outer-map key for the no-hash table; getSignatureAlgorithmOID substitutes it for a null
   * digest, and a caller passing the empty string directly reaches the same table.
   */
  private static final String EMPTY_ALGORITHM = "";

  /**
   * Outer key digest OID, inner key encryption-only OID, value signature OID. The plain HashMaps
   * are filled only in the static block and only read afterwards, and class initialization
   * completes before any call, so lookups from several threads see the full table.
   */
  private static final Map<String, Map<String, String>> DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID;

  static {
    // The table must be complete before the first lookup, which the static initializer guarantees;
    // an entry added in any other way would need its own publication.
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID = new HashMap<>();

    // RSA/DSA/ECDSA/RSASSA-PSS, no hashing
    Map<String, String> noneWithEncryptionMappings = new HashMap<>();
    // Identity entries: (null, RSA OID) returns the RSA OID unchanged. Plain ECDSA has no entry
    // here, so a null digest with plain ECDSA gives null.
    noneWithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, ENCRYPTION_ONLY_RSA);
    noneWithEncryptionMappings.put(ENCRYPTION_ONLY_DSA, ENCRYPTION_ONLY_DSA);
    noneWithEncryptionMappings.put(ENCRYPTION_ONLY_ECDSA, ENCRYPTION_ONLY_ECDSA);
    noneWithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, ENCRYPTION_ONLY_RSASSA_PSS);
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put(EMPTY_ALGORITHM, noneWithEncryptionMappings);

    // MD2
    Map<String, String> md2WithEncryptionMappings = new HashMap<>();
    // MD2, MD4 and MD5 tables hold only RSA, so DSA, ECDSA or PSS with these digests return null.
    md2WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "1.2.840.113549.1.1.2");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put("1.2.840.113549.2.2", md2WithEncryptionMappings);

    // MD4
    Map<String, String> md4WithEncryptionMappings = new HashMap<>();
    md4WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "1.2.840.113549.1.1.3");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put("1.2.840.113549.2.4", md4WithEncryptionMappings);

    // MD5
    Map<String, String> md5WithEncryptionMappings = new HashMap<>();
    md5WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "1.2.840.113549.1.1.4");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put("1.2.840.113549.2.5", md5WithEncryptionMappings);

    // SHA-1
    Map<String, String> sha1WithEncryptionMappings = new HashMap<>();
    sha1WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "1.2.840.113549.1.1.5");
    sha1WithEncryptionMappings.put(ENCRYPTION_ONLY_DSA, "1.2.840.10040.4.3");
    sha1WithEncryptionMappings.put(ENCRYPTION_ONLY_ECDSA, "1.2.840.10045.4.1");
    // Plain-format ECDSA is listed only under SHA-1, SHA-224, SHA-256, SHA-384, SHA-512 and
    // RIPEMD160; for example SHA3-256 with plain ECDSA returns null.
    sha1WithEncryptionMappings.put(ENCRYPTION_ONLY_PLAIN_ECDSA, "0.4.0.127.0.7.1.1.4.1.1");
    // The PSS entry returns the PSS OID itself, so SHA-1 with PSS and SHA-256 with PSS give the
    // same value.
    sha1WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, ENCRYPTION_ONLY_RSASSA_PSS);
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put("1.3.14.3.2.26", sha1WithEncryptionMappings);

    // SHA-224
    Map<String, String> sha224WithEncryptionMappings = new HashMap<>();
    sha224WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "1.2.840.113549.1.1.14");
    sha224WithEncryptionMappings.put(ENCRYPTION_ONLY_DSA, "2.16.840.1.101.3.4.3.1");
    sha224WithEncryptionMappings.put(ENCRYPTION_ONLY_ECDSA, "1.2.840.10045.4.3.1");
    sha224WithEncryptionMappings.put(ENCRYPTION_ONLY_PLAIN_ECDSA, "0.4.0.127.0.7.1.1.4.1.2");
    sha224WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, ENCRYPTION_ONLY_RSASSA_PSS);
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put("2.16.840.1.101.3.4.2.4", sha224WithEncryptionMappings);

    // SHA-256
    Map<String, String> sha256WithEncryptionMappings = new HashMap<>();
    // Example: digest "2.16.840.1.101.3.4.2.1" with ENCRYPTION_ONLY_RSA returns
    // "1.2.840.113549.1.1.11".
    sha256WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "1.2.840.113549.1.1.11");
    sha256WithEncryptionMappings.put(ENCRYPTION_ONLY_DSA, "2.16.840.1.101.3.4.3.2");
    sha256WithEncryptionMappings.put(ENCRYPTION_ONLY_ECDSA, "1.2.840.10045.4.3.2");
    sha256WithEncryptionMappings.put(ENCRYPTION_ONLY_PLAIN_ECDSA, "0.4.0.127.0.7.1.1.4.1.3");
    sha256WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, ENCRYPTION_ONLY_RSASSA_PSS);
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put("2.16.840.1.101.3.4.2.1", sha256WithEncryptionMappings);

    // SHA-384
    Map<String, String> sha384WithEncryptionMappings = new HashMap<>();
    sha384WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "1.2.840.113549.1.1.12");
    sha384WithEncryptionMappings.put(ENCRYPTION_ONLY_DSA, "2.16.840.1.101.3.4.3.3");
    sha384WithEncryptionMappings.put(ENCRYPTION_ONLY_ECDSA, "1.2.840.10045.4.3.3");
    sha384WithEncryptionMappings.put(ENCRYPTION_ONLY_PLAIN_ECDSA, "0.4.0.127.0.7.1.1.4.1.4");
    sha384WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, ENCRYPTION_ONLY_RSASSA_PSS);
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put("2.16.840.1.101.3.4.2.2", sha384WithEncryptionMappings);

    // SHA-512
    Map<String, String> sha512WithEncryptionMappings = new HashMap<>();
    sha512WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "1.2.840.113549.1.1.13");
    sha512WithEncryptionMappings.put(ENCRYPTION_ONLY_DSA, "2.16.840.1.101.3.4.3.4");
    sha512WithEncryptionMappings.put(ENCRYPTION_ONLY_ECDSA, "1.2.840.10045.4.3.4");
    sha512WithEncryptionMappings.put(ENCRYPTION_ONLY_PLAIN_ECDSA, "0.4.0.127.0.7.1.1.4.1.5");
    sha512WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, ENCRYPTION_ONLY_RSASSA_PSS);
    // Here the key already equals the value, so a lookup with the SHA-512 digest and one of these
    // OIDs returns the same OID; these OIDs appear in no other table, so any other digest gives
    // null for them.
    sha512WithEncryptionMappings.put("2.16.840.1.101.3.4.3.17", "2.16.840.1.101.3.4.3.17"); // dilithium2
    sha512WithEncryptionMappings.put("2.16.840.1.101.3.4.3.18", "2.16.840.1.101.3.4.3.18"); // dilithium3
    sha512WithEncryptionMappings.put("2.16.840.1.101.3.4.3.19", "2.16.840.1.101.3.4.3.19"); // dilithium5
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put("2.16.840.1.101.3.4.2.3", sha512WithEncryptionMappings);

    // SHA-512/224
    Map<String, String> sha512224WithEncryptionMappings = new HashMap<>();
    // Only RSA and PSS are mapped for this digest and for SHA-512/256; DSA or ECDSA return null.
    sha512224WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "1.2.840.113549.1.1.15");
    sha512224WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, ENCRYPTION_ONLY_RSASSA_PSS);
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put("2.16.840.1.101.3.4.2.5", sha512224WithEncryptionMappings);

    // SHA-512/256
    Map<String, String> sha512256WithEncryptionMappings = new HashMap<>();
    sha512256WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "1.2.840.113549.1.1.16");
    sha512256WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, ENCRYPTION_ONLY_RSASSA_PSS);
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put("2.16.840.1.101.3.4.2.6", sha512256WithEncryptionMappings);

    // SHA3-224
    Map<String, String> sha3224WithEncryptionMappings = new HashMap<>();
    // The SHA3 tables cover RSA, DSA, ECDSA and PSS but not plain ECDSA.
    sha3224WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "2.16.840.1.101.3.4.3.13");
    sha3224WithEncryptionMappings.put(ENCRYPTION_ONLY_DSA, "2.16.840.1.101.3.4.3.5");
    sha3224WithEncryptionMappings.put(ENCRYPTION_ONLY_ECDSA, "2.16.840.1.101.3.4.3.9");
    sha3224WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, ENCRYPTION_ONLY_RSASSA_PSS);
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put("2.16.840.1.101.3.4.2.7", sha3224WithEncryptionMappings);

    // SHA3-256
    Map<String, String> sha3256WithEncryptionMappings = new HashMap<>();
    sha3256WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "2.16.840.1.101.3.4.3.14");
    sha3256WithEncryptionMappings.put(ENCRYPTION_ONLY_DSA, "2.16.840.1.101.3.4.3.6");
    sha3256WithEncryptionMappings.put(ENCRYPTION_ONLY_ECDSA, "2.16.840.1.101.3.4.3.10");
    sha3256WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, ENCRYPTION_ONLY_RSASSA_PSS);
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put("2.16.840.1.101.3.4.2.8", sha3256WithEncryptionMappings);

    // SHA3-384
    Map<String, String> sha3384WithEncryptionMappings = new HashMap<>();
    sha3384WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "2.16.840.1.101.3.4.3.15");
    sha3384WithEncryptionMappings.put(ENCRYPTION_ONLY_DSA, "2.16.840.1.101.3.4.3.7");
    sha3384WithEncryptionMappings.put(ENCRYPTION_ONLY_ECDSA, "2.16.840.1.101.3.4.3.11");
    sha3384WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, ENCRYPTION_ONLY_RSASSA_PSS);
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put("2.16.840.1.101.3.4.2.9", sha3384WithEncryptionMappings);

    // SHA3-512
    Map<String, String> sha3512WithEncryptionMappings = new HashMap<>();
    sha3512WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "2.16.840.1.101.3.4.3.16");
    sha3512WithEncryptionMappings.put(ENCRYPTION_ONLY_DSA, "2.16.840.1.101.3.4.3.8");
    sha3512WithEncryptionMappings.put(ENCRYPTION_ONLY_ECDSA, "2.16.840.1.101.3.4.3.12");
    sha3512WithEncryptionMappings.put(ENCRYPTION_ONLY_RSASSA_PSS, ENCRYPTION_ONLY_RSASSA_PSS);
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put("2.16.840.1.101.3.4.2.10", sha3512WithEncryptionMappings);

    // RIPEMD128
    Map<String, String> ripeMd128WithEncryptionMappings = new HashMap<>();
    // Only RSA is mapped for RIPEMD128 and RIPEMD256.
    ripeMd128WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "1.3.36.3.3.1.3");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put("1.3.36.3.2.2", ripeMd128WithEncryptionMappings);

    // RIPEMD160
    Map<String, String> ripeMd160WithEncryptionMappings = new HashMap<>();
    ripeMd160WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "1.3.36.3.3.1.2");
    // RIPEMD160 maps ECDSA and plain ECDSA but has no DSA or PSS entry, so those pairs return
    // null.
    ripeMd160WithEncryptionMappings.put(ENCRYPTION_ONLY_ECDSA, "1.3.36.3.3.2.2");
    ripeMd160WithEncryptionMappings.put(ENCRYPTION_ONLY_PLAIN_ECDSA, "0.4.0.127.0.7.1.1.4.1.6");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put("1.3.36.3.2.1", ripeMd160WithEncryptionMappings);

    // RIPEMD256
    Map<String, String> ripeMd256WithEncryptionMappings = new HashMap<>();
    ripeMd256WithEncryptionMappings.put(ENCRYPTION_ONLY_RSA, "1.3.36.3.3.1.4");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put("1.3.36.3.2.3", ripeMd256WithEncryptionMappings);

    // GOST-3411
    Map<String, String> gost3411WithEncryptionMappings = new HashMap<>();
    // Keyed by its own encryption OIDs rather than the shared constants, so RSA, DSA or ECDSA
    // combined with this digest return null.
    gost3411WithEncryptionMappings.put("1.2.643.2.2.19", "1.2.643.2.2.3");
    gost3411WithEncryptionMappings.put("1.2.643.2.2.20", "1.2.643.2.2.4");
    DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.put("1.2.643.2.2.9", gost3411WithEncryptionMappings);
  }

  /**
   * Two lookups: the digest picks an inner table and the encryption OID picks the value. Null
   * comes back when the digest is unknown, the encryption OID is null, or the inner table lacks
   * that encryption OID, so callers must handle null for any unsupported pair.
   */
  public static final String getSignatureAlgorithmOID(final String digestAlgorithmOID, final String encryptionAlgorithmOID) {
    String realDigestAlgorithmOID = digestAlgorithmOID;
    if (realDigestAlgorithmOID == null) {
      // Null is treated as "no digest", not as an error, so (null, ECDSA OID) returns the ECDSA
      // OID.
      realDigestAlgorithmOID = EMPTY_ALGORITHM;
    }
    final Map<String, String> digestToSignatureMappings = DIGESTS_WITH_ENCRYPTION_TO_SIGNATURE_OID.get(realDigestAlgorithmOID);
    if (digestToSignatureMappings == null) {
      return null;
    }
    // Checked after the digest lookup; the result is null either way, so the order of the two
    // checks does not change what callers see.
    if (encryptionAlgorithmOID == null) {
      return null;
    }
    return digestToSignatureMappings.get(encryptionAlgorithmOID);
  }
}
