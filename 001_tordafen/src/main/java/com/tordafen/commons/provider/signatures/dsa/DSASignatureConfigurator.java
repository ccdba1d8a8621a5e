/*
 * Groups the DSA signature configurators, one nested singleton per algorithm name. Each one passes
 * that name to SignatureConfigurator.BasicConfigurator and may override configure to put extra
 * names on a java.security.Provider. Callers reach a configurator through its INSTANCE field and
 * call configure with a provider and an implementation string. Every override runs the inherited
 * configure first and then adds its aliases. The four SHA3 configurators add no aliases and rely
 * on the base behaviour alone.
 */
package com.tordafen.commons.provider.signatures.dsa;

import com.tordafen.commons.provider.signatures.SignatureConfigurator;

import java.security.Provider;

/**
 * Cannot be instantiated; it serves only as a holder for the nested configurator classes.
 */
public final class DSASignatureConfigurator {

    private DSASignatureConfigurator() {
    }

    /**
     * Configurator for NONEwithDSA, whose configure adds the single alias RawDSA.
     */
    public static final class NONEwithDSA extends SignatureConfigurator.BasicConfigurator {
        /**
         * Built once when the nested class is initialized; the private constructor keeps it the
         * only instance.
         */
        public static final NONEwithDSA INSTANCE = new NONEwithDSA();

        /**
         * Constructor
         */
        private NONEwithDSA() {
            super("NONEwithDSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            // Runs the inherited configuration with the same provider and implementation before
            // the alias put; without this call only the alias would be added.
            super.configure(provider, implementation);
            putAlias(provider, "RawDSA");
        }
    }

    public static final class SHA1withDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA1withDSA INSTANCE = new SHA1withDSA();

        private SHA1withDSA() {
            super("SHA1withDSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            // Three extra names are added: the bare SHA form, and slash forms with and without the
            // hyphen.
            putAliases(provider,
                       "SHAwithDSA",
                       "SHA1/DSA",
                       "SHA-1/DSA");
            // SHA-1 is the only DSA configurator that also passes two dotted identifier strings,
            // through putBasicAliasesOids.
            putBasicAliasesOids(provider,
                                "1.3.14.3.2.13",
                                "1.3.14.3.2.27");
        }
    }

    public static final class SHA224withDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA224withDSA INSTANCE = new SHA224withDSA();

        private SHA224withDSA() {
            super("SHA224withDSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            // SHA-224 and each larger SHA-2 size below add the same pair of slash forms, differing
            // only in digest size.
            putAliases(provider,
                       "SHA224/DSA",
                       "SHA-224/DSA");
        }
    }

    public static final class SHA256withDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA256withDSA INSTANCE = new SHA256withDSA();

        private SHA256withDSA() {
            super("SHA256withDSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider,
                       "SHA256/DSA",
                       "SHA-256/DSA");
        }
    }

    public static final class SHA384withDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA384withDSA INSTANCE = new SHA384withDSA();

        private SHA384withDSA() {
            super("SHA384withDSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider,
                       "SHA384/DSA",
                       "SHA-384/DSA");
        }
    }

    public static final class SHA512withDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA512withDSA INSTANCE = new SHA512withDSA();

        private SHA512withDSA() {
            super("SHA512withDSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider,
                       "SHA512/DSA",
                       "SHA-512/DSA");
        }
    }

    /**
     * The SHA3 configurators keep the inherited configure, so they add no aliases. Their names
     * carry a hyphen after SHA3, as in SHA3-224withDSA.
     */
    public static final class SHA3224withDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA3224withDSA INSTANCE = new SHA3224withDSA();

        private SHA3224withDSA() {
            super("SHA3-224withDSA");
        }
    }

    public static final class SHA3256withDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA3256withDSA INSTANCE = new SHA3256withDSA();

        private SHA3256withDSA() {
            super("SHA3-256withDSA");
        }
    }

    public static final class SHA3384withDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA3384withDSA INSTANCE = new SHA3384withDSA();

        private SHA3384withDSA() {
            super("SHA3-384withDSA");
        }
    }

    public static final class SHA3512withDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA3512withDSA INSTANCE = new SHA3512withDSA();

        private SHA3512withDSA() {
            super("SHA3-512withDSA");
        }
    }
}
