package com.tordafen.commons.provider;

/**
 * Decides whether a given implementation may be registered. Configurators skip the implementation
 * when this returns false.
 */
@FunctionalInterface
public interface ServiceChecker {
	
	/**
	 * Check if the implementation is supported.
	 * 
	 * @param implementation Implementation to check.
	 * @return True if the implementation is supported, false otherwise.
	 */
	public boolean isSupported(String implementation);

}
