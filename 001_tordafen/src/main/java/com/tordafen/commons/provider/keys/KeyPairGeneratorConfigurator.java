/*
 * Registers KeyPairGenerator services on a Provider, mirroring the KeyFactory configurators but
 * passing "KeyPairGenerator" as the service type to AbstractServiceConfigurator. The private
 * BasicConfigurator calls putBasicServices. Each algorithm singleton calls that first and then
 * adds its OID aliases. DH also adds the name alias "DiffieHellman". The algorithms and OIDs are
 * the same as those in KeyFactoryConfigurator, so a change to one list likely needs the same
 * change in the other to keep them matching.
 */
package com.tordafen.commons.provider.keys;

import com.tordafen.commons.provider.AbstractServiceConfigurator;

import java.security.Provider;

public abstract class KeyPairGeneratorConfigurator extends AbstractServiceConfigurator
{
	protected KeyPairGeneratorConfigurator(String service) { super("KeyPairGenerator", service); }
	
	/**
	 * Private, so the singletons below are its only subclasses. Each of them calls super.configure
	 * before adding aliases.
	 */
	private static class BasicConfigurator extends KeyPairGeneratorConfigurator
	{
		protected BasicConfigurator(String service) { super(service); }

		@Override
		public void configure(Provider provider, String implementation)
		{
			putBasicServices(provider, implementation);
		}
	}
	
	public static final class RSA extends KeyPairGeneratorConfigurator.BasicConfigurator
	{
		public static final RSA INSTANCE = new RSA();
		
		private RSA() { super("RSA"); }

		@Override
		public void configure(Provider provider, String implementation)
		{
			super.configure(provider, implementation);

			// Adds three OID aliases to the RSA service after its base entries.
			putBasicAliasesOids(provider, "2.5.8.1.1", "1.2.840.113549.1.1.7", "1.2.840.113549.1.1.10");
		}
	}

	public static final class DSA extends KeyPairGeneratorConfigurator.BasicConfigurator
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

	public static final class EC extends KeyPairGeneratorConfigurator.BasicConfigurator
	{
		public static final EC INSTANCE = new EC();
		
		private EC() { super("EC"); }

		@Override
		public void configure(Provider provider, String implementation)
		{
			super.configure(provider, implementation);

			// Ten OID aliases in three groups (4 + 4 + 2), all attached to the single EC service.
			putBasicAliasesOids(provider, "1.3.132.1.11.0", "1.3.132.1.11.1", "1.3.132.1.11.2", "1.3.132.1.11.3");
			putBasicAliasesOids(provider, "1.3.132.1.14.0", "1.3.132.1.14.1", "1.3.132.1.14.2", "1.3.132.1.14.3");
			putBasicAliasesOids(provider, "1.3.133.16.840.63.0.2", "1.3.133.16.840.63.0.3");
		}
	}

	public static final class DH extends KeyPairGeneratorConfigurator.BasicConfigurator
	{
		public static final DH INSTANCE = new DH();
		
		private DH() { super("DH"); }

		@Override
		public void configure(Provider provider, String implementation)
		{
			super.configure(provider, implementation);
			
			putBasicAliasOid(provider, "1.2.840.113549.1.3.1");
			// The name alias lets the DH service also be found as "DiffieHellman".
			putAlias(provider, "DiffieHellman");
		}
	}
}
