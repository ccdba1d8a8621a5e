package com.tordafen.commons.provider.signatures;

import com.tordafen.commons.provider.Implementations;
import com.tordafen.commons.provider.ProviderConfigurators;
import com.tordafen.commons.provider.ServiceChecker;
import com.tordafen.commons.provider.signatures.rsa.PSSAlgorithmParametersConfigurator;

import java.security.Provider;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Utility class for AlgorithmParameters configuration
 */
public final class AlgorithmParametersConfigurators {

	private AlgorithmParametersConfigurators() {
	}

	/**
	 * This method returns the list of AlgorithmParameters services that
	 * can be configured with this class
	 * 
	 * @return The list of AlgorithmParameters services
	 */
	public static final Set<String> getConfigurableServices() {
		// Returns the live key set in insertion order.
		return CONFIGURATORS.keySet();
	}

	/**
	 * This method configures a specific implementation of a specific
	 * AlgorithmParameters for a {@link Provider}
	 * 
	 * @param provider The provider.
	 * @param service The AlgorithmParameters.
	 * @param implementation The class name of the AlgorithmParameters implementation.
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
	 * AlgorithmParameters for a {@link Provider}
	 * 
	 * @param provider The provider.
	 * @param service The AlgorithmParameters.
	 * @param implementation The class name of the AlgorithmParameters implementation.
	 */
	public static final void configure(final Provider provider,
			final String service, final String implementation) {
		// Variant without a service checker.
		ProviderConfigurators.configure(provider, service, implementation,
				CONFIGURATORS);
	}

	/**
	 * This method configures implementations of AlgorithmParameters for
	 * a {@link Provider}
	 * 
	 * @param provider The provider.
	 * @param implementations The implementations.
	 * @param checker The service checker.
	 */
	public static final void configure(final Provider provider,
			final Implementations implementations,
			final ServiceChecker checker) {
		// Configures every entry in implementations using the configurators in CONFIGURATORS.
		ProviderConfigurators.configure(provider, implementations,
				CONFIGURATORS, checker);
	}

	/**
	 * This method configures implementations of AlgorithmParameters for
	 * a {@link Provider}
	 * 
	 * @param provider The provider.
	 * @param implementations The implementations.
	 */
	public static final void configure(final Provider provider,
			final Implementations implementations) {
		// Variant without a service checker.
		ProviderConfigurators.configure(provider, implementations,
				CONFIGURATORS);
	}

	/**
	 * A LinkedHashMap keeps registration order equal to insertion order, so configuration runs in
	 * a fixed sequence.
	 */
	private static final Map<String, AlgorithmParametersConfigurator> CONFIGURATORS = new LinkedHashMap<>();

	static {

		// The key must match the service key used in AlgorithmParametersImplementations.
		CONFIGURATORS.put("RSASSA-PSS",
				PSSAlgorithmParametersConfigurator.RSASSAPSS.INSTANCE);

	}

}
