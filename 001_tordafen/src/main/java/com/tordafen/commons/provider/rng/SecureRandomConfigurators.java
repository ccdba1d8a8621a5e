package com.tordafen.commons.provider.rng;

import com.tordafen.commons.provider.Implementations;
import com.tordafen.commons.provider.ProviderConfigurators;
import com.tordafen.commons.provider.ServiceChecker;

import java.security.Provider;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Utility class for SecureRandom configuration
 */
public final class SecureRandomConfigurators {

	private SecureRandomConfigurators() {
	}

	/**
	 * This method returns the list of SecureRandom services that
	 * can be configured with this class
	 * 
	 * @return The list of SecureRandom services
	 */
	public static final Set<String> getConfigurableServices() {
		// Returns the live key set of the static map, which is not a copy.
		return CONFIGURATORS.keySet();
	}

	/**
	 * This method configures a specific implementation of a specific
	 * SecureRandom for a {@link Provider}
	 * 
	 * @param provider The provider.
	 * @param service The SecureRandom.
	 * @param implementation The class name of the SecureRandom implementation.
	 * @param checker The service checker.
	 */
	public static final void configure(final Provider provider,
			final String service, final String implementation,
			final ServiceChecker checker) {
		// The checker is forwarded unchanged to the shared configuration logic.
		ProviderConfigurators.configure(provider, service, implementation,
				CONFIGURATORS, checker);
	}

	/**
	 * This method configures a specific implementation of a specific
	 * SecureRandom for a {@link Provider}
	 * 
	 * @param provider The provider.
	 * @param service The SecureRandom.
	 * @param implementation The class name of the SecureRandom implementation.
	 */
	public static final void configure(final Provider provider,
			final String service, final String implementation) {
		// Variant without a service checker.
		ProviderConfigurators.configure(provider, service, implementation,
				CONFIGURATORS);
	}

	/**
	 * This method configures implementations of SecureRandoms for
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
	 * This method configures implementations of SecureRandoms for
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
	 * Keys must match the service names passed to each configurator's constructor. HashMap order
	 * is unspecified, so configuration order must not matter.
	 */
	private static final Map<String, SecureRandomConfigurator> CONFIGURATORS = new HashMap<>();

	static {

		// Filled once during class initialisation and never modified afterwards.
		CONFIGURATORS.put("NativePRNG",
				SecureRandomConfigurator.NativePRNG.INSTANCE);
		CONFIGURATORS.put("NativePRNGBlocking",
				SecureRandomConfigurator.NativePRNGBlocking.INSTANCE);
		CONFIGURATORS.put("NativePRNGNonBlocking",
				SecureRandomConfigurator.NativePRNGNonBlocking.INSTANCE);
		CONFIGURATORS.put("PKCS11",
				SecureRandomConfigurator.PKCS11.INSTANCE);
		CONFIGURATORS.put("DRBG",
				SecureRandomConfigurator.DRBG.INSTANCE);
		CONFIGURATORS.put("SHA1PRNG",
				SecureRandomConfigurator.SHA1PRNG.INSTANCE);
		// The key is "Windows-PRNG" with a hyphen, matching the name used by WindowsPRNG.
		CONFIGURATORS.put("Windows-PRNG",
				SecureRandomConfigurator.WindowsPRNG.INSTANCE);

	}
}
