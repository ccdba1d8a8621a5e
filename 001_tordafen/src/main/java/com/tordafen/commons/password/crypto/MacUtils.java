/*
 * Computes and checks an HMAC over data, keyed directly by the UTF-8 bytes of the master password
 * with no salt or iteration count. createMac returns the tag, and checkMac recomputes it and
 * reports a mismatch as InvalidPasswordException.
 */
package com.tordafen.commons.password.crypto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MacUtils {

    private static final String MAC_ALGORITHM = "HmacMD5";

    private MacUtils() {

    }

    public static byte[] createMac(String masterPassword, byte[] data) throws GeneralSecurityException {
        return calculatePbeMac(MAC_ALGORITHM, masterPassword, data);
    }

    public static void checkMac(String masterPassword, byte[] data, byte[] macData) throws IOException {

        try {

            byte[] res = calculatePbeMac(MAC_ALGORITHM, masterPassword, data);

            if (!MessageDigest.isEqual(res, macData)) {
                throw new InvalidPasswordException("MAC invalid - wrong master password or corrupted file.");
            }

        } catch (InvalidPasswordException exception) {
            // The exception is rethrown as is so the generic catch below does not wrap the
            // mismatch into a plain IOException. Any other failure, such as SecretKeySpec refusing
            // an empty password as key material, becomes an IOException.
            throw exception;
        } catch (Exception exception) {
            throw new IOException("error constructing MAC: " + exception.getMessage(), exception);
        }
    }

    private static byte[] calculatePbeMac(String algo, String password, byte[] data) throws GeneralSecurityException {

        SecretKeySpec secretKey = new SecretKeySpec(password.getBytes(StandardCharsets.UTF_8), algo);

        Mac mac = Mac.getInstance(algo);
        mac.init(secretKey);
        mac.update(data);

        return mac.doFinal();
    }
}
