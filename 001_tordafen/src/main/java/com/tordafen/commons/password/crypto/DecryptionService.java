/*
 * Decrypts byte arrays with a password-based cipher whose algorithm, salt and iteration count are
 * fixed at creation. getInstance builds the key factory right away, but the cipher exists only
 * after setMasterPassword derives a key from the password and initialises it for decryption, so
 * that call must come before any decrypt. Calling setMasterPassword again replaces the cipher with
 * one keyed by the new password.
 */
package com.tordafen.commons.password.crypto;

import com.tordafen.commons.algorithm.SecurityServiceFactory;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class DecryptionService {

    private String pbeAlgorithmName;
    private Provider provider;

    private byte[] salt;
    private int iterations;

    private SecretKeyFactory keyFactory;

    private Cipher cipher;

    public static DecryptionService getInstance(String pbeAlgorithmName, byte[] salt, int iterations, Provider provider) throws NoSuchAlgorithmException {
        return new DecryptionService(pbeAlgorithmName, salt, iterations, provider);
    }

    /**
     * A null provider means the key factory comes from the default provider lookup; otherwise it
     * must come from the given provider, and an unknown algorithm name throws
     * NoSuchAlgorithmException.
     */
    private DecryptionService(String pbeAlgorithmName, byte[] salt, int iterations, Provider provider) throws NoSuchAlgorithmException {
        this.pbeAlgorithmName = pbeAlgorithmName;
        this.salt = salt;
        this.iterations = iterations;
        this.provider = provider;

        if (provider == null) {
            keyFactory = SecretKeyFactory.getInstance(pbeAlgorithmName);
        } else {
            keyFactory = SecretKeyFactory.getInstance(pbeAlgorithmName, provider);
        }
    }

    public void setMasterPassword(char[] masterPassword) throws GeneralSecurityException {
        PBEKeySpec pbeKeySpec = new PBEKeySpec(masterPassword);

        SecretKey secretKey = keyFactory.generateSecret(pbeKeySpec);

        cipher = SecurityServiceFactory.createCipher(pbeAlgorithmName, provider);

        PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, iterations);

        cipher.init(Cipher.DECRYPT_MODE, secretKey, pbeParamSpec);
    }

    public byte[] getSalt() {
        return salt;
    }

    public int getIterations() {
        return iterations;
    }

    public String getAlgorithmName() {
        return pbeAlgorithmName;
    }

    /**
     * A wrong master password usually shows up as a padding failure, so BadPaddingException is
     * turned into InvalidPasswordException with the same message and cause, while
     * IllegalBlockSizeException passes through unchanged.
     */
    public byte[] decrypt(byte[] cipherText) throws IllegalBlockSizeException, InvalidPasswordException {
        try {
            return cipher.doFinal(cipherText);
        } catch (BadPaddingException exception) {
            throw new InvalidPasswordException(exception.getMessage(), exception);
        }
    }

}
