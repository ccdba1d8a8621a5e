/*
 * Holds a signature algorithm together with its parameter spec; the constructor stores both
 * references as given, and the two getters return them without checks or copying.
 */
package com.tordafen.commons.algorithm;

import java.security.spec.AlgorithmParameterSpec;

public class SignatureMechanism {

    private LP7SignatureAlgorithm algorithm;
    private AlgorithmParameterSpec parameterSpec;

    public SignatureMechanism(LP7SignatureAlgorithm algorithm, AlgorithmParameterSpec parameterSpec){
        this.algorithm = algorithm;
        this.parameterSpec = parameterSpec;
    }

    public LP7SignatureAlgorithm getAlgorithm() {
        return algorithm;
    }

    public AlgorithmParameterSpec getParameterSpec() {
        return parameterSpec;
    }
}
