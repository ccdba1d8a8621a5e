/*
 * Bundles a digest algorithm, a key and a security provider into one object. The constructor
 * stores the three references as given, and the class has only getters, so it never changes them
 * afterwards.
 */
package com.tordafen.commons.algorithm;

import java.security.Key;
import java.security.Provider;

public class AlgorithmDetectionParameters {

    private LP7MessageDigestAlgorithm messageDigestAlgorithm;
    private Key key;
    private Provider provider;


    public AlgorithmDetectionParameters(LP7MessageDigestAlgorithm messageDigestAlgorithm,
                                        Key key, Provider provider) {
        this.messageDigestAlgorithm = messageDigestAlgorithm;
        this.key = key;
        this.provider = provider;
    }


    public LP7MessageDigestAlgorithm getMessageDigestAlgorithm() {
        return messageDigestAlgorithm;
    }


    public Key getKey() {
        return key;
    }


    public Provider getProvider() {
        return provider;
    }

}
