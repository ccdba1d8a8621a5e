/*
 * Defines the KeyStore configurators: an abstract base that fixes the service type to "KeyStore",
 * a private shared subclass whose configure passes the implementation class name to
 * putImplementation, and five final singleton subclasses. The five subclasses differ only in the
 * algorithm name they pass up. Callers reach each one through its INSTANCE field, which is created
 * once when that nested class is initialized.
 */
package com.tordafen.commons.provider.keystores;

import com.tordafen.commons.provider.AbstractServiceConfigurator;

import java.security.Provider;

/**
 * Base class for KeyStore implementation configuration
 */
//@formatter:off
public abstract class KeyStoreConfigurator
		extends AbstractServiceConfigurator {
//@formatter:on

	/**
	 * Constructor
	 * 
	 * @param service The service name
	 */
	protected KeyStoreConfigurator(final String service) {
		// The first argument is the service type shared by every subclass; only the algorithm name
		// varies.
		super("KeyStore", service);
	}

	/**
	 * Being private, this class can only be extended from inside this file, so its configure
	 * behaviour is reused only by the nested classes below.
	 */
	private static class BasicConfigurator
			extends KeyStoreConfigurator {

		protected BasicConfigurator(final String service) {
			super(service);
		}

		@Override
		public void configure(final Provider provider,
				final String implementation) {
			// Only putImplementation is called, so no aliases are registered for KeyStore entries.
			putImplementation(provider, implementation);
		}

	}

	/**
	 * JCEKS KeyStore implementation configuration
	 */
	public static final class JCEKS
			extends KeyStoreConfigurator.BasicConfigurator {

		/**
		 * Built eagerly, and the constructor is private, so this is the only JCEKS instance.
		 */
		public static final KeyStoreConfigurator.JCEKS INSTANCE = new KeyStoreConfigurator.JCEKS();

		private JCEKS() {
			super("JCEKS");
		}

	}

	/**
	 * JKS KeyStore implementation configuration
	 */
	public static final class JKS
			extends KeyStoreConfigurator.BasicConfigurator {

		public static final KeyStoreConfigurator.JKS INSTANCE = new KeyStoreConfigurator.JKS();

		private JKS() {
			super("JKS");
		}

	}

	/**
	 * DKS KeyStore implementation configuration
	 */
	public static final class DKS
			extends KeyStoreConfigurator.BasicConfigurator {

		public static final KeyStoreConfigurator.DKS INSTANCE = new KeyStoreConfigurator.DKS();

		private DKS() {
			super("DKS");
		}

	}

	/**
	 * PKCS11 KeyStore implementation configuration
	 */
	public static final class PKCS11
			extends KeyStoreConfigurator.BasicConfigurator {

		public static final KeyStoreConfigurator.PKCS11 INSTANCE = new KeyStoreConfigurator.PKCS11();

		private PKCS11() {
			super("PKCS11");
		}

	}

	/**
	 * PKCS12 KeyStore implementation configuration
	 */
	public static final class PKCS12
			extends KeyStoreConfigurator.BasicConfigurator {

		public static final KeyStoreConfigurator.PKCS12 INSTANCE = new KeyStoreConfigurator.PKCS12();

		private PKCS12() {
			super("PKCS12");
		}

	}

}
