package com.tordafen.commons.algorithm;

/**
 * Determines the signature algorithm.
 * 
 * 
 */
public interface SignatureAlgorithmDetector
{

    /**
     * Detects the signature algorithm.
     * 
     * @param signatureParams
     *            The signature parameters that can be used for algorithm
     *            detection
     * @return The signature mechanism to be used.
     */
    public SignatureMechanism detect (AlgorithmDetectionParameters signatureParams);

}
