/*
 * Builds an RSASSA-PSS SignatureMechanism with no provider or key checks. The instance is looked
 * up by digest name with "RSASSA-PSS" as the second argument, and the PSS parameter spec is
 * derived from the digest's OID.
 */
package com.tordafen.commons.algorithm;

import java.security.spec.AlgorithmParameterSpec;

class RSAForce21Detector implements SignatureAlgorithmDetector {
    static final SignatureAlgorithmDetector INSTANCE = new RSAForce21Detector();

    private RSAForce21Detector() {
    }

    @Override
    public SignatureMechanism detect(AlgorithmDetectionParameters parameters) {
        LP7MessageDigestAlgorithm messageDigestAlgorithm = parameters.getMessageDigestAlgorithm();
        AlgorithmParameterSpec parameterSpec = AlgorithmParametersUtils.createPSSAlgorithmParameterSpec(messageDigestAlgorithm.getAlgorithmOID());
        return new SignatureMechanism(LP7SignatureAlgorithm.getInstance(messageDigestAlgorithm.getAlgorithmName(), "RSASSA-PSS"), parameterSpec);
    }
}
