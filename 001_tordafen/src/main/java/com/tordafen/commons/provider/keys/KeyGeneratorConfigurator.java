/*
 * Registers KeyGenerator services for single symmetric algorithms on a Provider, with the service
 * type "KeyGenerator" passed to AbstractServiceConfigurator. Each algorithm is a singleton built
 * on the private BasicConfigurator, whose configure calls putBasicServices.
 */
package com.tordafen.commons.provider.keys;

import com.tordafen.commons.provider.AbstractServiceConfigurator;

import java.security.Provider;

public abstract class KeyGeneratorConfigurator extends AbstractServiceConfigurator
{
	protected KeyGeneratorConfigurator(String service) { super("KeyGenerator", service); }
	
	private static class BasicConfigurator extends KeyGeneratorConfigurator
	{
		protected BasicConfigurator(String service) { super(service); }

		@Override
		public void configure(Provider provider, String implementation)
		{
			putBasicServices(provider, implementation);
		}
	}
	
	/**
	 * AES does not override configure, so it gets only the basic services and no alias. DESede is
	 * the same.
	 */
	public static final class AES extends KeyGeneratorConfigurator.BasicConfigurator
	{
		public static final AES INSTANCE = new AES();
		
		private AES() { super("AES"); }
	}

	public static final class DES extends KeyGeneratorConfigurator.BasicConfigurator
	{
		public static final DES INSTANCE = new DES();
		
		private DES() { super("DES"); }

		@Override
		public void configure(Provider provider, String implementation)
		{
			// DES runs the base registration first and then adds one OID alias.
			super.configure(provider, implementation);
			
			putBasicAliasOid(provider, "1.3.14.3.2.7");
		}
	}

	public static final class DESede extends KeyGeneratorConfigurator.BasicConfigurator
	{
		public static final DESede INSTANCE = new DESede();
		
		private DESede() { super("DESede"); }
	}
}
