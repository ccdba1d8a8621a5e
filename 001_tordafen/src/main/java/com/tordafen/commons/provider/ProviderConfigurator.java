package com.tordafen.commons.provider;

import java.security.Provider;

/**
 * Configures a whole service type on a provider in one call.
 */
@FunctionalInterface
public interface ProviderConfigurator {
	
	/**
	 * Helper to add the basic services to your own provider.
	 * 
	 * @param provider The provider where to add the global implementation.
	 */
	public void configure(Provider provider);
	
}
