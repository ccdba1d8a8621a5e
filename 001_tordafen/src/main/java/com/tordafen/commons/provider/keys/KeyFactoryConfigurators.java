/*
 * Maps service names to KeyFactoryConfigurator singletons and sends each configure overload to
 * ProviderConfigurators together with that map. The overloads differ in whether one service and
 * implementation or a whole Implementations set is given, and whether a ServiceChecker is passed
 * along.
 */
package com.tordafen.commons.provider.keys;

import com.tordafen.commons.provider.Implementations;
import com.tordafen.commons.provider.ProviderConfigurators;
import com.tordafen.commons.provider.ServiceChecker;

import java.security.Provider;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class KeyFactoryConfigurators
{
	private KeyFactoryConfigurators() { }

	/**
	 * Returns HashMap's live key view, not a copy, in no fixed order. A removal made through this
	 * set would change CONFIGURATORS.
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
	 * Declared below the methods, but the static initializer runs when the class is initialized,
	 * before any of these static methods can be invoked.
	 */
	private static final Map<String, KeyFactoryConfigurator> CONFIGURATORS = new HashMap<>();
	
	static
	{
		CONFIGURATORS.put("DH", KeyFactoryConfigurator.DH.INSTANCE);;
		CONFIGURATORS.put("DSA", KeyFactoryConfigurator.DSA.INSTANCE);;
		CONFIGURATORS.put("EC", KeyFactoryConfigurator.EC.INSTANCE);;
		// "ECDH" and "ECDSA" point to the same EC singleton, which was built with the name "EC".
		// Configuring either name therefore runs the EC registration, not a separate ECDH or ECDSA
		// one.
		CONFIGURATORS.put("ECDH", KeyFactoryConfigurator.EC.INSTANCE);;
		CONFIGURATORS.put("ECDSA", KeyFactoryConfigurator.EC.INSTANCE);;
		CONFIGURATORS.put("RSA", KeyFactoryConfigurator.RSA.INSTANCE);;
	}
}
