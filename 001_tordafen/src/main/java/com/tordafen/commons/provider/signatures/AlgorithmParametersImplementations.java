/*
 * Holds implementation class names for AlgorithmParameters services, keyed by algorithm name. Each
 * getter hands out a newly built Implementations object filled from one of the two static maps.
 */
package com.tordafen.commons.provider.signatures;

import com.tordafen.commons.provider.Implementations;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * AlgorithmParameters implementations repository
 */
public final class AlgorithmParametersImplementations {
	
	private AlgorithmParametersImplementations() {
		
	}
	
	private static final Map<String, String> RSA_IMPLEMENTATIONS = new LinkedHashMap<>();
	
	private static final Map<String, String> IMPLEMENTATIONS = new LinkedHashMap<>();
	
	static {
		
		RSA_IMPLEMENTATIONS.put("RSASSA-PSS", 
				"org.bouncycastle.jcajce.provider.asymmetric.rsa.AlgorithmParametersSpi$PSS");

		// This must run after the RSA entries are added, because putAll copies only the mappings
		// present when it is called; moved earlier, it would leave IMPLEMENTATIONS empty.
		IMPLEMENTATIONS.putAll(RSA_IMPLEMENTATIONS);
		
	}
	
	/**
	 * Gets the RSA implementations
	 * 
	 * @return The RSA implementations
	 */
	public static final Implementations getRSAImplementations() {
		
		return copy(RSA_IMPLEMENTATIONS);
		
	}
	
	/**
	 * Gets the implementations
	 * 
	 * @return The implementations
	 */
	public static final Implementations getImplementations() {
		
		return copy(IMPLEMENTATIONS);
		
	}
	
	/**
	 * Each call builds a new Implementations object, so callers get their own instance rather than
	 * the static maps.
	 */
	private static final Implementations copy(
			final Map<String, String> source) {
		
		final Implementations implementationsCopy = new Implementations();
		implementationsCopy.putAll(source);
		
		return implementationsCopy;
		
	}

}
