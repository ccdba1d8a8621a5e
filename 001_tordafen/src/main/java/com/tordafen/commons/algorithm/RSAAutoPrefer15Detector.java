package com.tordafen.commons.algorithm;

import java.security.Key;
import java.security.Provider;

/**
 * Stateless; the single shared INSTANCE serves every call.
 */
class RSAAutoPrefer15Detector implements SignatureAlgorithmDetector {
    static final SignatureAlgorithmDetector INSTANCE = new RSAAutoPrefer15Detector();

    private RSAAutoPrefer15Detector() {
    }

    @Override
    public SignatureMechanism detect(AlgorithmDetectionParameters parameters) {
        LP7MessageDigestAlgorithm messageDigestAlgorithm = parameters.getMessageDigestAlgorithm();
        Key key = parameters.getKey();
        // The key must be non-null here. Unlike the other RSA detectors, this one reads the key
        // algorithm.
        String keyAlgorithmName = key.getAlgorithm();
        Provider provider = parameters.getProvider();

        // A key typed as RSASSA-PSS takes precedence over the hash-based choice, but only when the
        // provider offers an RSASSA-PSS Signature.
        if (isKeyRSAPSSAndSupportedByProvider(keyAlgorithmName, provider)){
            // JavaDoc notes: If the signature algorithm chosen implies RSASSA-PSS encoding (i.e. algorithm=RSASSA-PSS) (thus key is a RSA Key),
            // the Security Provider selects the algoritm ID based on the hash algorithm and the MGFParameterSpec.
            // For example, using the Java Security Standard Algorithm Names RSASSA-PSS and SHA-256, the proper algorithm ID to use would be: 2.16.840.1.101.3.4.2.1.
            return new SignatureMechanism(LP7SignatureAlgorithm.RSASSA_PSS, AlgorithmParametersUtils.createPSSAlgorithmParameterSpec(messageDigestAlgorithm.getAlgorithmOID()));
        }

        // Otherwise PSS is used only as a fallback: the provider lacks the v1.5 signature for this
        // digest but has RSASSA-PSS.
        if (isRSAPSSOnlySupportedByProvider(messageDigestAlgorithm, provider)){
            return new SignatureMechanism(LP7SignatureAlgorithm.RSASSA_PSS, AlgorithmParametersUtils.createPSSAlgorithmParameterSpec(messageDigestAlgorithm.getAlgorithmOID()));
        }

        // Default path: a v1.5 signature from the digest name plus "RSA", with no parameter spec.
        return new SignatureMechanism(LP7SignatureAlgorithm.getInstance(messageDigestAlgorithm.getAlgorithmName(), "RSA"), null);
    }

    private boolean isKeyRSAPSSAndSupportedByProvider(String keyAlgorithmName, Provider provider) {
        if ("RSASSA-PSS".equalsIgnoreCase(keyAlgorithmName)) {
            return SecurityServiceUtils.canUseAlgorithm(provider, "Signature", keyAlgorithmName);
        }
        return false;
    }

    private boolean isRSAPSSOnlySupportedByProvider(LP7MessageDigestAlgorithm messageDigestAlgorithm, Provider provider) {
        // Built from the digest OID and "RSA" and used only to probe the provider.
        String rsa15SignatureAlgorithmName = LP7AlgoUtils.getAlgorithmName(messageDigestAlgorithm.getAlgorithmOID(), "RSA");

        boolean rsa15NotSupportedByProvider = ! SecurityServiceUtils.canUseAlgorithm(provider, "Signature", rsa15SignatureAlgorithmName);
        return rsa15NotSupportedByProvider && SecurityServiceUtils.canUseAlgorithm(provider, "Signature", "RSASSA-PSS");
    }
}
