/*
 * Defines the SecureRandom configurators: an abstract base that fixes the service type to
 * "SecureRandom", a private shared subclass whose configure passes the implementation class name
 * to putImplementation, and seven final singleton subclasses. The seven subclasses differ only in
 * the algorithm name each hands to the base constructor. Each singleton is created once, when its
 * nested class is initialized, and is reached through its INSTANCE field.
 */
package com.tordafen.commons.provider.rng;

import com.tordafen.commons.provider.AbstractServiceConfigurator;

import java.security.Provider;

/**
 * Base class for SecureRandom implementation configuration
 */
//@formatter:off
public abstract class SecureRandomConfigurator
		extends AbstractServiceConfigurator {
//@formatter:on

	/**
	 * Constructor
	 * 
	 * @param service The service name
	 */
	protected SecureRandomConfigurator(final String service) {
		// The first argument is the service type common to all subclasses; the second is the
		// algorithm name given by each singleton.
		super("SecureRandom", service);
	}

	/**
	 * Private, so only the nested classes in this file can reuse its configure behaviour.
	 */
	private static class BasicConfigurator
			extends SecureRandomConfigurator {

		protected BasicConfigurator(final String service) {
			super(service);
		}

		@Override
		public void configure(final Provider provider,
				final String implementation) {
			// Only the implementation itself is registered; no aliases are added for SecureRandom
			// entries.
			putImplementation(provider, implementation);
		}

	}

	/**
	 * NativePRNG SecureRandom service configurator
	 */
	public static final class NativePRNG
			extends SecureRandomConfigurator.BasicConfigurator {

		/**
		 * Eagerly created singleton; the private constructor keeps this as the only NativePRNG
		 * instance.
		 */
		public static final SecureRandomConfigurator.NativePRNG INSTANCE = new SecureRandomConfigurator.NativePRNG();

		private NativePRNG() {
			super("NativePRNG");
		}

	}

	/**
	 * NativePRNGBlocking SecureRandom service configurator
	 */
	public static final class NativePRNGBlocking
			extends SecureRandomConfigurator.BasicConfigurator {

		public static final SecureRandomConfigurator.NativePRNGBlocking INSTANCE = new SecureRandomConfigurator.NativePRNGBlocking();

		private NativePRNGBlocking() {
			super("NativePRNGBlocking");
		}

	}

	/**
	 * NativePRNGNonBlocking SecureRandom service configurator
	 */
	public static final class NativePRNGNonBlocking
			extends SecureRandomConfigurator.BasicConfigurator {

		public static final SecureRandomConfigurator.NativePRNGNonBlocking INSTANCE = new SecureRandomConfigurator.NativePRNGNonBlocking();

		private NativePRNGNonBlocking() {
			super("NativePRNGNonBlocking");
		}

	}

	/**
	 * PKCS11 SecureRandom service configurator
	 */
	public static final class PKCS11
			extends SecureRandomConfigurator.BasicConfigurator {

		public static final SecureRandomConfigurator.PKCS11 INSTANCE = new SecureRandomConfigurator.PKCS11();

		private PKCS11() {
			super("PKCS11");
		}

	}

	/**
	 * DRBG SecureRandom service configurator
	 */
	public static final class DRBG
			extends SecureRandomConfigurator.BasicConfigurator {

		public static final SecureRandomConfigurator.DRBG INSTANCE = new SecureRandomConfigurator.DRBG();

		private DRBG() {
			super("DRBG");
		}

	}

	/**
	 * SHA1PRNG SecureRandom service configurator
	 */
	public static final class SHA1PRNG
			extends SecureRandomConfigurator.BasicConfigurator {

		public static final SecureRandomConfigurator.SHA1PRNG INSTANCE = new SecureRandomConfigurator.SHA1PRNG();

		private SHA1PRNG() {
			super("SHA1PRNG");
		}

	}

	/**
	 * Windows-PRNG SecureRandom service configurator
	 */
	public static final class WindowsPRNG
			extends SecureRandomConfigurator.BasicConfigurator {

		public static final SecureRandomConfigurator.WindowsPRNG INSTANCE = new SecureRandomConfigurator.WindowsPRNG();

		private WindowsPRNG() {
			// The registered name keeps its hyphen, "Windows-PRNG". A Java class name cannot
			// contain a hyphen, so the class itself is named WindowsPRNG.
			super("Windows-PRNG");
		}

	}

}
