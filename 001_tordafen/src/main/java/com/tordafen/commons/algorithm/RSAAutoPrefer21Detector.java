package com.tordafen.commons.algorithm;

import java.security.Provider;

/**
 * Stateless; the shared INSTANCE serves every call. The key is never read, so the choice depends
 * only on the digest and the provider.
 */
class RSAAutoPrefer21Detector implements SignatureAlgorithmDetector {
    static final SignatureAlgorithmDetector INSTANCE = new RSAAutoPrefer21Detector();

    private RSAAutoPrefer21Detector() {
    }

    @Override
    public SignatureMechanism detect(AlgorithmDetectionParameters parameters) {
        LP7MessageDigestAlgorithm messageDigestAlgorithm = parameters.getMessageDigestAlgorithm();

        Provider provider = parameters.getProvider();

        // PSS is chosen whenever the provider offers an RSASSA-PSS Signature, whatever the key
        // algorithm. The PSS parameters are derived from the digest OID.
        if (isRSAPSSSupportedByProvider(provider)) {
            // JavaDoc notes: If the signature algorithm chosen implies RSASSA-PSS encoding (i.e. algorithm=RSASSA-PSS) (thus key is a RSA Key),
            // the Security Provider selects the algoritm ID based on the hash algorithm and the MGFParameterSpec.
            // For example, using the Java Security Standard Algorithm Names RSASSA-PSS and SHA-256,
            // the proper algorithm ID to use would be: 2.16.840.1.101.3.4.2.1.
            return new SignatureMechanism(LP7SignatureAlgorithm.RSASSA_PSS, AlgorithmParametersUtils.createPSSAlgorithmParameterSpec(messageDigestAlgorithm.getAlgorithmOID()));
        }

        if (isRSAPSSOnlySupportedByProvider(messageDigestAlgorithm, provider)){
            return new SignatureMechanism(LP7SignatureAlgorithm.RSASSA_PSS, AlgorithmParametersUtils.createPSSAlgorithmParameterSpec(messageDigestAlgorithm.getAlgorithmOID()));
        }

        // Reached only when the provider has no RSASSA-PSS Signature. Falls back to v1.5 with no
        // parameter spec.
        return new SignatureMechanism(LP7SignatureAlgorithm.getInstance(messageDigestAlgorithm.getAlgorithmName(), "RSA"), null);
    }

    private boolean isRSAPSSSupportedByProvider(Provider provider) {
        return SecurityServiceUtils.canUseAlgorithm(provider, "Signature", "RSASSA-PSS");
    }

    private boolean isRSAPSSOnlySupportedByProvider(LP7MessageDigestAlgorithm messageDigestAlgorithm, Provider provider){
        String rsa15SignatureAlgorithmName = LP7AlgoUtils.getAlgorithmName(messageDigestAlgorithm.getAlgorithmOID(), "RSA");

        boolean rsa15NotSupportedByProvider = ! SecurityServiceUtils.canUseAlgorithm(provider, "Signature", rsa15SignatureAlgorithmName);
        return rsa15NotSupportedByProvider && SecurityServiceUtils.canUseAlgorithm(provider, "Signature", "RSASSA-PSS");
    }
}
