package com.tordafen.pkcs11.session;

/**
 * The PKCS#11 user types a session can be logged in with: the normal user or the
 * security officer.
 */
public enum SessionUserType {

	/**
	 * Logged in with CKU_USER.
	 */
	USER,

	/**
	 * Logged in with CKU_SO.
	 */
	SO

}
