/*
 * Registers KeyFactory services for one algorithm each on a java.security.Provider. The base class
 * passes the service type "KeyFactory" and the algorithm name to AbstractServiceConfigurator.
 * BasicConfigurator does the common registration through putBasicServices. Each algorithm subclass
 * is a singleton that first runs that step and then adds OID aliases, plus a name alias for DH.
 */
package com.tordafen.commons.provider.keys;

import com.tordafen.commons.provider.AbstractServiceConfigurator;

import java.security.Provider;

public abstract class KeyFactoryConfigurator extends AbstractServiceConfigurator
{
	protected KeyFactoryConfigurator(String service) { super("KeyFactory", service); }
	
	/**
	 * Private, so only the nested algorithm classes in this file can extend it. Its configure does
	 * nothing beyond putBasicServices.
	 */
	private static class BasicConfigurator extends KeyFactoryConfigurator
	{
		protected BasicConfigurator(String service) { super(service); }

		@Override
		public void configure(Provider provider, String implementation)
		{
			putBasicServices(provider, implementation);
		}
	}
	
	public static final class RSA extends KeyFactoryConfigurator.BasicConfigurator
	{
		public static final RSA INSTANCE = new RSA();
		
		private RSA() { super("RSA"); }

		@Override
		public void configure(Provider provider, String implementation)
		{
			// The base services are registered before any alias, so the aliases are added after
			// the entries they belong to.
			super.configure(provider, implementation);

			putBasicAliasesOids(provider, "2.5.8.1.1", "1.2.840.113549.1.1.7", "1.2.840.113549.1.1.10");
		}
	}

	public static final class DSA extends KeyFactoryConfigurator.BasicConfigurator
	{
		public static final DSA INSTANCE = new DSA();
		
		private DSA() { super("DSA"); }

		@Override
		public void configure(Provider provider, String implementation)
		{
			super.configure(provider, implementation);

			putBasicAliasOid(provider, "1.2.840.10040.4.3");
		}
	}

	public static final class EC extends KeyFactoryConfigurator.BasicConfigurator
	{
		public static final EC INSTANCE = new EC();
		
		private EC() { super("EC"); }

		@Override
		public void configure(Provider provider, String implementation)
		{
			super.configure(provider, implementation);

			// Three calls add ten OID aliases (4 + 4 + 2) to the one EC service.
			putBasicAliasesOids(provider, "1.3.132.1.11.0", "1.3.132.1.11.1", "1.3.132.1.11.2", "1.3.132.1.11.3");
			putBasicAliasesOids(provider, "1.3.132.1.14.0", "1.3.132.1.14.1", "1.3.132.1.14.2", "1.3.132.1.14.3");
			putBasicAliasesOids(provider, "1.3.133.16.840.63.0.2", "1.3.133.16.840.63.0.3");
		}
	}

	public static final class DH extends KeyFactoryConfigurator.BasicConfigurator
	{
		public static final DH INSTANCE = new DH();
		
		private DH() { super("DH"); }

		@Override
		public void configure(Provider provider, String implementation)
		{
			super.configure(provider, implementation);
			
			putBasicAliasOid(provider, "1.2.840.113549.1.3.1");
			// Unlike the others, DH also gets a plain name alias, so the same service is reachable
			// as "DiffieHellman".
			putAlias(provider, "DiffieHellman");
		}
	}
}
