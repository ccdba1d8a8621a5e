/*
 * Defines configurators that register Cipher services on a Provider. The constructor fixes the
 * type "Cipher", and BasicConfigurator hands the given implementation class name to
 * putImplementation. Four private-constructor singletons, AESWrap, DESWrap, DESedeWrap and
 * RSA/PKCS1, differ only in the service name they pass up.
 */
package com.tordafen.commons.provider.crypto;

import com.tordafen.commons.provider.AbstractServiceConfigurator;

import java.security.Provider;

public abstract class CipherConfigurator extends AbstractServiceConfigurator {
	
	protected CipherConfigurator(String service) {
		super("Cipher", service);
	}

	/**
	 * Shared by every concrete cipher here. Unlike the message-digest variant, it calls
	 * putImplementation rather than putBasicServices and adds no alias.
	 */
	private static class BasicConfigurator extends CipherConfigurator {
		
		protected BasicConfigurator(String service) {
			super(service);
		}
		
		@Override
		public void configure(Provider provider, final String implementation) {
			this.putImplementation(provider, implementation);
		}
	}
	
	public static final class AESWrap extends BasicConfigurator {
		
		public static final AESWrap INSTANCE = new AESWrap();

		private AESWrap() {
			super("AESWrap");
		}
	}
	
	public static final class DESWrap extends BasicConfigurator {
		
		public static final DESWrap INSTANCE = new DESWrap();

		private DESWrap() {
			super("DESWrap");
		}
	}
	
	public static final class DESedeWrap extends BasicConfigurator {
		
		public static final DESedeWrap INSTANCE = new DESedeWrap();

		private DESedeWrap() {
			super("DESedeWrap");
		}
	}
	
	public static final class RSAPKCS1 extends BasicConfigurator {
		
		public static final RSAPKCS1 INSTANCE = new RSAPKCS1();

		private RSAPKCS1() {
			super("RSA/PKCS1");
		}
	}
}
