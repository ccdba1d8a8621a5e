/*
 * Holds the ECDSA signature configurators, one nested singleton per algorithm name. Each one
 * passes that name to SignatureConfigurator.BasicConfigurator and may override configure to put
 * aliases on a java.security.Provider. The overriding classes are NONE and SHA-1 through SHA-512;
 * each runs the inherited configure first and then adds its aliases. The SHA3, RIPEMD160 and PLAIN
 * classes keep the inherited behaviour unchanged. Callers reach each configurator through its
 * INSTANCE field.
 */
package com.tordafen.commons.provider.signatures.ecdsa;

import com.tordafen.commons.provider.signatures.SignatureConfigurator;

import java.security.Provider;

/**
 * Cannot be instantiated; it is only a container for the nested configurators.
 */
public final class ECDSASignatureConfigurator {

    private ECDSASignatureConfigurator() {
    }

    /**
     * Configurator for NONEwithECDSA, whose configure adds RawECDSA as its one alias.
     */
    public static final class NONEwithECDSA extends SignatureConfigurator.BasicConfigurator {
        /**
         * The only instance, since the constructor is private; it is built when the nested class
         * is initialized.
         */
        public static final NONEwithECDSA INSTANCE = new NONEwithECDSA();

        /**
         * Constructor
         */
        private NONEwithECDSA() {
            super(
                "NONEwithECDSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            // The inherited configuration always comes first, with the same provider and
            // implementation, and the alias put follows it.
            super.configure(provider, implementation);
            putAlias(provider, "RawECDSA");
        }
    }

    public static final class SHA1withECDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA1withECDSA INSTANCE = new SHA1withECDSA();

        private SHA1withECDSA() {
            super(
                "SHA1withECDSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            // Three extra names are added: the bare SHA form, and slash forms with and without the
            // hyphen. Unlike SHA1withDSA, no dotted identifier strings are passed here.
            putAliases(provider,
                    "SHAwithECDSA",
                    "SHA1/ECDSA",
                    "SHA-1/ECDSA"
            );
        }
    }

    public static final class SHA224withECDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA224withECDSA INSTANCE = new SHA224withECDSA();

        private SHA224withECDSA() {
            super("SHA224withECDSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            // Each configurator from SHA-224 through SHA-512 adds the same pair of slash forms,
            // differing only in digest size.
            putAliases(provider,
                    "SHA224/ECDSA",
                    "SHA-224/ECDSA"
            );
        }
    }

    public static final class SHA256withECDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA256withECDSA INSTANCE = new SHA256withECDSA();

        private SHA256withECDSA() {
            super(
                    "SHA256withECDSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider,
                    "SHA256/ECDSA",
                    "SHA-256/ECDSA"
            );
        }
    }

    public static final class SHA384withECDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA384withECDSA INSTANCE = new SHA384withECDSA();

        private SHA384withECDSA() {
            super("SHA384withECDSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider,
                    "SHA384/ECDSA",
                    "SHA-384/ECDSA"
            );
        }
    }
    
    public static final class SHA512withECDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA512withECDSA INSTANCE = new SHA512withECDSA();

        private SHA512withECDSA() {
            super(
                    "SHA512withECDSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider,
                    "SHA512/ECDSA",
                    "SHA-512/ECDSA"
            );
        }
    }

    /**
     * The SHA3 configurators do not override configure, so they add no aliases. Their names carry
     * a hyphen after SHA3, as in SHA3-224withECDSA.
     */
    public static final class SHA3224withECDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA3224withECDSA INSTANCE = new SHA3224withECDSA();

        private SHA3224withECDSA() {
            super("SHA3-224withECDSA");
        }
    }

    public static final class SHA3256withECDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA3256withECDSA INSTANCE = new SHA3256withECDSA();

        private SHA3256withECDSA() {
            super("SHA3-256withECDSA");
        }
    }

    public static final class SHA3384withECDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA3384withECDSA INSTANCE = new SHA3384withECDSA();

        private SHA3384withECDSA() {
            super("SHA3-384withECDSA");
        }
    }

    public static final class SHA3512withECDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA3512withECDSA INSTANCE = new SHA3512withECDSA();

        private SHA3512withECDSA() {
            super("SHA3-512withECDSA");
        }
    }

    /**
     * Also keeps the inherited configure, so no alias names are added for RIPEMD160.
     */
    public static final class RIPEMD160withECDSA extends SignatureConfigurator.BasicConfigurator {
        public static final RIPEMD160withECDSA INSTANCE = new RIPEMD160withECDSA();

        private RIPEMD160withECDSA() {
            super("RIPEMD160withECDSA");
        }
    }

    /**
     * The PLAIN configurators pass names in the form SHA1withPLAIN-ECDSA, with uppercase PLAIN and
     * a hyphen that the class names lack. None of them overrides configure.
     */
    public static final class SHA1withPlainECDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA1withPlainECDSA INSTANCE = new SHA1withPlainECDSA();

        private SHA1withPlainECDSA() {
            super("SHA1withPLAIN-ECDSA");
        }
    }

    public static final class SHA224withPlainECDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA224withPlainECDSA INSTANCE = new SHA224withPlainECDSA();

        private SHA224withPlainECDSA() {
            super("SHA224withPLAIN-ECDSA");
        }
    }

    public static final class SHA256withPlainECDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA256withPlainECDSA INSTANCE = new SHA256withPlainECDSA();

        private SHA256withPlainECDSA() {
            super("SHA256withPLAIN-ECDSA");
        }
    }

    public static final class SHA384withPlainECDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA384withPlainECDSA INSTANCE = new SHA384withPlainECDSA();

        private SHA384withPlainECDSA() {
            super("SHA384withPLAIN-ECDSA");
        }
    }

    public static final class SHA512withPlainECDSA extends SignatureConfigurator.BasicConfigurator {
        public static final SHA512withPlainECDSA INSTANCE = new SHA512withPlainECDSA();

        private SHA512withPlainECDSA() {
            super("SHA512withPLAIN-ECDSA");
        }
    }

    /**
     * Last of the PLAIN configurators, again with no aliases of its own.
     */
    public static final class RIPEMD160withPlainECDSA extends SignatureConfigurator.BasicConfigurator {
        public static final RIPEMD160withPlainECDSA INSTANCE = new RIPEMD160withPlainECDSA();

        private RIPEMD160withPlainECDSA() {
            super("RIPEMD160withPLAIN-ECDSA");
        }
    }
}
