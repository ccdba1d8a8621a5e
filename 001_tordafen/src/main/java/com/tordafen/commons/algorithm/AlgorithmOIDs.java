/*
 * Groups dotted-decimal object identifier strings into nested holder classes, one per kind of
 * algorithm: MAC, mask generation, key factory, key pair generation, digest and signature. Each
 * nested class builds its own private VALUES collection from ConstantsSearcher when it is first
 * initialized. Its isSupported method answers by String equality membership in that collection.
 * Signature also keeps a fixed set of three raw identifiers, which lets callers split its entries
 * into digest-bearing and raw signatures. AlgorithmParametersUtils uses MessageDigest.isSupported
 * to decide whether a string is an OID or must be treated as a name.
 */
package com.tordafen.commons.algorithm;

import com.tordafen.commons.utils.ConstantsSearcher;

import java.util.Collection;
import java.util.HashSet;

/**
 * Contém as constantes das OIDs dos algoritmos.
 * 
 *
 */
public final class AlgorithmOIDs {
    
    /**
     * The constructor is private, so the outer class is never instantiated; only the nested
     * classes and their static members are used.
     */
    private AlgorithmOIDs() { }

    
    /**
     * HMAC and password-based MAC identifiers. HMACSHA and HMACSHA1 hold different strings, so a
     * caller has to pick the one its counterpart expects.
     */
    public static final class Mac {
        
        public static final String HMACMD5 = "1.3.6.1.5.5.8.1.1";
        public static final String HMACSHA = "1.3.6.1.5.5.8.1.2";
        public static final String HMACSHA1 = "1.2.840.113549.2.7";
        public static final String HMACSHA224 = "1.2.840.113549.2.8";
        public static final String HMACSHA256 = "1.2.840.113549.2.9";
        public static final String HMACSHA384 = "1.2.840.113549.2.10";
        public static final String HMACSHA512 = "1.2.840.113549.2.11";
        public static final String HMACSHA512_224 = "1.2.840.113549.2.12";
        public static final String HMACSHA512_256 = "1.2.840.113549.2.13";
        public static final String HMACSHA3_224 = "2.16.840.1.101.3.4.2.13";
        public static final String HMACSHA3_256 = "2.16.840.1.101.3.4.2.14";
        public static final String HMACSHA3_384 = "2.16.840.1.101.3.4.2.15";
        public static final String HMACSHA3_512 = "2.16.840.1.101.3.4.2.16";

        public static final String HMACRIPEMD160 = "1.3.6.1.5.5.8.1.4";
        
        public static final String PBEWITHMD5ANDDES = "1.2.840.113549.1.5.3";
        
        // Bouncy Castle
        public static final String PBEWITHSHA256AND256BITAES_CBC_BC = "1.3.6.1.4.1.22542.100.1.1";
        
        private Mac() { }
        
        /**
         * Built once when Mac is first initialized, and nothing in this class modifies it
         * afterwards, so every isSupported call reads the same collection.
         */
        private static final Collection<String> VALUES = ConstantsSearcher.getValues(Mac.class);
        
        /**
         * Compares with String equality, so a value with surrounding spaces or a different
         * spelling does not match.
         */
        public static final boolean isSupported(final String value) {
            return VALUES.contains(value);
        }        

    }

    
    /**
     * Holds only the MGF1 identifier, and its isSupported is the same VALUES membership test as in
     * Mac.
     */
    public static final class MaskGenerationFunction {
        
        public static final String MGF1 = "1.2.840.113549.1.1.8";
        
        private MaskGenerationFunction() { }
        
        private static final Collection<String> VALUES = ConstantsSearcher.getValues(MaskGenerationFunction.class);
        
        public static final boolean isSupported(final String value) {
            return VALUES.contains(value);
        }        

    }

    
    /**
     * Key-algorithm identifiers. KeyPairGenerator below repeats the same names with the same
     * strings, so edits here have to be mirrored there to keep the two lists in step.
     */
    public static final class KeyFactory {
        public static final String RSA = "1.2.840.113549.1.1.1";
        public static final String RSASSA_PSS = "1.2.840.113549.1.1.10"; 
        public static final String DSA  = "1.2.840.10040.4.1";
        public static final String EC = "1.2.840.10045.2.1";
        public static final String PLAIN_ECDSA = "0.4.0.127.0.7.1.1.4.1";
        public static final String DH = "1.2.840.10046.2.1";
        public static final String ECGOST3410 = "1.2.643.2.2.19";
        public static final String GOST3410 = "1.2.643.2.2.20";
        /**
         * ML_DSA holds the same string as ML_DSA_87, and ML_KEM the same string as ML_KEM_1024.
         * Code that maps one of these OIDs back to a constant cannot tell the general entry from
         * the specific parameter set.
         */
        public static final String ML_DSA = "2.16.840.1.101.3.4.3.19";
        public static final String ML_DSA_44 = "2.16.840.1.101.3.4.3.17";
        public static final String ML_DSA_65 = "2.16.840.1.101.3.4.3.18";
        public static final String ML_DSA_87 = "2.16.840.1.101.3.4.3.19";
        public static final String ML_KEM = "2.16.840.1.101.3.4.4.3";
        public static final String ML_KEM_512 = "2.16.840.1.101.3.4.4.1";
        public static final String ML_KEM_768 = "2.16.840.1.101.3.4.4.2";
        public static final String ML_KEM_1024 = "2.16.840.1.101.3.4.4.3";
        
        private KeyFactory() { }
        
        /**
         * Gathered from KeyFactory alone, so KeyFactory.isSupported depends only on what this
         * class yields, not on KeyPairGenerator.
         */
        private static final Collection<String> VALUES = ConstantsSearcher.getValues(KeyFactory.class);
        
        public static final boolean isSupported(final String value) {
            return VALUES.contains(value);
        }
        
    }


    /**
     * Same names and values as KeyFactory, but with its own VALUES, so support for key pair
     * generation is checked separately from support for key factories.
     */
    public static final class KeyPairGenerator {
        public static final String RSA = "1.2.840.113549.1.1.1";
        public static final String RSASSA_PSS = "1.2.840.113549.1.1.10"; 
        public static final String DSA  = "1.2.840.10040.4.1";
        public static final String EC = "1.2.840.10045.2.1";
        public static final String PLAIN_ECDSA = "0.4.0.127.0.7.1.1.4.1";
        public static final String DH = "1.2.840.10046.2.1";
        public static final String ECGOST3410 = "1.2.643.2.2.19";
        public static final String GOST3410 = "1.2.643.2.2.20";
        public static final String ML_DSA = "2.16.840.1.101.3.4.3.19";
        public static final String ML_DSA_44 = "2.16.840.1.101.3.4.3.17";
        public static final String ML_DSA_65 = "2.16.840.1.101.3.4.3.18";
        public static final String ML_DSA_87 = "2.16.840.1.101.3.4.3.19";
        public static final String ML_KEM = "2.16.840.1.101.3.4.4.3";
        public static final String ML_KEM_512 = "2.16.840.1.101.3.4.4.1";
        public static final String ML_KEM_768 = "2.16.840.1.101.3.4.4.2";
        public static final String ML_KEM_1024 = "2.16.840.1.101.3.4.4.3";
        
        private KeyPairGenerator() { }
        
        private static final Collection<String> VALUES = ConstantsSearcher.getValues(KeyPairGenerator.class);
        
        public static final boolean isSupported(final String value) {
            return VALUES.contains(value);
        }
        
    }

    
    /**
     * Message digest identifiers. AlgorithmParametersUtils.createPSSAlgorithmParameterSpec treats
     * any string that MessageDigest.isSupported rejects as a name rather than an OID. A digest OID
     * missing from this class would therefore take the name path there.
     */
    public static final class MessageDigest {

        public static final String MD2 = "1.2.840.113549.2.2";
        public static final String MD4 = "1.2.840.113549.2.4";
        public static final String MD5 = "1.2.840.113549.2.5";
        
        public static final String SHA1 = "1.3.14.3.2.26";
        
        // SHA2
        public static final String SHA224 = "2.16.840.1.101.3.4.2.4";
        public static final String SHA256 = "2.16.840.1.101.3.4.2.1";
        public static final String SHA384 = "2.16.840.1.101.3.4.2.2";
        public static final String SHA512 = "2.16.840.1.101.3.4.2.3";
        public static final String SHA512_224 = "2.16.840.1.101.3.4.2.5";
        public static final String SHA512_256 = "2.16.840.1.101.3.4.2.6";
        
        // SHA3
        public static final String SHA3_224 = "2.16.840.1.101.3.4.2.7";
        public static final String SHA3_256 = "2.16.840.1.101.3.4.2.8";
        public static final String SHA3_384 = "2.16.840.1.101.3.4.2.9";
        public static final String SHA3_512 = "2.16.840.1.101.3.4.2.10";

        public static final String RIPEMD128 = "1.3.36.3.2.2";
        public static final String RIPEMD160 = "1.3.36.3.2.1";
        public static final String RIPEMD256 = "1.3.36.3.2.3";

        public static final String GOST3411 = "1.2.643.2.2.9";
        
        private MessageDigest() { }

        private static final Collection<String> VALUES = ConstantsSearcher.getValues(MessageDigest.class);
        
        /**
         * Called by AlgorithmParametersUtils to tell an OID argument from a digest name before
         * looking up PSS defaults.
         */
        public static final boolean isSupported(final String value) {
            return VALUES.contains(value);
        }

    }

    
    /**
     * Signature identifiers grouped by key family. The RSA, DSA and ECDSA groups each begin with a
     * NONE_WITH entry whose string equals the matching KeyFactory OID (RSA, DSA, EC), and those
     * three make up the raw set below.
     */
    public final static class Signature {
        
        // RSA
        public static final String NONE_WITH_RSA = "1.2.840.113549.1.1.1";
        public static final String MD2_WITH_RSA = "1.2.840.113549.1.1.2";
        public static final String MD4_WITH_RSA = "1.2.840.113549.1.1.3";
        public static final String MD5_WITH_RSA = "1.2.840.113549.1.1.4";
        public static final String SHA1_WITH_RSA = "1.2.840.113549.1.1.5";
        /**
         * SHA224_WITH_RSA ends in .14 while SHA256_WITH_RSA ends in .11, so the last component
         * does not follow digest size. Copy each value rather than inferring it from its
         * neighbours.
         */
        public static final String SHA224_WITH_RSA = "1.2.840.113549.1.1.14";
        public static final String SHA256_WITH_RSA = "1.2.840.113549.1.1.11";
        public static final String SHA384_WITH_RSA = "1.2.840.113549.1.1.12";
        public static final String SHA512_WITH_RSA = "1.2.840.113549.1.1.13";
        public static final String SHA512_224_WITH_RSA = "1.2.840.113549.1.1.15";
        public static final String SHA512_256_WITH_RSA = "1.2.840.113549.1.1.16";
        public static final String SHA3_224_WITH_RSA = "2.16.840.1.101.3.4.3.13";
        public static final String SHA3_256_WITH_RSA = "2.16.840.1.101.3.4.3.14";
        public static final String SHA3_384_WITH_RSA = "2.16.840.1.101.3.4.3.15";
        public static final String SHA3_512_WITH_RSA = "2.16.840.1.101.3.4.3.16";
        public static final String RIPEMD128_WITH_RSA = "1.3.36.3.3.1.3";
        public static final String RIPEMD160_WITH_RSA = "1.3.36.3.3.1.2";
        public static final String RIPEMD256_WITH_RSA = "1.3.36.3.3.1.4";
        
        // RSA-PSS
        public static final String RSASSA_PSS = "1.2.840.113549.1.1.10";

        // DSA
        public static final String NONE_WITH_DSA = "1.2.840.10040.4.1";
        public static final String SHA1_WITH_DSA = "1.2.840.10040.4.3";
        public static final String SHA224_WITH_DSA = "2.16.840.1.101.3.4.3.1";
        public static final String SHA256_WITH_DSA = "2.16.840.1.101.3.4.3.2";
        public static final String SHA384_WITH_DSA = "2.16.840.1.101.3.4.3.3";
        public static final String SHA512_WITH_DSA = "2.16.840.1.101.3.4.3.4";
        public static final String SHA3_224_WITH_DSA = "2.16.840.1.101.3.4.3.5";
        public static final String SHA3_256_WITH_DSA = "2.16.840.1.101.3.4.3.6";
        public static final String SHA3_384_WITH_DSA = "2.16.840.1.101.3.4.3.7";
        public static final String SHA3_512_WITH_DSA = "2.16.840.1.101.3.4.3.8";
        
        // ECDSA
        public static final String NONE_WITH_ECDSA = "1.2.840.10045.2.1";
        public static final String SHA1_WITH_ECDSA = "1.2.840.10045.4.1";
        public static final String SHA224_WITH_ECDSA = "1.2.840.10045.4.3.1";
        public static final String SHA256_WITH_ECDSA = "1.2.840.10045.4.3.2";
        public static final String SHA384_WITH_ECDSA = "1.2.840.10045.4.3.3";
        public static final String SHA512_WITH_ECDSA = "1.2.840.10045.4.3.4";
        public static final String SHA3_224_WITH_ECDSA = "2.16.840.1.101.3.4.3.9";
        public static final String SHA3_256_WITH_ECDSA = "2.16.840.1.101.3.4.3.10";
        public static final String SHA3_384_WITH_ECDSA = "2.16.840.1.101.3.4.3.11";
        public static final String SHA3_512_WITH_ECDSA = "2.16.840.1.101.3.4.3.12";
        public static final String RIPEMD160_WITH_ECDSA = "1.3.36.3.3.2.2";
        
        // Plain ECDSA
        public static final String SHA1_WITH_PLAIN_ECDSA = "0.4.0.127.0.7.1.1.4.1.1";
        /**
         * The plain ECDSA entries extend KeyFactory.PLAIN_ECDSA by one more component, numbered
         * from .1 for SHA1 up to .6 for RIPEMD160.
         */
        public static final String SHA224_WITH_PLAIN_ECDSA = "0.4.0.127.0.7.1.1.4.1.2";
        public static final String SHA256_WITH_PLAIN_ECDSA = "0.4.0.127.0.7.1.1.4.1.3";
        public static final String SHA384_WITH_PLAIN_ECDSA = "0.4.0.127.0.7.1.1.4.1.4";
        public static final String SHA512_WITH_PLAIN_ECDSA = "0.4.0.127.0.7.1.1.4.1.5";
        public static final String RIPEMD160_WITH_PLAIN_ECDSA = "0.4.0.127.0.7.1.1.4.1.6";
        
        
        // GOST 3411 e 3410
        public static final String GOST3411_WITH_GOST3410 = "1.2.643.2.2.3";
        public static final String GOST3411_WITH_GOST3410_94 = "1.2.643.2.2.4";
        
        // Pos-quânticos:
        public static final String ML_DSA = KeyFactory.ML_DSA;
        /**
         * ML_DSA and these three entries copy KeyFactory's strings, so a change there changes them
         * here; ML_DSA equals ML_DSA_87 in this class too.
         */
        public static final String ML_DSA_44 = KeyFactory.ML_DSA_44;
        public static final String ML_DSA_65 = KeyFactory.ML_DSA_65;
        public static final String ML_DSA_87 = KeyFactory.ML_DSA_87;

        private Signature() { }

        /**
         * Every constant above, including those copied from KeyFactory, is a compile-time
         * constant, so all of them already hold their values when this collection is built.
         */
        private static final Collection<String> VALUES = ConstantsSearcher.getValues(Signature.class);
        /**
         * The NONE_WITH identifiers, which isSupportedWithoutDigest and isSupportedWithDigest use
         * to split signature OIDs into two groups.
         */
        private static final Collection<String> RAW_SIGNATURES;
        static {
            // A HashSet gives constant-time contains, and contains(null) returns false. The set is
            // filled once here and not changed afterwards.
            RAW_SIGNATURES = new HashSet<>();
            RAW_SIGNATURES.add(NONE_WITH_DSA);
            RAW_SIGNATURES.add(NONE_WITH_RSA);
            RAW_SIGNATURES.add(NONE_WITH_ECDSA);
        }
        
        public static final boolean isSupported(final String value) {
            return VALUES.contains(value);
        }
        
        /**
         * True for the three NONE_WITH strings only. Because they equal KeyFactory OIDs,
         * isSupportedWithoutDigest(KeyFactory.RSA) is also true.
         */
        public static final boolean isSupportedWithoutDigest(final String value) {
            return RAW_SIGNATURES.contains(value);
        }        
        
        /**
         * Rejects the raw entries first and then defers to VALUES. For example, NONE_WITH_RSA
         * gives false at the first check, and SHA256_WITH_RSA goes on to the VALUES test.
         */
        public static final boolean isSupportedWithDigest(final String value) {
            if (RAW_SIGNATURES.contains(value)) {
                return false;
            }
            return VALUES.contains(value);
        }

    }

}
