package com.tordafen.commons.provider.signatures;

import com.tordafen.commons.provider.AbstractServiceConfigurator;

import java.security.Provider;

//@formatter:off
/**
 * Base class for Signature implementation configuration
 */
//@formatter:on
public abstract class SignatureConfigurator
		extends AbstractServiceConfigurator {

	/**
	 * Suffix appended to the service name to build the alias.
	 */
	private static final String ENCRYPTION = "Encryption";

	/**
	 * Constructor
	 * 
	 * @param service The service name
	 */
	protected SignatureConfigurator(final String service) {
		super("Signature", service);
	}

	/**
	 * Basic signature configurator that also registers the
	 * "&lt;service&gt;Encryption" alias
	 */
	public static class BasicConfigurator
			extends SignatureConfigurator {

		/**
		 * Constructor
		 * 
		 * @param service The service name
		 */
		protected BasicConfigurator(final String service) {
			super(service);
		}

		@Override
		public void configure(final Provider provider,
				final String implementation) {
			putBasicServices(provider, implementation);
			// The alias is added after the basic services. For example, a service named
			// "SHA256withRSA" gets the alias "SHA256withRSAEncryption".
			putAlias(provider, getService() + ENCRYPTION);
		}

	}

}
