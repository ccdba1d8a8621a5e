/*
 * Defines configurators that register MessageDigest services on a Provider, with one
 * private-constructor singleton per algorithm name. BasicConfigurator hands the implementation to
 * putBasicServices only. OldSHAConfigurator does the same and then adds an alias computed from the
 * service name by LP7AlgoUtils.getAlgorithmNameFromPortableName. SHA-1 and the SHA-2 family take
 * the alias-adding path, and SHA-1 also adds "SHA". MD2, MD4, MD5, the SHA3 family and the RIPEMD
 * variants take the basic path.
 */
package com.tordafen.commons.provider.digests;

import com.tordafen.commons.algorithm.LP7AlgoUtils;
import com.tordafen.commons.provider.AbstractServiceConfigurator;

import java.security.Provider;

public abstract class MessageDigestConfigurator extends AbstractServiceConfigurator {
	
	protected MessageDigestConfigurator(String service) {
		super("MessageDigest", service);
	}

	/**
	 * Used for names that need no extra alias; the implementation string goes to putBasicServices
	 * unchanged.
	 */
	private static class BasicConfigurator extends MessageDigestConfigurator {
		
		protected BasicConfigurator(String service) {
			super(service);
		}
		
		@Override
		public void configure(Provider provider, final String implementation) {
			this.putBasicServices(provider, implementation);
		}
	}
	
	/**
	 * Base for SHA-1 and the six SHA-2 configurators.
	 */
	private static class OldSHAConfigurator extends MessageDigestConfigurator {
		
		protected OldSHAConfigurator(String service) {
			super(service);
		}
		
		@Override
		public void configure(Provider provider, final String implementation) {
			// Runs putBasicServices before putAlias, and subclasses that call super.configure get
			// both steps in that order. The alias argument comes from getService(), for example
			// the string "SHA-256" for the SHA256 singleton.
			this.putBasicServices(provider, implementation);
			this.putAlias(provider, LP7AlgoUtils.getAlgorithmNameFromPortableName(this.getService()));
		}
	}
	
	/********************* MD2 */
	
	public static final class MD2 extends BasicConfigurator {
		
		/**
		 * Created when MD2 is first initialized; the private constructor keeps it the only
		 * instance, as with every configurator below.
		 */
		public static final MD2 INSTANCE = new MD2();

		private MD2() {
			super("MD2");
		}
	}
	
	/********************* MD4 */
	
	public static final class MD4 extends BasicConfigurator {
		
		public static final MD4 INSTANCE = new MD4();

		private MD4() {
			super("MD4");
		}
	}
	
	/********************* MD5 */
	
	public static final class MD5 extends BasicConfigurator {
		
		public static final MD5 INSTANCE = new MD5();

		private MD5() {
			super("MD5");
		}
	}
	
	/********************* SHA1 */
	
	public static final class SHA1 extends OldSHAConfigurator {
		
		public static final SHA1 INSTANCE = new SHA1();

		private SHA1() {
			super("SHA-1");
		}
		
		/**
		 * Adds a third step after the inherited two, so putAlias is called twice for SHA-1: once
		 * with the derived name and once with "SHA".
		 */
		@Override
		public void configure(Provider provider, final String implementation) {
			super.configure(provider, implementation);
			this.putAlias(provider, "SHA");
		}
	}
	
	/********************* SHA224 */
	
	public static final class SHA224 extends OldSHAConfigurator {
		
		public static final SHA224 INSTANCE = new SHA224();

		private SHA224() {
			super("SHA-224");
		}
	}
	
	/********************* SHA256 */
	
	public static final class SHA256 extends OldSHAConfigurator {
		
		public static final SHA256 INSTANCE = new SHA256();

		private SHA256() {
			super("SHA-256");
		}
	}
	
	/********************* SHA384 */
	
	public static final class SHA384 extends OldSHAConfigurator {
		
		public static final SHA384 INSTANCE = new SHA384();

		private SHA384() {
			super("SHA-384");
		}
	}
	
	/********************* SHA512 */
	
	public static final class SHA512 extends OldSHAConfigurator {
		
		public static final SHA512 INSTANCE = new SHA512();

		private SHA512() {
			super("SHA-512");
		}
	}
	
	/********************* SHA512-224 */
	
	public static final class SHA512224 extends OldSHAConfigurator {
		
		public static final SHA512224 INSTANCE = new SHA512224();

		private SHA512224() {
			super("SHA-512/224");
		}
	}
	
	/********************* SHA512-256 */
	
	public static final class SHA512256 extends OldSHAConfigurator {
		
		public static final SHA512256 INSTANCE = new SHA512256();

		private SHA512256() {
			super("SHA-512/256");
		}
	}

	/********************* SHA3224 */
	
	public static final class SHA3224 extends BasicConfigurator {
		
		/**
		 * SHA3 names take the basic path, so unlike the SHA-2 names above they get no derived
		 * alias.
		 */
		public static final SHA3224 INSTANCE = new SHA3224();

		private SHA3224() {
			super("SHA3-224");
		}
	}
	
	/********************* SHA3256 */
	
	public static final class SHA3256 extends BasicConfigurator {
		
		public static final SHA3256 INSTANCE = new SHA3256();

		private SHA3256() {
			super("SHA3-256");
		}
	}
	
	/********************* SHA3384 */
	
	public static final class SHA3384 extends BasicConfigurator {
		
		public static final SHA3384 INSTANCE = new SHA3384();

		private SHA3384() {
			super("SHA3-384");
		}
	}
	
	/********************* SHA3512 */
	
	public static final class SHA3512 extends BasicConfigurator {
		
		public static final SHA3512 INSTANCE = new SHA3512();

		private SHA3512() {
			super("SHA3-512");
		}
	}

	/********************* RipeMD128 */
	
	public static final class RIPEMD128 extends BasicConfigurator {
		
		/**
		 * RIPEMD names have no hyphen and no alias. The service name equals the key
		 * MessageDigestConfigurators uses for it.
		 */
		public static final RIPEMD128 INSTANCE = new RIPEMD128();

		private RIPEMD128() {
			super("RIPEMD128");
		}
	}
	
	/********************* RipeMD160 */
	
	public static final class RIPEMD160 extends BasicConfigurator {
		
		public static final RIPEMD160 INSTANCE = new RIPEMD160();

		private RIPEMD160() {
			super("RIPEMD160");
		}
	}
	
	/********************* RipeMD256 */
	
	public static final class RIPEMD256 extends BasicConfigurator {
		
		public static final RIPEMD256 INSTANCE = new RIPEMD256();

		private RIPEMD256() {
			super("RIPEMD256");
		}
	}
}
