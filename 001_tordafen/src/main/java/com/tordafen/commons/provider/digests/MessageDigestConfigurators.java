/*
 * Keeps a static table from digest name to MessageDigestConfigurator singleton and passes it to
 * ProviderConfigurators. Each call also passes a provider and either one service/implementation
 * pair or an Implementations set, with or without a ServiceChecker. The table is built once in the
 * static initializer. For SHA-1 and the SHA-2 family it holds two spellings, with and without the
 * hyphen, that map to the same singleton, so either spelling selects the same configurator.
 */
package com.tordafen.commons.provider.digests;

import com.tordafen.commons.provider.Implementations;
import com.tordafen.commons.provider.ProviderConfigurators;
import com.tordafen.commons.provider.ServiceChecker;

import java.security.Provider;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MessageDigestConfigurators {

	private MessageDigestConfigurators() {
	}

	/**
	 * Returns the key set view, which lists both spellings: 24 keys for 17 distinct configurators,
	 * in HashMap order.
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

	private static final Map<String, MessageDigestConfigurator> CONFIGURATORS;
	
	static {
		final Map<String, MessageDigestConfigurator> configurators = new HashMap<String, MessageDigestConfigurator>();
		
		configurators.put("MD2", MessageDigestConfigurator.MD2.INSTANCE);
		configurators.put("MD4", MessageDigestConfigurator.MD4.INSTANCE);
		configurators.put("MD5", MessageDigestConfigurator.MD5.INSTANCE);
		
		// Both keys map to SHA1.INSTANCE, whose own service name is "SHA-1" whichever key selects
		// it.
		configurators.put("SHA1", MessageDigestConfigurator.SHA1.INSTANCE);
		configurators.put("SHA-1", MessageDigestConfigurator.SHA1.INSTANCE);
		
		configurators.put("SHA224", MessageDigestConfigurator.SHA224.INSTANCE);
		configurators.put("SHA-224", MessageDigestConfigurator.SHA224.INSTANCE);
		
		configurators.put("SHA256", MessageDigestConfigurator.SHA256.INSTANCE);
		configurators.put("SHA-256", MessageDigestConfigurator.SHA256.INSTANCE);

		configurators.put("SHA384", MessageDigestConfigurator.SHA384.INSTANCE);
		configurators.put("SHA-384", MessageDigestConfigurator.SHA384.INSTANCE);

		configurators.put("SHA512", MessageDigestConfigurator.SHA512.INSTANCE);
		configurators.put("SHA-512", MessageDigestConfigurator.SHA512.INSTANCE);

		// The slash keeps the truncated size in the key. For example, "SHA512/224" and
		// "SHA-512/224" both reach the singleton constructed with "SHA-512/224".
		configurators.put("SHA512/224", MessageDigestConfigurator.SHA512224.INSTANCE);
		configurators.put("SHA-512/224", MessageDigestConfigurator.SHA512224.INSTANCE);
		
		configurators.put("SHA512/256", MessageDigestConfigurator.SHA512256.INSTANCE);
		configurators.put("SHA-512/256", MessageDigestConfigurator.SHA512256.INSTANCE);

		// SHA3 and RIPEMD names have one spelling each, so there is no hyphen-free key for them.
		configurators.put("SHA3-224", MessageDigestConfigurator.SHA3224.INSTANCE);
		configurators.put("SHA3-256", MessageDigestConfigurator.SHA3256.INSTANCE);
		configurators.put("SHA3-384", MessageDigestConfigurator.SHA3384.INSTANCE);
		configurators.put("SHA3-512", MessageDigestConfigurator.SHA3512.INSTANCE);
		
		configurators.put("RIPEMD128", MessageDigestConfigurator.RIPEMD128.INSTANCE);
		configurators.put("RIPEMD160", MessageDigestConfigurator.RIPEMD160.INSTANCE);
		configurators.put("RIPEMD256", MessageDigestConfigurator.RIPEMD256.INSTANCE);
		
		CONFIGURATORS = configurators;
	}
}
