/*
 * Sends each entry of a service-to-implementation table to the configurator registered for that
 * service name. The bulk methods walk an Implementations map in insertion order and pass each
 * entry to the single-entry method, which looks the service up in the configurators map. Entries
 * with no matching configurator are skipped without error. The overloads taking a ServiceChecker
 * let each configurator decide whether to register; the others register unconditionally.
 */
package com.tordafen.commons.provider;

import java.security.Provider;
import java.util.Map;
import java.util.Set;

public final class ProviderConfigurators {
	
	private ProviderConfigurators() {
		// Utility classes
	}
	
	public static final void configure(Provider provider, Implementations implementations, Map<String, ? extends ProviderImplementationConfigurator> configurators,
			ServiceChecker checker) {
		Set<String> services = implementations.keySet();
		for (String service : services) {
			String implementation = implementations.get(service);
			configure(provider, service, implementation, configurators, checker);
		}
	}

	public static final void configure(Provider provider, String service, String implementation, Map<String, ? extends ProviderImplementationConfigurator> configurators,
			ServiceChecker checker) {
		// A null lookup result is ignored, whether the key is absent or mapped to null.
		ProviderImplementationConfigurator providerConfigurator = configurators.get(service);
		if (providerConfigurator != null) {
			providerConfigurator.configure(provider, implementation, checker);
		}
	}

	public static final void configure(Provider provider, Implementations implementations, Map<String, ? extends ProviderImplementationConfigurator> configurators) {
		Set<String> services = implementations.keySet();
		for (String service : services) {
			String implementation = implementations.get(service);
			configure(provider, service, implementation, configurators);
		}
	}

	public static final void configure(Provider provider, String service, String implementation, Map<String, ? extends ProviderImplementationConfigurator> configurators) {
		ProviderImplementationConfigurator providerConfigurator = configurators.get(service);
		if (providerConfigurator != null) {
			providerConfigurator.configure(provider, implementation);
		}
	}
}
