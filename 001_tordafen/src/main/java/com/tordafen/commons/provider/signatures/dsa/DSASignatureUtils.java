package com.tordafen.commons.provider.signatures.dsa;

import com.tordafen.fileutils.IOUtilities;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.SignatureException;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OutputStream;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.util.BigIntegers;

public final class DSASignatureUtils {

    private DSASignatureUtils() {

    }

    /**
     * Converts a raw R||S signature (two halves of equal length) into a DER encoded sequence of two integers.
     */
    public static byte[] rsToASN1(byte[] buffer) throws SignatureException {

        // Assumes an even-length input with R and S of equal width; with an odd length the last
        // byte is silently dropped.
        int index = buffer.length/2;
        byte[] r = new byte[index];
        byte[] s = new byte[index];
        System.arraycopy(buffer, 0, r, 0, index);
        System.arraycopy(buffer, index, s, 0, index);

        ASN1OutputStream dOut = null;

        try (ByteArrayOutputStream bOut = new ByteArrayOutputStream()) {
            dOut = ASN1OutputStream.create(bOut, ASN1Encoding.DER);

            ASN1EncodableVector v = new ASN1EncodableVector();
            // Signum 1 reads each half as an unsigned magnitude, so a high first bit cannot
            // produce a negative DER integer.
            v.add(new ASN1Integer(new BigInteger(1, r)));
            v.add(new ASN1Integer(new BigInteger(1, s)));
            dOut.writeObject(new DERSequence(v));
            return bOut.toByteArray();
        } catch (Exception e) {
            throw new SignatureException(e.getMessage(),e);
        } finally {
            // The encoder is closed here rather than in the try header because it is created
            // inside the block.
            IOUtilities.close(dOut);
        }
    }

    /**
     * Converts a DER encoded sequence of two integers into a raw R||S signature.
     * Returns null when the decoded object is not a sequence.
     */
    public static byte[] asn1ToRS(byte[] signature) throws SignatureException {
        byte[] rsBytes = null;
        try (ASN1InputStream inputStream = new ASN1InputStream(signature)) {
            // Only the first object is read; any bytes after it are ignored.
            ASN1Primitive derObject = inputStream.readObject();

            if (derObject instanceof ASN1Sequence) {
                ASN1Sequence sequence = (ASN1Sequence) derObject;
                int sequenceOffset = 0;
                ASN1Integer rDer = ASN1Integer.getInstance(sequence.getObjectAt(sequenceOffset));
                sequenceOffset++;
                ASN1Integer sDer = ASN1Integer.getInstance(sequence.getObjectAt(sequenceOffset));

                BigInteger rNumber = rDer.getPositiveValue();
                BigInteger sNumber = sDer.getPositiveValue();

                // R and S are written unsigned, left-padded to one even width (the key sizes are
                // even), so both halves have the same size even when one value is short.
                int length = Math.max(BigIntegers.getUnsignedByteLength(rNumber), BigIntegers.getUnsignedByteLength(sNumber));
                length += length % 2;
                byte[] rBytes = BigIntegers.asUnsignedByteArray(length, rNumber);
                byte[] sBytes = BigIntegers.asUnsignedByteArray(length, sNumber);

                rsBytes = new byte[rBytes.length + sBytes.length];
                System.arraycopy(rBytes, 0, rsBytes, 0, rBytes.length);
                System.arraycopy(sBytes, 0, rsBytes, rBytes.length, sBytes.length);
            }
        } catch (Exception e) {
            throw new SignatureException(e.getMessage(),e);
        }

        // Returns null when the decoded object is not a sequence.
        return rsBytes;
    }

    /**
     * Drops the first byte whenever the length is odd, whatever its value; for example 33 bytes
     * become 32 and 32 bytes are returned unchanged.
     */
    public static byte[] removeTrailingZero(byte[] integer) {
        // Drops the first byte when the length is odd
        if (integer.length % 2 == 0) {
            return integer;
        }

        byte[] truncatedInteger = new byte[integer.length - 1];
        System.arraycopy(integer, 1, truncatedInteger, 0, truncatedInteger.length);
        return truncatedInteger;
    }
}
