package com.tordafen.commons.provider.signatures.ecdsa;

import com.tordafen.commons.utils.LPLogger;

import java.math.BigInteger;

/**
 * ECDSA Signature adapter
 */
public class ECDSASignatureAdapter {
    private static final LPLogger logger = LPLogger.getLogger(ECDSASignatureAdapter.class);

    /**
     * Expects R at index 0 and S at index 1.
     */
    public byte[] createSignatureValue(BigInteger[] signatureRS) {
        logger.debug("ECDSA Signature generated");
        BigInteger r = signatureRS[0];
        BigInteger s = signatureRS[1];

        return createSignatureValue(r, s);
    }

    /**
     * Builds a raw R||S value; each part is trimmed of its sign byte and padded to an even length
     * and to the length of the other part before the two are concatenated.
     */
    public byte[] createSignatureValue(BigInteger r, BigInteger s) {
        // DEBUG
        dumpValues(r, s);

        byte[] rBytes = r.toByteArray();
        byte[] sBytes = s.toByteArray();

        // DEBUG
        dump(rBytes, sBytes);

        logger.debug("Formatting R");
        rBytes = formatSignaturePart(rBytes);

        logger.debug("Formatting S");
        sBytes = formatSignaturePart(sBytes);

        while (rBytes.length < sBytes.length) {
            rBytes = addNullAtFirstPosition(rBytes);
        }
        while (sBytes.length < rBytes.length) {
            sBytes = addNullAtFirstPosition(sBytes);
        }

        // DEBUG
        dumpLengths(rBytes, sBytes);

        byte[] signatureValue = concatenate(rBytes, sBytes);

        // DEBUG
        dumpSignatureValue(signatureValue);

        return signatureValue;
    }

    /**
     * Format signature part (byte table for R or S)
     * <p>
     * If the first byte is 0x00 then remove this byte. If the length of the array is not even add
     * 0x00 before the first byte of the part
     */
    private byte[] formatSignaturePart(byte[] bytes) {
        byte[] formattedBytes = bytes;

        // toByteArray adds a 0x00 byte when the top bit of a positive value is set; that byte is
        // dropped here.
        if (firstByteIsNull(formattedBytes)) {
            formattedBytes = removeFirstByte(formattedBytes);

            logger.debug("Extra byte removed");
        }

        // Pads to an even length; for example 31 bytes become 32 with a leading 0x00. The width is
        // not padded to the full curve size.
        if (formattedBytes.length % 2 != 0) {
            logger.debug("Added byte 0");
            formattedBytes = addNullAtFirstPosition(formattedBytes);
        }

        return formattedBytes;
    }

    private boolean firstByteIsNull(byte[] bytes) {
        // Fails with an index error on an empty array; toByteArray never returns one.
        return bytes[0] == 0;
    }

    private byte[] removeFirstByte(byte[] bytes) {
        byte[] tmp = new byte[bytes.length - 1];
        System.arraycopy(bytes, 1, tmp, 0, tmp.length);

        return tmp;
    }

    private byte[] addNullAtFirstPosition(byte[] bytes) {
        byte[] byteToAdd = { 0x00 };
        byte[] destination = new byte[bytes.length + 1];

        System.arraycopy(bytes, 0, destination, 1, bytes.length);
        System.arraycopy(byteToAdd, 0, destination, 0, 1);

        return destination;
    }

    private byte[] concatenate(byte[] rBytes, byte[] sBytes) {
        byte[] sigValues = new byte[rBytes.length + sBytes.length];
        System.arraycopy(rBytes, 0, sigValues, 0, rBytes.length);
        System.arraycopy(sBytes, 0, sigValues, rBytes.length, sBytes.length);

        return sigValues;
    }

    /**
     * DEBUG
     */
    private void dump(byte[] rBytes, byte[] sBytes) {
        dumpLengths(rBytes, sBytes);
        dumpFirstByte(rBytes, sBytes);
    }

    private void dumpFirstByte(byte[] rBytes, byte[] sBytes) {
        logger.debug("----");
        logger.debug("First byte of R: " + rBytes[0]);
        logger.debug("First byte of S: " + sBytes[0]);
    }

    private void dumpLengths(byte[] rBytes, byte[] sBytes) {
        logger.debug("----");
        logger.debug("R length: " + rBytes.length);
        logger.debug("S length: " + sBytes.length);
    }

    /**
     * DEBUG PURPOSE
     */
    private void dumpValues(BigInteger r, BigInteger s) {
        logger.debug("----");
        logger.debug("Value of R (BigInteger): " + r.toString());
        logger.debug("Value of S (BigInteger): " + s.toString());
        logger.debug("Value of R (BigInteger) in hex: " + r.toString(16));
        logger.debug("Value of S (BigInteger) in hex: " + s.toString(16));
    }

    private void dumpSignatureValue(byte[] signatureValue) {
        logger.debug("Signature value length: " + signatureValue.length + " bytes");
    }
}
