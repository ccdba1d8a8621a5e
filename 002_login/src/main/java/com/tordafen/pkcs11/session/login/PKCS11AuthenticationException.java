package com.tordafen.pkcs11.session.login;

/**
 * An authentication on a PKCS#11 token failed.
 */
public class PKCS11AuthenticationException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Not a TokenException: processFinalError wraps it in one, unless it is a cancellation.
	 */
	public PKCS11AuthenticationException(String message) {
		super(message);
	}

}
