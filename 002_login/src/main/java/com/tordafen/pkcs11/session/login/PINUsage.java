package com.tordafen.pkcs11.session.login;

/**
 * What a PIN is used for.
 */
public enum PINUsage {

	/**
	 * The PIN that logs a session in.
	 */
	LOGIN

}
