/*
 * Base for the password-based cipher services. The constructor derives a secret key from the
 * password with a key factory, then creates the cipher and initialises it in the requested mode
 * with the salt and iteration count. Subclasses use the protected cipher directly, and the stored
 * salt, iterations and algorithm name are exposed so the same parameters can be recorded for the
 * opposite operation.
 */
package com.tordafen.commons.password.crypto;

import com.tordafen.commons.algorithm.SecurityServiceFactory;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

abstract class PBEService {

    protected String pbeAlgorithmName;

    protected byte[] salt;
    protected int iterations;

    protected Provider provider;
    protected Cipher cipher;

    protected PBEService(
            char[] password, String pbeAlgorithmName, byte[] salt, int iterations, Provider provider, int opmode) throws GeneralSecurityException {

        this.pbeAlgorithmName = pbeAlgorithmName;
        this.salt = salt;
        this.iterations = iterations;
        this.provider = provider;

        SecretKeyFactory keyFactory = SecurityServiceFactory.createSecretKeyFactory(pbeAlgorithmName, provider);

        PBEKeySpec pbeKeySpec = new PBEKeySpec(password);
        SecretKey secretKey = keyFactory.generateSecret(pbeKeySpec);

        cipher = SecurityServiceFactory.createCipher(pbeAlgorithmName, provider);

        PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, iterations);

        // opmode is a Cipher mode constant, such as the Cipher.ENCRYPT_MODE that EncryptionService
        // passes.
        cipher.init(opmode, secretKey, pbeParamSpec);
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

}
