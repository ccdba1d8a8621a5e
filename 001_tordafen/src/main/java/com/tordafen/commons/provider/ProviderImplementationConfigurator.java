package com.tordafen.commons.provider;

import java.security.Provider;

/**
 * Registers one implementation of one fixed service into a provider.
 */
public interface ProviderImplementationConfigurator {

	/**
	 * Helper to add a service to your own provider.
	 * 
	 * @param provider       The provider where to add the implementation.
	 * @param implementation Implementation to add to the provider.
	 */
	public void configure(Provider provider, String implementation);

	/**
	 * Helper to add a service to your own provider if the implementation is supported.
	 * 
	 * @param provider       The provider where to add the implementation.
	 * @param implementation Implementation to add to the provider.
	 * @param checker        ServiceChecker that will check if the current implementation is supported.
	 */
	public void configure(Provider provider, String implementation, ServiceChecker checker);
	
}
