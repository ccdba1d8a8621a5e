/*
 * Sets up the algorithm-parameters entry for RSASSA-PSS through one shared RSASSAPSS configurator.
 * That configurator passes "RSASSA-PSS" to the base class and, in configure, adds a fixed list of
 * further names. These cover the raw and digest-specific PSS spellings.
 */
package com.tordafen.commons.provider.signatures.rsa;

import com.tordafen.commons.provider.signatures.AlgorithmParametersConfigurator;

import java.security.Provider;

/**
 * PSS Algorithm Parameters Configuration
 * @see AlgorithmParametersConfigurator
 */
public final class PSSAlgorithmParametersConfigurator {

    private PSSAlgorithmParametersConfigurator() {
    }

    /**
     * RSASSA-PSS Configuration
     */
    public static final class RSASSAPSS extends AlgorithmParametersConfigurator.BasicConfigurator {

        /**
         * Only instance, since the constructor is private; callers use this object and never
         * create their own.
         */
        public static final RSASSAPSS INSTANCE = new RSASSAPSS();

        private RSASSAPSS() {
            super("RSASSA-PSS");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            // Base step runs first and is the only call that receives the implementation string.
            // The putAliases calls after it get just the provider and names: the raw form, the
            // NONE form, and each SHA-1, SHA-2 and SHA3 digest in both the andMGF1 and /PSS
            // spellings.
            super.configure(provider, implementation);
            putAliases(provider, "PSS", "RAWRSAPSS");
            putAliases(provider, "NONEwithRSAandMGF1", "NONEwithRSAPSS",
                    "NONEwithRSASSA-PSS", "NONEwithRSA/PSS");
            putAliases(provider, "SHA1withRSAandMGF1", "SHA1withRSA/PSS");
            putAliases(provider, "SHA224withRSAandMGF1", "SHA224withRSA/PSS");
            putAliases(provider, "SHA256withRSAandMGF1", "SHA256withRSA/PSS");
            putAliases(provider, "SHA384withRSAandMGF1", "SHA384withRSA/PSS");
            putAliases(provider, "SHA512withRSAandMGF1", "SHA512withRSA/PSS");
            putAliases(provider, "SHA3-224withRSAandMGF1", "SHA3-224withRSA/PSS");
            putAliases(provider, "SHA3-256withRSAandMGF1", "SHA3-256withRSA/PSS");
            putAliases(provider, "SHA3-384withRSAandMGF1", "SHA3-384withRSA/PSS");
            putAliases(provider, "SHA3-512withRSAandMGF1", "SHA3-512withRSA/PSS");
        }
    }

}
