package com.tordafen.commons.algorithm;

/**
 * Signature algorithm detector for RSA keys which automatically make internal decision
 * to select RSA 1.5 or 2.1 version based on set {@link #mode} of {@link RSAVersionSelectionMode}.
 */
public class RSASignatureAlgorithmDetector implements SignatureAlgorithmDetector {
    /**
     * Set only in the constructor. Null is allowed and behaves like AUTO_PREFER_1_5.
     */
    private RSAVersionSelectionMode mode;

    /**
     *
     * @param mode       RSA versions selection mode.
     */
    public RSASignatureAlgorithmDetector(RSAVersionSelectionMode mode){
        this.mode = mode;
    }

    @Override
    public SignatureMechanism detect(AlgorithmDetectionParameters parameters) {
        // Checked before the switch because switching on a null enum throws NullPointerException.
        if (mode == null)
            return RSAAutoPrefer15Detector.INSTANCE.detect(parameters);
        switch (mode){
            case AUTO_PREFER_1_5:   return RSAAutoPrefer15Detector.INSTANCE.detect(parameters);
            case AUTO_PREFER_2_1:   return RSAAutoPrefer21Detector.INSTANCE.detect(parameters);
            case FORCE_1_5:         return RSAForce15Detector.INSTANCE.detect(parameters);
            case FORCE_2_1:         return RSAForce21Detector.INSTANCE.detect(parameters);
            // Any mode without its own case falls back to AUTO_PREFER_1_5, the same as null.
            default:                return RSAAutoPrefer15Detector.INSTANCE.detect(parameters);
        }
    }
}
