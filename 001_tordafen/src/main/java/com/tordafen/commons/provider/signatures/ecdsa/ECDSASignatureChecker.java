/*
 * Verifies an ECDSA signature supplied as raw concatenated R and S bytes. The data is hashed with
 * the named MessageDigest algorithm, and the signature is split into two equal halves read as
 * unsigned integers. Bouncy Castle's ECDSASigner then checks those halves against the digest with
 * the given public key. Every exception raised on the way is rethrown as SignatureException, so a
 * caller gets either the boolean result or that one exception type.
 */
package com.tordafen.commons.provider.signatures.ecdsa;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.fileutils.codecs.BinaryCodecs;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SignatureException;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.util.PublicKeyFactory;

/**
 * Check a signature
 */
public final class ECDSASignatureChecker {
    private static final LPLogger logger = LPLogger.getLogger(ECDSASignatureChecker.class);

    private ECDSASignatureChecker() {

    }

    /**
     * Verifies a raw R||S ECDSA signature over the digest of the given data.
     */
    public static boolean checkSignature(byte[] signatureValues,
                                            byte[] dataToVerify,
                                            String digestAlgo,
                                            PublicKey key) throws SignatureException {
        boolean valid = false;

        try {
            ECDSASigner ecdsaSignatureEngine = new ECDSASigner();
            // An unknown digest name throws here and leaves the method as a SignatureException.
            MessageDigest messageDigest = MessageDigest.getInstance(digestAlgo);

            byte[] digest = messageDigest.digest(dataToVerify);

            // R and S are the two halves of the signature value
            int elementSize = signatureValues.length/2;
            // A 64-byte value gives two 32-byte halves. With an odd length such as 65, each half
            // still gets 32 bytes and the final byte goes into neither.
            byte[] rBytes = new byte[elementSize];
            byte[] sBytes = new byte[elementSize];

            System.arraycopy(signatureValues, 0, rBytes, 0, elementSize);
            System.arraycopy(signatureValues, elementSize, sBytes, 0, elementSize);

            // DEBUG
            logger.debug("------------------------------------------");
            logger.debug("Verify signature : ");
            logger.debug("Message : " + dataToVerify);
            logger.debug("Signature values (r and s encoded in base64) : " + BinaryCodecs.BASE64.encode(signatureValues));
            logger.debug("Lenght of R : " + rBytes.length + " bytes");
            logger.debug("Length of S : " + sBytes.length + " bytes");

            // R and S are unsigned numbers
            BigInteger r = new BigInteger(1, rBytes);
            BigInteger s = new BigInteger(1, sBytes);

            logger.debug("Value of R (BigInteger) : " + r.toString());
            logger.debug("Value of S (BigInteger) : " + s.toString());
            logger.debug("Value of R (BigInteger) in hex : " + r.toString(16));
            logger.debug("Value of S (BigInteger) in hex : " + s.toString(16));

            AsymmetricKeyParameter keyParam = PublicKeyFactory.createKey(key.getEncoded());
            // Passing false selects verification mode. The key is first converted from its encoded
            // form into Bouncy Castle's parameter type.
            ecdsaSignatureEngine.init(false, keyParam);

            // The digest is passed here, not the raw data, so digestAlgo must name the hash that
            // was used when signing.
            valid = ecdsaSignatureEngine.verifySignature(digest, r, s);

            logger.debug("Is signature valid? " + valid);
        } catch (Exception e) {
            throw new SignatureException(e.getMessage(),e);
        }

        return valid;
    }
}
