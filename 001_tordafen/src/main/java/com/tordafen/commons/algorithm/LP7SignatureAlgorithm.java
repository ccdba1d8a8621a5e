/*
 * Represents signature algorithm names as shared instances. A fixed set of RSA, DSA, ECDSA and
 * ML-DSA constants is registered in a static map during class initialization, and the map is only
 * read after that. getInstance resolves a name to its registered constant, or to a fresh
 * unregistered instance when the name is not in the map. The two-argument form first builds the
 * combined name from a digest and a key algorithm through LP7AlgoUtils. The instance methods hand
 * the stored name and a provider to SecurityServiceFactory to obtain java.security.Signature
 * objects for signing or verifying.
 */
package com.tordafen.commons.algorithm;

import java.security.GeneralSecurityException;
import java.security.Signature;
import java.util.HashMap;
import java.util.Map;

public class LP7SignatureAlgorithm extends LP7CommonAlgorithm {
	
	// RSA signature algorithms
	public static final LP7SignatureAlgorithm NONE_WITH_RSA    = new LP7SignatureAlgorithm("NONEwithRSA"    );
	public static final LP7SignatureAlgorithm MD2_WITH_RSA     = new LP7SignatureAlgorithm("MD2withRSA"     );
	public static final LP7SignatureAlgorithm MD4_WITH_RSA     = new LP7SignatureAlgorithm("MD4withRSA"     );
	public static final LP7SignatureAlgorithm MD5_WITH_RSA     = new LP7SignatureAlgorithm("MD5withRSA"     );
	public static final LP7SignatureAlgorithm SHA1_WITH_RSA    = new LP7SignatureAlgorithm("SHA1withRSA"    );
	public static final LP7SignatureAlgorithm SHA224_WITH_RSA  = new LP7SignatureAlgorithm("SHA224withRSA"  );
	public static final LP7SignatureAlgorithm SHA256_WITH_RSA  = new LP7SignatureAlgorithm("SHA256withRSA"  );
	public static final LP7SignatureAlgorithm SHA384_WITH_RSA  = new LP7SignatureAlgorithm("SHA384withRSA"  );
	public static final LP7SignatureAlgorithm SHA512_WITH_RSA  = new LP7SignatureAlgorithm("SHA512withRSA"  );
	public static final LP7SignatureAlgorithm SHA512_224_WITH_RSA  = new LP7SignatureAlgorithm("SHA512/224withRSA"  );
	public static final LP7SignatureAlgorithm SHA512_256_WITH_RSA  = new LP7SignatureAlgorithm("SHA512/256withRSA"  );
	public static final LP7SignatureAlgorithm SHA3_224_WITH_RSA  = new LP7SignatureAlgorithm("SHA3-224withRSA"  );
	public static final LP7SignatureAlgorithm SHA3_256_WITH_RSA  = new LP7SignatureAlgorithm("SHA3-256withRSA"  );
	public static final LP7SignatureAlgorithm SHA3_384_WITH_RSA  = new LP7SignatureAlgorithm("SHA3-384withRSA"  );
	public static final LP7SignatureAlgorithm SHA3_512_WITH_RSA  = new LP7SignatureAlgorithm("SHA3-512withRSA"  );
	public static final LP7SignatureAlgorithm RIPEMD128_WITH_RSA  = new LP7SignatureAlgorithm("RIPEMD128withRSA"  );
	public static final LP7SignatureAlgorithm RIPEMD160_WITH_RSA  = new LP7SignatureAlgorithm("RIPEMD160withRSA"  );
	public static final LP7SignatureAlgorithm RIPEMD256_WITH_RSA  = new LP7SignatureAlgorithm("RIPEMD256withRSA"  );
	public static final LP7SignatureAlgorithm RSASSA_PSS       = new LP7SignatureAlgorithm("RSASSA-PSS"     );
	
	// DSA signature algorithms
	public static final LP7SignatureAlgorithm NONE_WITH_DSA    = new LP7SignatureAlgorithm("NONEwithDSA"    );
	public static final LP7SignatureAlgorithm SHA1_WITH_DSA    = new LP7SignatureAlgorithm("SHA1withDSA"    );
	public static final LP7SignatureAlgorithm SHA256_WITH_DSA  = new LP7SignatureAlgorithm("SHA256withDSA"  );
	
	//ECDSA signature algorithms
	public static final LP7SignatureAlgorithm NONE_WITH_ECDSA    = new LP7SignatureAlgorithm("NONEwithECDSA"    );
	public static final LP7SignatureAlgorithm SHA1_WITH_ECDSA    = new LP7SignatureAlgorithm("SHA1withECDSA"    );
	public static final LP7SignatureAlgorithm SHA224_WITH_ECDSA  = new LP7SignatureAlgorithm("SHA224withECDSA"  );
	public static final LP7SignatureAlgorithm SHA256_WITH_ECDSA  = new LP7SignatureAlgorithm("SHA256withECDSA"  );
	public static final LP7SignatureAlgorithm SHA384_WITH_ECDSA  = new LP7SignatureAlgorithm("SHA384withECDSA"  );
	public static final LP7SignatureAlgorithm SHA512_WITH_ECDSA  = new LP7SignatureAlgorithm("SHA512withECDSA"  );
	public static final LP7SignatureAlgorithm RIPEMD160_WITH_ECDSA  = new LP7SignatureAlgorithm("RIPEMD160withECDSA"  );
	
	// ML-DSA algorithms
	public static final LP7SignatureAlgorithm ML_DSA = new LP7SignatureAlgorithm("ML-DSA");
	public static final LP7SignatureAlgorithm ML_DSA_44 = new LP7SignatureAlgorithm("ML-DSA-44");
	public static final LP7SignatureAlgorithm ML_DSA_65 = new LP7SignatureAlgorithm("ML-DSA-65");
	public static final LP7SignatureAlgorithm ML_DSA_87 = new LP7SignatureAlgorithm("ML-DSA-87");

	/**
	 * Keyed by each constant's getAlgorithmName(). A lookup must match a key exactly, including
	 * letter case, because HashMap compares String keys with equals.
	 */
	private static final Map<String, LP7SignatureAlgorithm> ALGORITHMS = 
			new HashMap<String, LP7SignatureAlgorithm>();

	static {
		// Static initializers run in textual order, so every constant above already exists here. A
		// constant declared without a matching put is not returned by getInstance(String), which
		// would instead build a new instance for its name.
		ALGORITHMS.put(NONE_WITH_RSA.getAlgorithmName(), NONE_WITH_RSA);
		ALGORITHMS.put(MD2_WITH_RSA.getAlgorithmName(), MD2_WITH_RSA);
		ALGORITHMS.put(MD4_WITH_RSA.getAlgorithmName(), MD4_WITH_RSA);
		ALGORITHMS.put(MD5_WITH_RSA.getAlgorithmName(), MD5_WITH_RSA);
		ALGORITHMS.put(SHA1_WITH_RSA.getAlgorithmName(), SHA1_WITH_RSA);
		ALGORITHMS.put(SHA224_WITH_RSA.getAlgorithmName(), SHA224_WITH_RSA);
		ALGORITHMS.put(SHA256_WITH_RSA.getAlgorithmName(), SHA256_WITH_RSA);
		ALGORITHMS.put(SHA384_WITH_RSA.getAlgorithmName(), SHA384_WITH_RSA);
		ALGORITHMS.put(SHA512_WITH_RSA.getAlgorithmName(), SHA512_WITH_RSA);
		ALGORITHMS.put(SHA512_224_WITH_RSA.getAlgorithmName(), SHA512_224_WITH_RSA);
		ALGORITHMS.put(SHA512_256_WITH_RSA.getAlgorithmName(), SHA512_256_WITH_RSA);
		ALGORITHMS.put(SHA3_224_WITH_RSA.getAlgorithmName(), SHA3_224_WITH_RSA);
		ALGORITHMS.put(SHA3_256_WITH_RSA.getAlgorithmName(), SHA3_256_WITH_RSA);
		ALGORITHMS.put(SHA3_384_WITH_RSA.getAlgorithmName(), SHA3_384_WITH_RSA);
		ALGORITHMS.put(SHA3_512_WITH_RSA.getAlgorithmName(), SHA3_512_WITH_RSA);
		ALGORITHMS.put(RIPEMD128_WITH_RSA.getAlgorithmName(), RIPEMD128_WITH_RSA);
		ALGORITHMS.put(RIPEMD160_WITH_RSA.getAlgorithmName(), RIPEMD160_WITH_RSA);
		ALGORITHMS.put(RIPEMD256_WITH_RSA.getAlgorithmName(), RIPEMD256_WITH_RSA);
		ALGORITHMS.put(RSASSA_PSS.getAlgorithmName(), RSASSA_PSS);
		ALGORITHMS.put(NONE_WITH_DSA.getAlgorithmName(), NONE_WITH_DSA);
		ALGORITHMS.put(SHA1_WITH_DSA.getAlgorithmName(), SHA1_WITH_DSA);
		ALGORITHMS.put(SHA256_WITH_DSA.getAlgorithmName(), SHA256_WITH_DSA);
		ALGORITHMS.put(NONE_WITH_ECDSA.getAlgorithmName(), NONE_WITH_ECDSA);
		ALGORITHMS.put(SHA1_WITH_ECDSA.getAlgorithmName(), SHA1_WITH_ECDSA);
		ALGORITHMS.put(SHA224_WITH_ECDSA.getAlgorithmName(), SHA224_WITH_ECDSA);
		ALGORITHMS.put(SHA256_WITH_ECDSA.getAlgorithmName(), SHA256_WITH_ECDSA);
		ALGORITHMS.put(SHA384_WITH_ECDSA.getAlgorithmName(), SHA384_WITH_ECDSA);
		ALGORITHMS.put(SHA512_WITH_ECDSA.getAlgorithmName(), SHA512_WITH_ECDSA);
		ALGORITHMS.put(RIPEMD160_WITH_ECDSA.getAlgorithmName(), RIPEMD160_WITH_ECDSA);
		ALGORITHMS.put(ML_DSA.getAlgorithmName(), ML_DSA);
		ALGORITHMS.put(ML_DSA_44.getAlgorithmName(), ML_DSA_44);
		ALGORITHMS.put(ML_DSA_65.getAlgorithmName(), ML_DSA_65);
		ALGORITHMS.put(ML_DSA_87.getAlgorithmName(), ML_DSA_87);
	}
	
	/**
	 * Returns an instance of the LP7SignatureAlgorithm class for the specified digest and public key algorithms.
	 * 
	 * @param digestAlgorithmJCAName the digest algorithm's JCA name (e.g. MD5, SHA-1, SHA256)
	 * @param keyAlgorithmName the public key algorithm's JCA name (e.g.RSA)
	 * @return an instance of the LP7SignatureAlgorithm class
	 */
	public static LP7SignatureAlgorithm getInstance(String digestAlgorithmJCAName, String keyAlgorithmName) {
		// Resolution takes two steps through LP7AlgoUtils: the digest name becomes its OID, and
		// that OID plus the key algorithm name becomes a combined signature algorithm name. The
		// one-argument getInstance then resolves that combined name.
		String digestAlgOID = LP7AlgoUtils.getAlgorithmOID(digestAlgorithmJCAName);
		String digestWithSignatureAlgorithmName = LP7AlgoUtils.getAlgorithmName(digestAlgOID, keyAlgorithmName);
		return getInstance(digestWithSignatureAlgorithmName);
	}
	
	/**
	 * Returns an instance of the LP7SignatureAlgorithm class for the specified algorithm.
	 * 
	 * @param algorithmJCAName e.g. SHA1WithRSA
	 * @return an instance of the LP7SignatureAlgorithm class
	 */
	public static LP7SignatureAlgorithm getInstance(String algorithmJCAName) {
		// Exact-match lookup, for example "SHA256withRSA" returns the SHA256_WITH_RSA constant,
		// while "sha256withrsa" differs in case and misses.
		LP7SignatureAlgorithm signatureAlgorithm = ALGORITHMS.get(algorithmJCAName);
		if (signatureAlgorithm == null) {
			// Names not in the map get a fresh instance that is not added to the map. A null name
			// also misses, since HashMap permits null lookups. So two calls with the same unknown
			// name return distinct objects, and == against any constant is false.
			signatureAlgorithm = new LP7SignatureAlgorithm(algorithmJCAName);
		}
		return signatureAlgorithm;
	}

	/**
	 * Private, so the only instances are the constants above and the unregistered ones built by
	 * getInstance(String).
	 */
	private LP7SignatureAlgorithm(String algorithmName) {
		super(algorithmName);
	}

	/**
	 * Passes the stored name and the caller's provider to SecurityServiceFactory, and any
	 * GeneralSecurityException it throws propagates unchanged.
	 */
	public Signature createVerification(String provider) throws GeneralSecurityException {
		return SecurityServiceFactory.createVerification(getAlgorithmName(), provider);
	}

	/**
	 * Same delegation as createVerification, but through the factory's signing entry point.
	 */
	public Signature createSignature(String provider) throws GeneralSecurityException {
		return SecurityServiceFactory.createSignature(getAlgorithmName(), provider);
	}

}
