/*
 * Defines one singleton configurator for each PKCS#1-style RSA signature name, each a subclass of
 * SignatureConfigurator.BasicConfigurator built with its primary name. A class that overrides
 * configure runs the inherited configure first and then adds alternative names. It uses putAlias
 * for one name, putAliases for several, and putBasicAliasOid for an object identifier. The SHA3
 * and RIPEMD classes have no override, so only their primary names go through the base step. Each
 * nested class keeps its single INSTANCE, and none shares state with another.
 */
package com.tordafen.commons.provider.signatures.rsa;

import com.tordafen.commons.provider.signatures.SignatureConfigurator;

import java.security.Provider;

public final class RSASignatureConfigurator {

    /**
     * Private constructor: the outer class only groups the nested configurators and is never
     * instantiated.
     */
    private RSASignatureConfigurator() {
    }

    /**
     * Digest-less RSA signature, whose input goes to RSA without hashing inside this algorithm
     * name.
     */
    public static final class NONEwithRSA extends SignatureConfigurator.BasicConfigurator {

        public static final NONEwithRSA INSTANCE = new NONEwithRSA();

        private NONEwithRSA() {
            super("NONEwithRSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            // Also makes the plain name "RSA" an alias of "NONEwithRSA", alongside "RawRSA/PKCS1".
            putAliases(provider, "RawRSA/PKCS1", "RSA");
        }
    }

    /**
     * First of the MD-family classes; each adds a single slash-form alias.
     */
    public static final class MD2withRSA extends SignatureConfigurator.BasicConfigurator {

        public static final MD2withRSA INSTANCE = new MD2withRSA();

        private MD2withRSA() {
            super("MD2withRSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            // Uses putAlias instead of putAliases because there is exactly one extra name here.
            putAlias(provider, "MD2/RSA");
        }
    }

    public static final class MD4withRSA extends SignatureConfigurator.BasicConfigurator {

        public static final MD4withRSA INSTANCE = new MD4withRSA();

        private MD4withRSA() {
            super("MD4withRSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAlias(provider, "MD4/RSA");
        }
    }

    public static final class MD5withRSA extends SignatureConfigurator.BasicConfigurator {

        public static final MD5withRSA INSTANCE = new MD5withRSA();

        private MD5withRSA() {
            super("MD5withRSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAlias(provider, "MD5/RSA");
        }
    }

    /**
     * The only class in this file that also adds an object-identifier alias, besides the name
     * aliases.
     */
    public static final class SHA1withRSA extends SignatureConfigurator.BasicConfigurator {

        public static final SHA1withRSA INSTANCE = new SHA1withRSA();

        private SHA1withRSA() {
            super("SHA1withRSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            // Adds "SHAwithRSA" plus slash forms with and without the hyphen in the digest name,
            // e.g. "SHA1/RSA" and "SHA-1/RSA".
            putAliases(provider, "SHAwithRSA", "SHA1/RSA", "SHA-1/RSA");
            // legacy OIW object identifier for SHA-1 with RSA
            putBasicAliasOid(provider, "1.3.14.3.2.29");
        }
    }

    /**
     * From here through SHA-512, each override adds two slash forms, one with and one without the
     * hyphen, e.g. "SHA224/RSA" and "SHA-224/RSA".
     */
    public static final class SHA224withRSA extends SignatureConfigurator.BasicConfigurator {

        public static final SHA224withRSA INSTANCE = new SHA224withRSA();

        private SHA224withRSA() {
            super("SHA224withRSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider, "SHA224/RSA", "SHA-224/RSA");
        }
    }

    public static final class SHA256withRSA extends SignatureConfigurator.BasicConfigurator {

        public static final SHA256withRSA INSTANCE = new SHA256withRSA();

        private SHA256withRSA() {
            super("SHA256withRSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider, "SHA256/RSA", "SHA-256/RSA");
        }
    }

    public static final class SHA384withRSA extends SignatureConfigurator.BasicConfigurator {

        public static final SHA384withRSA INSTANCE = new SHA384withRSA();

        private SHA384withRSA() {
            super("SHA384withRSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider, "SHA384/RSA", "SHA-384/RSA");
        }
    }

    public static final class SHA512withRSA extends SignatureConfigurator.BasicConfigurator {

        public static final SHA512withRSA INSTANCE = new SHA512withRSA();

        private SHA512withRSA() {
            super("SHA512withRSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider, "SHA512/RSA", "SHA-512/RSA");
        }
    }

    /**
     * Primary name keeps the slash inside the digest, as in "SHA512/224withRSA".
     */
    public static final class SHA512224withRSA extends SignatureConfigurator.BasicConfigurator {

        public static final SHA512224withRSA INSTANCE = new SHA512224withRSA();

        private SHA512224withRSA() {
            super("SHA512/224withRSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            // Aliases write the truncated digest in parentheses, in both a withRSAEncryption and a
            // withRSA spelling.
            putAliases(provider, "SHA512(224)withRSAEncryption", "SHA512(224)withRSA");
        }
    }

    public static final class SHA512256withRSA extends SignatureConfigurator.BasicConfigurator {

        public static final SHA512256withRSA INSTANCE = new SHA512256withRSA();

        private SHA512256withRSA() {
            super("SHA512/256withRSA");
        }

        @Override
        public void configure(Provider provider, String implementation) {
            super.configure(provider, implementation);
            putAliases(provider, "SHA512(256)withRSAEncryption", "SHA512(256)withRSA");
        }
    }

    /**
     * No configure override, so the four SHA3 classes set up only their primary names, with no
     * alternative spellings.
     */
    public static final class SHA3224withRSA extends SignatureConfigurator.BasicConfigurator {

        public static final SHA3224withRSA INSTANCE = new SHA3224withRSA();

        private SHA3224withRSA() {
            super("SHA3-224withRSA");
        }
    }

    public static final class SHA3256withRSA extends SignatureConfigurator.BasicConfigurator {

        public static final SHA3256withRSA INSTANCE = new SHA3256withRSA();

        private SHA3256withRSA() {
            super("SHA3-256withRSA");
        }
    }

    public static final class SHA3384withRSA extends SignatureConfigurator.BasicConfigurator {

        public static final SHA3384withRSA INSTANCE = new SHA3384withRSA();

        private SHA3384withRSA() {
            super("SHA3-384withRSA");
        }
    }

    public static final class SHA3512withRSA extends SignatureConfigurator.BasicConfigurator {

        public static final SHA3512withRSA INSTANCE = new SHA3512withRSA();

        private SHA3512withRSA() {
            super("SHA3-512withRSA");
        }
    }

    /**
     * The RIPEMD classes likewise have no override; configuring one passes just its primary name
     * to the base step.
     */
    public static final class RIPEMD128withRSA extends SignatureConfigurator.BasicConfigurator {

        public static final RIPEMD128withRSA INSTANCE = new RIPEMD128withRSA();

        private RIPEMD128withRSA() {
            super("RIPEMD128withRSA");
        }
    }

    public static final class RIPEMD160withRSA extends SignatureConfigurator.BasicConfigurator {

        public static final RIPEMD160withRSA INSTANCE = new RIPEMD160withRSA();

        private RIPEMD160withRSA() {
            super("RIPEMD160withRSA");
        }
    }

    /**
     * Last configurator in this file, built the same way as the other two RIPEMD classes.
     */
    public static final class RIPEMD256withRSA extends SignatureConfigurator.BasicConfigurator {

        public static final RIPEMD256withRSA INSTANCE = new RIPEMD256withRSA();

        private RIPEMD256withRSA() {
            super("RIPEMD256withRSA");
        }
    }
}
