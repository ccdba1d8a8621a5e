/*
 * Keeps a static table from service name to CertificateFactoryConfigurator singleton and passes it
 * to ProviderConfigurators. Each call also passes the caller's provider and either one
 * service/implementation pair or a whole Implementations set. Each form comes with and without a
 * ServiceChecker, and all four overloads share the same table. The table is filled once in the
 * static initializer, which completes before any static method of the class can run, and it holds
 * only the X.509 entry.
 */
package com.tordafen.commons.provider.cert;

import com.tordafen.commons.provider.Implementations;
import com.tordafen.commons.provider.ProviderConfigurators;
import com.tordafen.commons.provider.ServiceChecker;

import java.security.Provider;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CertificateFactoryConfigurators {

	private CertificateFactoryConfigurators() {
	}
	
	/**
	 * Returns the table's key set view, so the names are exactly those put in the static block,
	 * here just "X.509".
	 */
	public static final Set<String> getConfigurableServices() {
		return CONFIGURATORS.keySet();
	}

	public static final void configure(
			Provider provider, 
			String service, 
			String implementation,
			ServiceChecker checker) {
		
		ProviderConfigurators.configure(provider, service, implementation, CONFIGURATORS, checker);
	}
	
	public static final void configure(
			Provider provider, 
			String service, 
			String implementation) {
		
		ProviderConfigurators.configure(provider, service, implementation, CONFIGURATORS);
	}
	
	public static final void configure(
			Provider provider, 
			Implementations implementations,
			ServiceChecker checker) {
		
		ProviderConfigurators.configure(provider, implementations, CONFIGURATORS, checker);
	}

	public static final void configure(
			Provider provider, 
			Implementations implementations) {
		
		ProviderConfigurators.configure(provider, implementations, CONFIGURATORS);
	}

	private static final Map<String, CertificateFactoryConfigurator> CONFIGURATORS;
	
	static {
		final Map<String, CertificateFactoryConfigurator> configurators = new HashMap<String, CertificateFactoryConfigurator>();
		configurators.put("X.509", CertificateFactoryConfigurator.X509.INSTANCE);
		CONFIGURATORS = configurators;
	}
}
