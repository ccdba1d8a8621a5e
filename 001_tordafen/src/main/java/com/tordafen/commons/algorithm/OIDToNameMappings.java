/*
 * Translates dotted algorithm OID strings into algorithm names such as HmacSHA256, SHA-256 or
 * SHA256withRSA, using two fixed lookup tables filled by static initializers when the class loads.
 * The main table covers HMAC, password-based encryption, MGF1, digests, key algorithms, ML-KEM and
 * signature names. The second table holds only the RSA, RSASSA-PSS, DSA and EC key OIDs, mapped to
 * signature names. getAlgorithmNameFromOID reads only the main table, while
 * getSignatureAlgorithmNameFromOID checks the second table first and falls back to the main one.
 * Neither table is written after class initialization.
 */
package com.tordafen.commons.algorithm;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains mappings of algorithms OID to names.
 */
final class OIDToNameMappings {
    private OIDToNameMappings() {}

    /**
     * Main table. Keys are exact dotted strings, so an OID with extra spaces or a different text
     * form finds nothing. Static blocks run in source order, and a later put for an existing key
     * replaces the earlier name.
     */
    private static final Map<String, String> OIDToNameAlgorithms = new HashMap<String, String>();

    // HMAC
    static {
        // HMAC OIDs map to names with the Hmac prefix, which keeps them apart from the plain
        // digest names below: 2.16.840.1.101.3.4.2.13 gives HmacSHA3-224, while
        // 2.16.840.1.101.3.4.2.7 gives SHA3-224.
        OIDToNameAlgorithms.put("1.3.6.1.5.5.8.1.1", "HmacMD5");
        OIDToNameAlgorithms.put("1.3.6.1.5.5.8.1.2", "HmacSHA");
        OIDToNameAlgorithms.put("1.2.840.113549.2.7", "HmacSHA1");
        OIDToNameAlgorithms.put("1.2.840.113549.2.8", "HmacSHA224");
        OIDToNameAlgorithms.put("1.2.840.113549.2.9", "HmacSHA256");
        OIDToNameAlgorithms.put("1.2.840.113549.2.10", "HmacSHA384");
        OIDToNameAlgorithms.put("1.2.840.113549.2.11", "HmacSHA512");
        OIDToNameAlgorithms.put("1.2.840.113549.2.12", "HmacSHA512/224");
        OIDToNameAlgorithms.put("1.2.840.113549.2.13", "HmacSHA512/256");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.2.13", "HmacSHA3-224");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.2.14", "HmacSHA3-256");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.2.15", "HmacSHA3-384");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.2.16", "HmacSHA3-512");
        OIDToNameAlgorithms.put("1.3.6.1.5.5.8.1.4", "HmacRIPEMD160");
    }

    // Symmetric encryption
    static {
        OIDToNameAlgorithms.put("1.2.840.113549.1.5.3", "PBEWithMD5AndDES");
        OIDToNameAlgorithms.put("1.3.6.1.4.1.22542.100.1.1", "PBEWithSHA256And256BITAES-CBC-BC");
    }

    // MGF
    static {
        OIDToNameAlgorithms.put("1.2.840.113549.1.1.8", "MGF1");
    }

    // Hash
    static {
        // Digest names use the hyphenated form, such as SHA-256, but signature names drop the
        // hyphen, such as SHA256withRSA; PortableNameMappings converts between these two forms for
        // the SHA-1 and SHA-2 names.
        OIDToNameAlgorithms.put("1.2.840.113549.2.2", "MD2");
        OIDToNameAlgorithms.put("1.2.840.113549.2.4", "MD4");
        OIDToNameAlgorithms.put("1.2.840.113549.2.5", "MD5");
        OIDToNameAlgorithms.put("1.3.14.3.2.26", "SHA-1");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.2.4", "SHA-224");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.2.1", "SHA-256");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.2.2", "SHA-384");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.2.3", "SHA-512");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.2.5", "SHA-512/224");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.2.6", "SHA-512/256");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.2.7", "SHA3-224");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.2.8", "SHA3-256");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.2.9", "SHA3-384");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.2.10", "SHA3-512");
        OIDToNameAlgorithms.put("1.3.36.3.2.2", "RIPEMD128");
        OIDToNameAlgorithms.put("1.3.36.3.2.1", "RIPEMD160");
        OIDToNameAlgorithms.put("1.3.36.3.2.3", "RIPEMD256");
        OIDToNameAlgorithms.put("1.2.643.2.2.9", "GOST3411");
    }

    // asymmetric
    static {
        // Through getAlgorithmNameFromOID the RSA key OID yields RSA, but through
        // getSignatureAlgorithmNameFromOID the same OID yields NONEwithRSA, because that method
        // checks the second table first.
        OIDToNameAlgorithms.put("1.2.840.113549.1.1.1", "RSA");
        // The same OID is put again in the RSASSA-PSS signature block below with the same name, so
        // the stored value stays RSASSA-PSS.
        OIDToNameAlgorithms.put("1.2.840.113549.1.1.10", "RSASSA-PSS");
        OIDToNameAlgorithms.put("1.2.840.10040.4.1", "DSA");
        OIDToNameAlgorithms.put("1.2.840.10046.2.1", "DH"); // Diffie-Hellman key exchange
        OIDToNameAlgorithms.put("1.2.840.10045.2.1", "EC");
        OIDToNameAlgorithms.put("0.4.0.127.0.7.1.1.4.1", "PLAIN-ECDSA");
        OIDToNameAlgorithms.put("1.2.643.2.2.19", "ECGOST3410");
        OIDToNameAlgorithms.put("1.2.643.2.2.20", "GOST3410");
    }

    // ML-KEM
    static {
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.4.1", "ML-KEM-512");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.4.2", "ML-KEM-768");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.4.3", "ML-KEM-1024");
    }

    // signature
    static {
        // hash + RSA
        OIDToNameAlgorithms.put("1.2.840.113549.1.1.2", "MD2withRSA");
        OIDToNameAlgorithms.put("1.2.840.113549.1.1.3", "MD4withRSA");
        OIDToNameAlgorithms.put("1.2.840.113549.1.1.4", "MD5withRSA");
        OIDToNameAlgorithms.put("1.2.840.113549.1.1.5", "SHA1withRSA");
        // Signature names join the digest name without its hyphen, then "with", then the key
        // algorithm, as in SHA512/256withRSA for 1.2.840.113549.1.1.16.
        OIDToNameAlgorithms.put("1.2.840.113549.1.1.14", "SHA224withRSA");
        OIDToNameAlgorithms.put("1.2.840.113549.1.1.11", "SHA256withRSA");
        OIDToNameAlgorithms.put("1.2.840.113549.1.1.12", "SHA384withRSA");
        OIDToNameAlgorithms.put("1.2.840.113549.1.1.13", "SHA512withRSA");
        OIDToNameAlgorithms.put("1.2.840.113549.1.1.15", "SHA512/224withRSA");
        OIDToNameAlgorithms.put("1.2.840.113549.1.1.16", "SHA512/256withRSA");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.13", "SHA3-224withRSA");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.14", "SHA3-256withRSA");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.15", "SHA3-384withRSA");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.16", "SHA3-512withRSA");
        OIDToNameAlgorithms.put("1.3.36.3.3.1.3", "RIPEMD128withRSA");
        OIDToNameAlgorithms.put("1.3.36.3.3.1.2", "RIPEMD160withRSA");
        OIDToNameAlgorithms.put("1.3.36.3.3.1.4", "RIPEMD256withRSA");

    }

    // RSASSA-PSS signature
    static {
        OIDToNameAlgorithms.put("1.2.840.113549.1.1.10", "RSASSA-PSS");
    }

    // DSA
    static {
        // hash + DSA
        OIDToNameAlgorithms.put("1.2.840.10040.4.3", "SHA1withDSA");
        // DSA, ECDSA, RSA and ML-DSA entries share the 2.16.840.1.101.3.4.3 prefix, so the final
        // arc alone picks the name: 2 gives SHA256withDSA, 10 gives SHA3-256withECDSA, 14 gives
        // SHA3-256withRSA and 17 gives ML-DSA-44.
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.1", "SHA224withDSA");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.2", "SHA256withDSA");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.3", "SHA384withDSA");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.4", "SHA512withDSA");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.5", "SHA3-224withDSA");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.6", "SHA3-256withDSA");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.7", "SHA3-384withDSA");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.8", "SHA3-512withDSA");
    }

    // EC signature
    static {
        OIDToNameAlgorithms.put("1.2.840.10045.4.1", "SHA1withECDSA");
        OIDToNameAlgorithms.put("1.2.840.10045.4.3.1", "SHA224withECDSA");
        OIDToNameAlgorithms.put("1.2.840.10045.4.3.2", "SHA256withECDSA");
        OIDToNameAlgorithms.put("1.2.840.10045.4.3.3", "SHA384withECDSA");
        OIDToNameAlgorithms.put("1.2.840.10045.4.3.4", "SHA512withECDSA");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.9", "SHA3-224withECDSA");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.10", "SHA3-256withECDSA");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.11", "SHA3-384withECDSA");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.12", "SHA3-512withECDSA");
        OIDToNameAlgorithms.put("1.3.36.3.3.2.2", "RIPEMD160withECDSA");
    }

    // PLAIN-ECDSA signature
    static {
        // These OIDs extend the PLAIN-ECDSA key OID by one arc, so 0.4.0.127.0.7.1.1.4.1 alone
        // returns PLAIN-ECDSA, and adding .3 returns SHA256withPLAIN-ECDSA.
        OIDToNameAlgorithms.put("0.4.0.127.0.7.1.1.4.1.1", "SHA1withPLAIN-ECDSA");
        OIDToNameAlgorithms.put("0.4.0.127.0.7.1.1.4.1.2", "SHA224withPLAIN-ECDSA");
        OIDToNameAlgorithms.put("0.4.0.127.0.7.1.1.4.1.3", "SHA256withPLAIN-ECDSA");
        OIDToNameAlgorithms.put("0.4.0.127.0.7.1.1.4.1.4", "SHA384withPLAIN-ECDSA");
        OIDToNameAlgorithms.put("0.4.0.127.0.7.1.1.4.1.5", "SHA512withPLAIN-ECDSA");
        OIDToNameAlgorithms.put("0.4.0.127.0.7.1.1.4.1.6", "RIPEMD160withPLAIN-ECDSA");
    }

    // EC Gost signature
    static {
        OIDToNameAlgorithms.put("1.2.643.2.2.3", "GOST3411withGOST3410");
        OIDToNameAlgorithms.put("1.2.643.2.2.4", "GOST3411withGOST3410-94");
    }

    // ML-DSA
    static {
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.17", "ML-DSA-44");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.18", "ML-DSA-65");
        OIDToNameAlgorithms.put("2.16.840.1.101.3.4.3.19", "ML-DSA-87");
    }

    /**
     * Second table, read only by getSignatureAlgorithmNameFromOID. Each of its keys is also a
     * key-algorithm entry in the main table. The DH, PLAIN-ECDSA and GOST key OIDs are absent
     * here, so they fall through to their plain key names.
     */
    private static final Map<String, String> OIDToNoneSignatureNameAlgorithms = new HashMap<String, String>();

    static {
        OIDToNoneSignatureNameAlgorithms.put("1.2.840.113549.1.1.1", "NONEwithRSA");
        OIDToNoneSignatureNameAlgorithms.put("1.2.840.113549.1.1.10", "RSASSA-PSS");
        OIDToNoneSignatureNameAlgorithms.put("1.2.840.10040.4.1", "NONEwithDSA");
        OIDToNoneSignatureNameAlgorithms.put("1.2.840.10045.2.1", "NONEwithECDSA");
    }

    /**
     * Returns null for a null or unknown OID. The second table is never consulted here, so the EC
     * key OID gives EC.
     */
    static String getAlgorithmNameFromOID(String algorithmOID) {
        if (algorithmOID == null)
            return null;

        return OIDToNameAlgorithms.get(algorithmOID);
    }

    static String getSignatureAlgorithmNameFromOID(String algorithmOID) {
        if (algorithmOID == null)
            return null;

        // The second table takes precedence, so 1.2.840.10045.2.1 returns NONEwithECDSA rather
        // than EC.
        String algorithmName = OIDToNoneSignatureNameAlgorithms.get(algorithmOID);

        // On fallback to the main table, ordinary signature OIDs such as 1.2.840.113549.1.1.11
        // still yield SHA256withRSA, while an OID found in neither table leaves null.
        if (algorithmName == null) {
            algorithmName = OIDToNameAlgorithms.get(algorithmOID);
        }

        return algorithmName;
    }

}
