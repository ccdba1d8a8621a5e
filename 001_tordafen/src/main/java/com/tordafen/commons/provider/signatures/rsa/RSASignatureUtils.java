package com.tordafen.commons.provider.signatures.rsa;

import com.tordafen.commons.algorithm.LP7AlgoUtils;

import java.io.IOException;
import java.security.SignatureException;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;

/**
 * Static helpers that build or parse the DER DigestInfo wrapped around a hash in PKCS#1 v1.5 RSA
 * signatures.
 */
public final class RSASignatureUtils {

    private RSASignatureUtils() {
    }

    /**
     * Resolves the digest name to an OID and returns the DER DigestInfo for an already computed
     * hash in buffer.
     */
    public static final byte[] prepareHashForRSA(byte[] buffer, String messageDigestAlgName)
            throws SignatureException {
        byte[] encoded = null;

        try {
            // Get the Object Identifier Reference
            String messageDigestOID = LP7AlgoUtils.getAlgorithmOID(messageDigestAlgName);
            // The parameters are an explicit NULL, as PKCS#1 v1.5 DigestInfo encodings carry.
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(new ASN1ObjectIdentifier(messageDigestOID), DERNull.INSTANCE);
            DigestInfo digestInfo = new DigestInfo(algorithmIdentifier, buffer);
            // encoding them in DER (Distinguished Encoding Rules).
            encoded = digestInfo.getEncoded();
        } catch (Exception e) {
            // Any failure, including an unresolved digest name or a malformed OID, is rethrown as
            // a SignatureException with the cause kept.
            throw new SignatureException(e.getMessage(), e);
        }
        return encoded;
    }

    /**
     * Builds the DER encoded DigestInfo for a hash
     *
     * @param digestAlgorithmOID : OID of the digest algorithm used to compute the hash
     * @param hash               the hash value
     */
    public static byte[] derEncode(String digestAlgorithmOID, byte[] hash) throws IOException {

        // The OID string is parsed here; an invalid dotted form throws before anything is encoded.
        ASN1ObjectIdentifier digestAlgorithmId = new ASN1ObjectIdentifier(digestAlgorithmOID);
        AlgorithmIdentifier signatureAlgorithmId = new AlgorithmIdentifier(digestAlgorithmId, DERNull.INSTANCE);
        DigestInfo digestInfo = new DigestInfo(signatureAlgorithmId, hash);

        return digestInfo.getEncoded();
    }

    /**
     * Uses algId exactly as given, so the caller chooses whether parameters are NULL or absent.
     */
    public static byte[] derEncode(AlgorithmIdentifier algId, byte[] hash) throws IOException {

        DigestInfo dInfo = new DigestInfo(algId, hash);
        return dInfo.getEncoded();

    }

    /**
     * Returns the digest algorithm OID of a DER encoded DigestInfo
     */
    public static String extractDigestOID(byte[] derEncoded) {

        // Input that is not a DigestInfo structure makes this throw an unchecked exception rather
        // than return null.
        DigestInfo digestInfo = DigestInfo.getInstance(derEncoded);
        return digestInfo.getAlgorithmId().getAlgorithm().getId();
    }

}
