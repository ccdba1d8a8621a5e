/*
 * Defines one singleton configurator for each RSA-PSS signature variant, each a subclass of
 * SignatureConfigurator.BasicConfigurator that gives its primary name to the base constructor. A
 * class that overrides configure first runs the inherited configure with the Provider and
 * implementation string. It then hands extra names for the same variant to putAliases, which
 * receives only the provider. RSASSAPSS overrides nothing, so only "RSASSA-PSS" goes through the
 * base step. The nested classes hold no state beyond their INSTANCE fields, and none of them
 * depends on another.
 */
package com.tordafen.commons.provider.signatures.rsa;

import com.tordafen.commons.provider.signatures.SignatureConfigurator;

import java.security.Provider;

public final class RSAPSSSignatureConfigurator {

    /**
     * Private constructor: the outer class only groups the nested configurators and is never
     * instantiated.
     */
    private RSAPSSSignatureConfigurator() {
    }

    /**
     * Generic PSS entry with no override, so configuring it goes through the base step with
     * "RSASSA-PSS" and nothing more.
     */
    public static final class RSASSAPSS extends SignatureConfigurator.BasicConfigurator {

        /**
         * Each nested class exposes one shared instance like this, and its private constructor
         * keeps it the only one.
         */
        public static final RSASSAPSS INSTANCE = new RSASSAPSS();

        private RSASSAPSS() {
            super("RSASSA-PSS");
        }
    }

    public static final class NONEwithRSASSAPSS extends SignatureConfigurator.BasicConfigurator {

        public static final NONEwithRSASSAPSS INSTANCE = new NONEwithRSASSAPSS();

        private NONEwithRSASSAPSS() {
            super("NONEwithRSASSA-PSS");
        }

        /**
         * Calls super.configure before putAliases, so the base entry for the primary name is
         * handled first and the aliases are added afterwards with the same provider.
         */
        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            // Adds two more names for the digest-less variant. "RAWRSAPSS" and
            // "NONEwithRSAandMGF1" also appear in the RSASSA-PSS parameters alias list.
            putAliases(provider, "RAWRSAPSS", "NONEwithRSAandMGF1");
        }
    }

    /**
     * Primary name uses the andMGF1 spelling; the override adds only the matching /PSS form. Every
     * SHA-1, SHA-2 and SHA3 class below follows the same pattern.
     */
    public static final class SHA1withRSASSAPSS extends SignatureConfigurator.BasicConfigurator {

        public static final SHA1withRSASSAPSS INSTANCE = new SHA1withRSASSAPSS();

        private SHA1withRSASSAPSS() {
            super("SHA1withRSAandMGF1");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider, "SHA1withRSA/PSS");
        }
    }

    public static final class SHA224withRSASSAPSS extends SignatureConfigurator.BasicConfigurator {

        public static final SHA224withRSASSAPSS INSTANCE = new SHA224withRSASSAPSS();

        private SHA224withRSASSAPSS() {
            super("SHA224withRSAandMGF1");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider, "SHA224withRSA/PSS");
        }
    }

    public static final class SHA256withRSASSAPSS extends SignatureConfigurator.BasicConfigurator {

        public static final SHA256withRSASSAPSS INSTANCE = new SHA256withRSASSAPSS();

        private SHA256withRSASSAPSS() {
            super("SHA256withRSAandMGF1");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider, "SHA256withRSA/PSS");
        }
    }

    public static final class SHA384withRSASSAPSS extends SignatureConfigurator.BasicConfigurator {

        public static final SHA384withRSASSAPSS INSTANCE = new SHA384withRSASSAPSS();

        private SHA384withRSASSAPSS() {
            super("SHA384withRSAandMGF1");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider, "SHA384withRSA/PSS");
        }
    }

    public static final class SHA512withRSASSAPSS extends SignatureConfigurator.BasicConfigurator {

        public static final SHA512withRSASSAPSS INSTANCE = new SHA512withRSASSAPSS();

        private SHA512withRSASSAPSS() {
            super("SHA512withRSAandMGF1");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider, "SHA512withRSA/PSS");
        }
    }

    /**
     * Primary name keeps the slash inside the digest, as in "SHA512/224withRSAandMGF1".
     */
    public static final class SHA512224withRSASSAPSS extends SignatureConfigurator.BasicConfigurator {

        public static final SHA512224withRSASSAPSS INSTANCE = new SHA512224withRSASSAPSS();

        private SHA512224withRSASSAPSS() {
            super("SHA512/224withRSAandMGF1");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            // Two aliases write the truncated digest with parentheses, in the /PSS and andMGF1
            // spellings, so both name styles reach this configurator.
            putAliases(provider, "SHA512(224)withRSA/PSS", "SHA512(224)withRSAandMGF1");
        }
    }

    /**
     * Same layout as the SHA-512/224 class, with 256 in place of 224 in every name.
     */
    public static final class SHA512256withRSASSAPSS extends SignatureConfigurator.BasicConfigurator {

        public static final SHA512256withRSASSAPSS INSTANCE = new SHA512256withRSASSAPSS();

        private SHA512256withRSASSAPSS() {
            super("SHA512/256withRSAandMGF1");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider, "SHA512(256)withRSA/PSS", "SHA512(256)withRSAandMGF1");
        }
    }

    /**
     * First of four SHA3 variants; each uses the hyphenated digest name, such as "SHA3-224", in
     * both its primary name and its alias.
     */
    public static final class SHA3224withRSASSAPSS extends SignatureConfigurator.BasicConfigurator {

        public static final SHA3224withRSASSAPSS INSTANCE = new SHA3224withRSASSAPSS();

        private SHA3224withRSASSAPSS() {
            super("SHA3-224withRSAandMGF1");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider, "SHA3-224withRSA/PSS");
        }
    }

    public static final class SHA3256withRSASSAPSS extends SignatureConfigurator.BasicConfigurator {

        public static final SHA3256withRSASSAPSS INSTANCE = new SHA3256withRSASSAPSS();

        private SHA3256withRSASSAPSS() {
            super("SHA3-256withRSAandMGF1");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider, "SHA3-256withRSA/PSS");
        }
    }

    public static final class SHA3384withRSASSAPSS extends SignatureConfigurator.BasicConfigurator {

        public static final SHA3384withRSASSAPSS INSTANCE = new SHA3384withRSASSAPSS();

        private SHA3384withRSASSAPSS() {
            super("SHA3-384withRSAandMGF1");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider, "SHA3-384withRSA/PSS");
        }
    }

    /**
     * Last SHA3 variant, configured the same way as the three before it, with "SHA3-512" in its
     * names.
     */
    public static final class SHA3512withRSASSAPSS extends SignatureConfigurator.BasicConfigurator {

        public static final SHA3512withRSASSAPSS INSTANCE = new SHA3512withRSASSAPSS();

        private SHA3512withRSASSAPSS() {
            super("SHA3-512withRSAandMGF1");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider, "SHA3-512withRSA/PSS");
        }
    }
}
