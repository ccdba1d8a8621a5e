/*
 * Tests LPSession logins against a SoftHSM2 token made in a temporary folder: the session state
 * after login, the outcome with a wrong, missing or serial-only PIN, a token with no PIN provider,
 * and how two sessions of one token see each other's login. Each test keeps SoftHSM2Token in
 * try-with-resources, so the module is finalized and its sessions closed even when an assertion
 * fails.
 */
package com.tordafen.pkcs11.session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.pkcs11.session.login.FixedPINProvider;
import com.tordafen.pkcs11.session.login.LoginContext;
import com.tordafen.pkcs11.session.login.PINUsage;
import com.tordafen.pkcs11.session.login.PKCS11AuthenticationCanceledException;
import com.tordafen.pkcs11.token.LPToken;
import com.tordafen.pkcs11.token.SoftHSM2Token;
import com.tordafen.pkcs11.token.TokenIdentifier;

import iaik.pkcs.pkcs11.State;
import iaik.pkcs.pkcs11.wrapper.PKCS11Constants;
import iaik.pkcs.pkcs11.wrapper.PKCS11Exception;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LPSessionTest {

	@TempDir
	Path folder;

	/** A fixed provider that counts the PINs asked. */
	static class CountingPINProvider extends FixedPINProvider {
		/**
		 * Number of askPIN calls, reset by the test before the step it measures.
		 */
		int asked;

		@Override
		public char[] askPIN(LoginContext context) throws PKCS11AuthenticationCanceledException {
			// Counting comes before the parent call, so an ask that ends in a cancellation is
			// counted too.
			asked++;
			return super.askPIN(context);
		}
	}

	@Test
	void loginAsUserWithFixedPINProvider() throws Exception {
		try (SoftHSM2Token softHSM = new SoftHSM2Token(folder)) {
			CountingPINProvider provider = new CountingPINProvider();
			LPToken token = softHSM.token(provider);
			// A read-write session, which is why the user login below is expected to reach
			// RW_USER_FUNCTIONS.
			LPSession session = token.openSession(SessionUserType.USER, true);
			TokenIdentifier identifier = session.getLoginContext().getTokenInfo().getTokenIdentifier();

			provider.setUserPIN(identifier, PINUsage.LOGIN, SoftHSM2Token.PIN.toCharArray());
			session.login();
			assertEquals(State.RW_USER_FUNCTIONS, session.getSessionInfo().getState());
			session.logout();

			// Reset so that the next assertion counts only the asks of the wrong-PIN login.
			provider.asked = 0;
			provider.setUserPIN(identifier, PINUsage.LOGIN, "0000".toCharArray());
			PKCS11Exception wrong = assertThrows(PKCS11Exception.class, session::login);
			assertEquals(PKCS11Constants.CKR_PIN_INCORRECT, wrong.getErrorCode());
			// One ask: the wrong PIN is not asked again with this provider, and the
			// PKCS11Exception of the token comes out unchanged.
			assertEquals(1, provider.asked);
			assertFalse(session.isLogged());

			provider.clearAllPINs();
			// With no PIN stored, the provider cancels and the cancellation reaches the caller as
			// it is, not wrapped in a TokenException.
			PKCS11AuthenticationCanceledException canceled = assertThrows(PKCS11AuthenticationCanceledException.class, session::login);
			assertEquals("The PIN entry was canceled.", canceled.getMessage());

			// Same serial number with a null hash: the login still succeeds, so a PIN stored this
			// way is found for the token.
			provider.setUserPIN(TokenIdentifier.getInstance(identifier.getSerialNumber(), null), PINUsage.LOGIN, SoftHSM2Token.PIN.toCharArray());
			session.login();
			assertTrue(session.isLogged());
		}
	}

	@Test
	void noPINProviderNoLogin() throws Exception {
		try (SoftHSM2Token softHSM = new SoftHSM2Token(folder)) {
			// A null provider is allowed; login returns without error and the state check shows
			// the session is still public.
			LPSession session = softHSM.token(null).openSession(SessionUserType.USER, true);
			session.login();
			assertEquals(State.RW_PUBLIC_SESSION, session.getSessionInfo().getState());
		}
	}

	@Test
	void loginAsSOAfterUser() throws Exception {
		try (SoftHSM2Token softHSM = new SoftHSM2Token(folder)) {
			FixedPINProvider provider = new FixedPINProvider();
			LPToken token = softHSM.token(provider);
			LPSession userSession = token.openSession(SessionUserType.USER, true);
			// Both sessions belong to one token, and PKCS#11 keeps the login state for all
			// sessions of the application on that token.
			LPSession soSession = token.openSession(SessionUserType.SO, true);
			TokenIdentifier identifier = userSession.getLoginContext().getTokenInfo().getTokenIdentifier();
			provider.setUserPIN(identifier, PINUsage.LOGIN, SoftHSM2Token.PIN.toCharArray());
			provider.setSOPIN(identifier, PINUsage.LOGIN, SoftHSM2Token.SO_PIN.toCharArray());

			userSession.login();
			// The user login made through the other session is reported as another login by the
			// session that wants SO.
			assertTrue(soSession.isOtherLogged(SessionUserType.SO));
			// PKCS#11 refuses an SO login while a user is logged in, so reaching RW_SO_FUNCTIONS
			// means the user login was replaced; the two checks below then expect the reverse
			// answers.
			soSession.login();
			assertEquals(State.RW_SO_FUNCTIONS, soSession.getSessionInfo().getState());
			assertFalse(soSession.isOtherLogged(SessionUserType.SO));
			assertTrue(userSession.isOtherLogged(SessionUserType.USER));
		}
	}

}
