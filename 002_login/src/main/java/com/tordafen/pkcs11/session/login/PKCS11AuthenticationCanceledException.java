package com.tordafen.pkcs11.session.login;

/**
 * An authentication on a PKCS#11 token was canceled: no PIN was given.
 */
public class PKCS11AuthenticationCanceledException extends PKCS11AuthenticationException {

	private static final long serialVersionUID = 1L;

	/**
	 * Its class, not its message, makes processLoginError stop asking.
	 */
	public PKCS11AuthenticationCanceledException(String message) {
		super(message);
	}

}
