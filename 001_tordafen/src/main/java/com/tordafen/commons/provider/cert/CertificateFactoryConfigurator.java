/*
 * Defines configurators that register CertificateFactory services on a Provider. The base
 * constructor passes the type "CertificateFactory" and a service name to
 * AbstractServiceConfigurator. The only concrete configurator, the X.509 singleton, hands its
 * implementation class name to putImplementation.
 */
package com.tordafen.commons.provider.cert;

import com.tordafen.commons.provider.AbstractServiceConfigurator;

import java.security.Provider;

public abstract class CertificateFactoryConfigurator extends AbstractServiceConfigurator {
	
	protected CertificateFactoryConfigurator(String service) {
		super("CertificateFactory", service);
	}

	private static class BasicConfigurator extends CertificateFactoryConfigurator {
		
		protected BasicConfigurator(String service) {
			super(service);
		}
		
		@Override
		public void configure(Provider provider, final String implementation) {
			this.putImplementation(provider, implementation);
		}
	}
	
	/********************* X.509 */

	public static final class X509 extends BasicConfigurator {
		
		public static final X509 INSTANCE = new X509();

		private X509() {
			super("X.509");
		}
	}
}
