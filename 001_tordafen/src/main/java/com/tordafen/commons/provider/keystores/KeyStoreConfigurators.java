package com.tordafen.commons.provider.keystores;

import com.tordafen.commons.provider.Implementations;
import com.tordafen.commons.provider.ProviderConfigurators;
import com.tordafen.commons.provider.ServiceChecker;

import java.security.Provider;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Utility class for KeyStore configuration
 */
public final class KeyStoreConfigurators {
	
	private KeyStoreConfigurators() {
		
	}

	/**
	 * This method returns the list of KeyStore services that
	 * can be configured with this class
	 * 
	 * @return The list of KeyStore services
	 */
	public static final Set<String> getConfigurableServices() {
		// Returns the live key set of the static map, so callers should not try to modify it.
		return CONFIGURATORS.keySet();
	}

	/**
	 * This method configures a specific implementation of a specific
	 * KeyStore for a {@link Provider}
	 * 
	 * @param provider The provider.
	 * @param service The KeyStore.
	 * @param implementation The class name of the KeyStore implementation.
	 * @param checker The service checker.
	 */
	public static final void configure(final Provider provider,
			final String service, final String implementation,
			final ServiceChecker checker) {
		// The checker is passed through so each service can be checked before registration.
		ProviderConfigurators.configure(provider, service, implementation,
				CONFIGURATORS, checker);
	}

	/**
	 * This method configures a specific implementation of a specific
	 * KeyStore for a {@link Provider}
	 * 
	 * @param provider The provider.
	 * @param service The KeyStore.
	 * @param implementation The class name of the KeyStore implementation.
	 */
	public static final void configure(final Provider provider,
			final String service, final String implementation) {
		// Same as the checked variant but without a service checker.
		ProviderConfigurators.configure(provider, service, implementation,
				CONFIGURATORS);
	}

	/**
	 * This method configures implementations of KeyStores for
	 * a {@link Provider}
	 * 
	 * @param provider The provider.
	 * @param implementations The implementations.
	 * @param checker The service checker.
	 */
	public static final void configure(final Provider provider,
			final Implementations implementations,
			final ServiceChecker checker) {
		ProviderConfigurators.configure(provider, implementations,
				CONFIGURATORS, checker);
	}

	/**
	 * This method configures implementations of KeyStores for
	 * a {@link Provider}
	 * 
	 * @param provider The provider.
	 * @param implementations The implementations.
	 */
	public static final void configure(final Provider provider,
			final Implementations implementations) {
		ProviderConfigurators.configure(provider, implementations,
				CONFIGURATORS);
	}

	/**
	 * Keys must equal the service names given to each configurator's constructor. A HashMap means
	 * getConfigurableServices has no stable iteration order.
	 */
	private static final Map<String, KeyStoreConfigurator> CONFIGURATORS = new HashMap<>();

	static {
		
		// Filled once at class initialisation and never changed afterwards; registering a new
		// KeyStore type means adding an entry here.
		CONFIGURATORS.put("JCEKS", KeyStoreConfigurator.JCEKS.INSTANCE);
		CONFIGURATORS.put("JKS", KeyStoreConfigurator.JKS.INSTANCE);
		CONFIGURATORS.put("DKS", KeyStoreConfigurator.DKS.INSTANCE);
		CONFIGURATORS.put("PKCS11", KeyStoreConfigurator.PKCS11.INSTANCE);
		CONFIGURATORS.put("PKCS12", KeyStoreConfigurator.PKCS12.INSTANCE);
		
	}
	
}
