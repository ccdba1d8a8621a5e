/*
 * Keeps a static table from cipher service name to CipherConfigurator singleton and passes it to
 * ProviderConfigurators. Each call also passes the caller's provider and either one
 * service/implementation pair or an Implementations set. Each form exists with and without a
 * ServiceChecker, and all four overloads use the same table. The table is built once in the static
 * initializer, which finishes before any method of the class runs.
 */
package com.tordafen.commons.provider.crypto;

import com.tordafen.commons.provider.Implementations;
import com.tordafen.commons.provider.ProviderConfigurators;
import com.tordafen.commons.provider.ServiceChecker;

import java.security.Provider;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CipherConfigurators {

	private CipherConfigurators() {
	}
	
	/**
	 * Returns the table's key set view: AESWrap, DESWrap, DESedeWrap and RSA/PKCS1. They come in
	 * no guaranteed order because the table is a HashMap.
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

	private static final Map<String, CipherConfigurator> CONFIGURATORS;
	
	static {
		final Map<String, CipherConfigurator> configurators = new HashMap<String, CipherConfigurator>();
		configurators.put("AESWrap", CipherConfigurator.AESWrap.INSTANCE);
		configurators.put("DESWrap", CipherConfigurator.DESWrap.INSTANCE);
		configurators.put("DESedeWrap", CipherConfigurator.DESedeWrap.INSTANCE);
		// The key keeps the slash, matching exactly the service name RSAPKCS1 passes to its
		// constructor.
		configurators.put("RSA/PKCS1", CipherConfigurator.RSAPKCS1.INSTANCE);
		CONFIGURATORS = configurators;
	}
}
