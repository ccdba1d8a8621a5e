/*
 * Maps service names to KeyGeneratorConfigurator singletons and routes every configure overload to
 * ProviderConfigurators with this map. A caller can pass a single service name with its
 * implementation, or an Implementations set. Either form can take an optional ServiceChecker.
 */
package com.tordafen.commons.provider.keys;

import com.tordafen.commons.provider.Implementations;
import com.tordafen.commons.provider.ProviderConfigurators;
import com.tordafen.commons.provider.ServiceChecker;

import java.security.Provider;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class KeyGeneratorConfigurators
{
	private KeyGeneratorConfigurators() { }

	/**
	 * Live key view of CONFIGURATORS in HashMap order; removing through it alters the registry.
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
	 * Holds three entries, one per algorithm, each keyed by the same name its singleton was built
	 * with. Any service name not listed here has no configurator.
	 */
	private static final Map<String, KeyGeneratorConfigurator> CONFIGURATORS = new HashMap<>();
	
	static
	{
		CONFIGURATORS.put("AES", KeyGeneratorConfigurator.AES.INSTANCE);;
		CONFIGURATORS.put("DES", KeyGeneratorConfigurator.DES.INSTANCE);;
		CONFIGURATORS.put("DESede", KeyGeneratorConfigurator.DESede.INSTANCE);
	}
}
