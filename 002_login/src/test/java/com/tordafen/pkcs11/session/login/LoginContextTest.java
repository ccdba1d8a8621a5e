/*
 * Tests LoginContext.checkPinUsable and the names it reads from its bundle, using token
 * descriptions built by SoftHSM2Token.tokenInfo from chosen flags, so no token is made. Each
 * refused case pairs a user type and a flag set with the PKCS#11 error code the check must throw,
 * and the last two calls must pass.
 */
package com.tordafen.pkcs11.session.login;

import static iaik.pkcs.pkcs11.wrapper.PKCS11Constants.CKF_SO_PIN_LOCKED;
import static iaik.pkcs.pkcs11.wrapper.PKCS11Constants.CKF_SO_PIN_TO_BE_CHANGED;
import static iaik.pkcs.pkcs11.wrapper.PKCS11Constants.CKF_USER_PIN_INITIALIZED;
import static iaik.pkcs.pkcs11.wrapper.PKCS11Constants.CKF_USER_PIN_LOCKED;
import static iaik.pkcs.pkcs11.wrapper.PKCS11Constants.CKF_USER_PIN_TO_BE_CHANGED;
import static iaik.pkcs.pkcs11.wrapper.PKCS11Constants.CKR_PIN_EXPIRED;
import static iaik.pkcs.pkcs11.wrapper.PKCS11Constants.CKR_PIN_LOCKED;
import static iaik.pkcs.pkcs11.wrapper.PKCS11Constants.CKR_USER_PIN_NOT_INITIALIZED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tordafen.pkcs11.session.SessionUserType;
import com.tordafen.pkcs11.token.SoftHSM2Token;

import iaik.pkcs.pkcs11.wrapper.PKCS11Exception;

import org.junit.jupiter.api.Test;

class LoginContextTest {

	/**
	 * Every context is read-write, which is what makes getBehaviorName return "Read-write" below.
	 */
	private static LoginContext context(SessionUserType userType, long flags) {
		return new LoginContext(SoftHSM2Token.tokenInfo("Maker", "Model", flags), userType, true);
	}

	/**
	 * The error code is compared, not only the exception type, so a flag that led to the wrong
	 * code would fail.
	 */
	private static void assertRefused(long errorCode, SessionUserType userType, long flags) {
		PKCS11Exception e = assertThrows(PKCS11Exception.class, () -> context(userType, flags).checkPinUsable());
		assertEquals(errorCode, e.getErrorCode());
	}

	@Test
	void checkPinUsable() throws Exception {
		assertRefused(CKR_PIN_LOCKED, SessionUserType.USER, CKF_USER_PIN_INITIALIZED | CKF_USER_PIN_LOCKED);
		assertRefused(CKR_PIN_EXPIRED, SessionUserType.USER, CKF_USER_PIN_INITIALIZED | CKF_USER_PIN_TO_BE_CHANGED);
		// Flags 0 leaves the user PIN uninitialized, which refuses a USER login.
		assertRefused(CKR_USER_PIN_NOT_INITIALIZED, SessionUserType.USER, 0);
		// The SO cases pass no CKF_USER_PIN_INITIALIZED and still get the SO error, not the
		// uninitialized one.
		assertRefused(CKR_PIN_LOCKED, SessionUserType.SO, CKF_SO_PIN_LOCKED);
		assertRefused(CKR_PIN_EXPIRED, SessionUserType.SO, CKF_SO_PIN_TO_BE_CHANGED);
		// Each user type reads its own flags, and an SO login needs no user PIN
		context(SessionUserType.USER, CKF_USER_PIN_INITIALIZED | CKF_SO_PIN_LOCKED | CKF_SO_PIN_TO_BE_CHANGED).checkPinUsable();
		context(SessionUserType.SO, CKF_USER_PIN_LOCKED | CKF_USER_PIN_TO_BE_CHANGED).checkPinUsable();
	}

	@Test
	void namesFromTheBundle() {
		// The names depend only on the user type and the read-write flag; flags 0 plays no part.
		assertEquals("Security Officer", context(SessionUserType.SO, 0).getUserName());
		assertEquals("Read-write", context(SessionUserType.USER, 0).getBehaviorName());
	}

}
