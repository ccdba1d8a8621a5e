/*
 * Registry from service names to KeyPairGeneratorConfigurator singletons. The configure overloads
 * differ only in what they forward to ProviderConfigurators: one service or an Implementations
 * set, with or without a ServiceChecker. CONFIGURATORS is always passed as the lookup table.
 */
package com.tordafen.commons.provider.keys;

import com.tordafen.commons.provider.Implementations;
import com.tordafen.commons.provider.ProviderConfigurators;
import com.tordafen.commons.provider.ServiceChecker;

import java.security.Provider;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class KeyPairGeneratorConfigurators
{
	private KeyPairGeneratorConfigurators() { }

	/**
	 * Returns HashMap's live key view, not a copy, with unspecified iteration order. A removal
	 * through it would drop the entry from CONFIGURATORS.
	 */
	public static final Set<String> getConfigurableServices()
	{
		return CONFIGURATORS.keySet();
	}
	
	public static final void configure(Provider provider, String service, String implementation, ServiceChecker checker)
	{
		ProviderConfigurators.configure(provider, service, implementation, CONFIGURATORS, checker);
	}
	
	public static final void configure(Provider provider, String service, String implementation)
	{
		ProviderConfigurators.configure(provider, service, implementation, CONFIGURATORS);
	}
	
	public static final void configure(Provider provider, Implementations implementations, ServiceChecker checker)
	{
		ProviderConfigurators.configure(provider, implementations, CONFIGURATORS, checker);
	}
	
	public static final void configure(Provider provider, Implementations implementations)
	{
		ProviderConfigurators.configure(provider, implementations, CONFIGURATORS);
	}
	
	/**
	 * Filled by the static initializer below during class initialization, before any static method
	 * here runs.
	 */
	private static final Map<String, KeyPairGeneratorConfigurator> CONFIGURATORS = new HashMap<>();
	
	static
	{
		CONFIGURATORS.put("DH", KeyPairGeneratorConfigurator.DH.INSTANCE);;
		CONFIGURATORS.put("DSA", KeyPairGeneratorConfigurator.DSA.INSTANCE);;
		CONFIGURATORS.put("EC", KeyPairGeneratorConfigurator.EC.INSTANCE);;
		// "ECDH" and "ECDSA" reuse the EC singleton, which registers under "EC". Six keys thus
		// lead to four distinct configurators.
		CONFIGURATORS.put("ECDH", KeyPairGeneratorConfigurator.EC.INSTANCE);;
		CONFIGURATORS.put("ECDSA", KeyPairGeneratorConfigurator.EC.INSTANCE);;
		CONFIGURATORS.put("RSA", KeyPairGeneratorConfigurator.RSA.INSTANCE);;
	}
}
