/*
 * Implements MessageDigest by forwarding each engine method it overrides to another MessageDigest,
 * obtained through MessageDigest.getInstance for the same algorithm name. The base constructor
 * records that name as this digest's algorithm. The thirteen nested final subclasses each fix one
 * standard name, so they can be created with no arguments. All hashing state lives in the
 * delegate, so update, digest and reset here only act on it.
 */
package com.tordafen.commons.provider.digests;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DelegateMessageDigest extends MessageDigest {

	public static final class MD2 extends DelegateMessageDigest {
		public MD2() throws NoSuchAlgorithmException {
			super("MD2");
		}
	}

	public static final class MD5 extends DelegateMessageDigest {
		public MD5() throws NoSuchAlgorithmException {
			super("MD5");
		}
	}

	public static final class SHA1 extends DelegateMessageDigest {
		public SHA1() throws NoSuchAlgorithmException {
			super("SHA-1");
		}
	}

	public static final class SHA224 extends DelegateMessageDigest {
		public SHA224() throws NoSuchAlgorithmException {
			super("SHA-224");
		}
	}

	public static final class SHA256 extends DelegateMessageDigest {
		public SHA256() throws NoSuchAlgorithmException {
			super("SHA-256");
		}
	}

	public static final class SHA384 extends DelegateMessageDigest {
		public SHA384() throws NoSuchAlgorithmException {
			super("SHA-384");
		}
	}

	public static final class SHA512 extends DelegateMessageDigest {
		public SHA512() throws NoSuchAlgorithmException {
			super("SHA-512");
		}
	}

	public static final class SHA512224 extends DelegateMessageDigest {
		public SHA512224() throws NoSuchAlgorithmException {
			super("SHA-512/224");
		}
	}

	public static final class SHA512256 extends DelegateMessageDigest {
		public SHA512256() throws NoSuchAlgorithmException {
			super("SHA-512/256");
		}
	}

	public static final class SHA3224 extends DelegateMessageDigest {
		public SHA3224() throws NoSuchAlgorithmException {
			super("SHA3-224");
		}
	}

	public static final class SHA3256 extends DelegateMessageDigest {
		public SHA3256() throws NoSuchAlgorithmException {
			super("SHA3-256");
		}
	}

	public static final class SHA3384 extends DelegateMessageDigest {
		public SHA3384() throws NoSuchAlgorithmException {
			super("SHA3-384");
		}
	}

	public static final class SHA3512 extends DelegateMessageDigest {
		public SHA3512() throws NoSuchAlgorithmException {
			super("SHA3-512");
		}
	}
	
	/**
	 * Chosen by the JCA provider lookup for the algorithm name, so the class doing the hashing
	 * depends on which providers are installed and their order.
	 */
	private MessageDigest delegate;

	/**
	 * Throws NoSuchAlgorithmException when no installed provider offers the name. For example, new
	 * DelegateMessageDigest("MD4") fails unless some provider registers MD4.
	 */
	public DelegateMessageDigest(String algorithm) throws NoSuchAlgorithmException {
		super(algorithm);
		this.delegate = MessageDigest.getInstance(algorithm);
	}
	
	@Override
	protected void engineUpdate(byte input) {
		delegate.update(input);
	}

	@Override
	protected void engineUpdate(byte[] input, int offset, int len) {
		delegate.update(input, offset, len);
	}

	@Override
	protected byte[] engineDigest() {
		return delegate.digest();
	}

	@Override
	protected void engineReset() {
		delegate.reset();
	}

	@Override
	protected int engineGetDigestLength() {
		return delegate.getDigestLength();
	}
}
