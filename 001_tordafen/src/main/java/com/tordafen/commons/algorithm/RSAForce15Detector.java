/*
 * Builds a hash-with-RSA SignatureMechanism from the digest name and "RSA", with a null parameter
 * spec and no provider or key checks.
 */
package com.tordafen.commons.algorithm;

class RSAForce15Detector implements SignatureAlgorithmDetector {
    static final SignatureAlgorithmDetector INSTANCE = new RSAForce15Detector();

    private RSAForce15Detector() {
    }

    @Override
    public SignatureMechanism detect(AlgorithmDetectionParameters parameters) {
        LP7MessageDigestAlgorithm messageDigestAlgorithm = parameters.getMessageDigestAlgorithm();
        return new SignatureMechanism(LP7SignatureAlgorithm.getInstance(messageDigestAlgorithm.getAlgorithmName(), "RSA"), null);
    }
}
