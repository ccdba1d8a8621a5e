package com.tordafen.commons.provider.signatures;

import com.tordafen.commons.provider.AbstractServiceConfigurator;

import java.security.Provider;

/**
 * Base class for AlgorithmParameters implementation configuration
 */
//@formatter:off
public abstract class AlgorithmParametersConfigurator
		extends AbstractServiceConfigurator {
//@formatter:on

	/**
	 * Constructor
	 * 
	 * @param service The service name
	 */
	protected AlgorithmParametersConfigurator(final String service) {
		// Every subclass registers under the "AlgorithmParameters" service type.
		super("AlgorithmParameters", service);
	}

	/**
	 * Basic AlgorithmParameters configurator class
	 */
	public static class BasicConfigurator
			extends AlgorithmParametersConfigurator {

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
			// Unlike the KeyStore and SecureRandom configurators, this registers the basic
			// services rather than only the implementation class.
			putBasicServices(provider, implementation);
		}

	}

}
