/*
 * Encrypts byte arrays with a password-based cipher that uses a fixed algorithm and iteration
 * count and a fresh random salt for each instance, building on the key and cipher that PBEService
 * sets up in encrypt mode.
 */
package com.tordafen.commons.password.crypto;

import com.tordafen.commons.algorithm.LP7AlgoUtils;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class EncryptionService extends PBEService {

    private static final String PBE_ALGORITHM_NAME = "PBEWithMD5AndDES";

    private static final int SALT_SIZE = 8;
    private static final int MIN_ITERATIONS = 20;
    private static final String RANDOM_ALGORITHM = "SHA1PRNG";

    /**
     * Each call draws a new 8-byte salt, so two services made from the same password produce
     * different ciphertexts. The salt and iteration count read back through getSalt and
     * getIterations are needed to decrypt.
     */
    public static EncryptionService getInstance(char[] password, Provider provider) throws GeneralSecurityException {

        SecureRandom secureRandom = SecureRandom.getInstance(RANDOM_ALGORITHM);
        byte[] salt = new byte[SALT_SIZE];

        secureRandom.nextBytes(salt);

        return new EncryptionService(password, PBE_ALGORITHM_NAME, salt, MIN_ITERATIONS, provider);
    }

    private EncryptionService(
            char[] password, String pbeAlgorithmName, byte[] salt, int iterations, Provider provider) throws GeneralSecurityException {

        super(password, pbeAlgorithmName, salt, iterations, provider, Cipher.ENCRYPT_MODE);
    }

    public byte[] encrypt(byte[] clearText) throws IllegalBlockSizeException, BadPaddingException {
        return cipher.doFinal(clearText);
    }

    public String getAlgorithmOID() {
        return LP7AlgoUtils.getAlgorithmOID(pbeAlgorithmName);
    }

}
