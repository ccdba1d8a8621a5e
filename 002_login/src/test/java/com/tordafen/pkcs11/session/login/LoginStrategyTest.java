/*
 * Tests which strategy getInstance picks from the manufacturer and model, what the Bull and Morpho
 * strategies do on a SoftHSM2 token, and the retry and final-error handling of a login.
 * QueuePINProvider hands out queued PINs in order and counts asks and errors, so each test reads
 * how many times the strategy asked and failed.
 */
package com.tordafen.pkcs11.session.login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tordafen.pkcs11.session.LPSession;
import com.tordafen.pkcs11.session.SessionUserType;
import com.tordafen.pkcs11.token.LPToken;
import com.tordafen.pkcs11.token.SoftHSM2Token;

import iaik.pkcs.pkcs11.State;
import iaik.pkcs.pkcs11.TokenException;
import iaik.pkcs.pkcs11.wrapper.PKCS11Constants;
import iaik.pkcs.pkcs11.wrapper.PKCS11Exception;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoginStrategyTest {

	@TempDir
	Path folder;

	/** Gives the PINs in order, asks to retry while some are left, and counts the calls. */
	static class QueuePINProvider implements PINProvider {
		/**
		 * ArrayDeque.remove throws NoSuchElementException once the queue is empty, which the last
		 * test uses.
		 */
		final Deque<String> pins;
		int asked;
		int errors;

		QueuePINProvider(String... pins) {
			this.pins = new ArrayDeque<String>(Arrays.asList(pins));
		}

		@Override
		public char[] askPIN(LoginContext context) {
			asked++;
			return pins.remove().toCharArray();
		}

		@Override
		public void onLoginSuccess(LoginContext context) {
		}

		@Override
		public void onLoginError(LoginContext context, Exception error) {
			errors++;
		}

		@Override
		public void onLogout(LoginContext context) {
		}

		@Override
		public boolean isAskToRetryEnabled() {
			// Always enabled, so askToRetry alone decides whether another PIN is asked.
			return true;
		}

		@Override
		public boolean askToRetry(LoginContext context) {
			// With ("0000", PIN) the queue holds one PIN after the wrong one, so the login is
			// retried once; once the queue is empty no retry is asked.
			return !pins.isEmpty();
		}
	}

	@Test
	void chooseStrategy() throws Exception {
		try (SoftHSM2Token softHSM = new SoftHSM2Token(folder)) {
			LPSession session = softHSM.token(null).openSession(SessionUserType.USER, true);
			// SoftHSM2's manufacturer and model contain neither PROTECCIO nor YPSID, so the
			// default strategy is chosen.
			assertInstanceOf(DefaultLoginStrategy.class, AbstractLoginStrategy.getInstance(session.getLoginContext().getTokenInfo()));
		}
		assertInstanceOf(BullProteccioLoginStrategy.class, AbstractLoginStrategy.getInstance(SoftHSM2Token.tokenInfo("Bull", "PROTECCIO", 0)));
		// Matching is on "Morpho YpsID S3" uppercased to "MORPHO YPSID S3", which contains YPSID.
		assertInstanceOf(MorphoYpsIDS3LoginStrategy.class, AbstractLoginStrategy.getInstance(SoftHSM2Token.tokenInfo("Morpho", "YpsID S3", 0)));
	}

	@Test
	void bullProteccioAndMorphoYpsIDS3() throws Exception {
		try (SoftHSM2Token softHSM = new SoftHSM2Token(folder)) {
			// Two PINs, one for each of the two user logins below; the SO login asks none, so no
			// SO PIN is queued.
			QueuePINProvider provider = new QueuePINProvider(SoftHSM2Token.PIN, SoftHSM2Token.PIN);
			LPToken token = softHSM.token(provider);
			LPSession userSession = token.openSession(SessionUserType.USER, true);
			LPSession soSession = token.openSession(SessionUserType.SO, true);

			new BullProteccioLoginStrategy().login(userSession);
			assertEquals(State.RW_USER_FUNCTIONS, userSession.getSessionInfo().getState());
			assertEquals(1, provider.asked);

			// Morpho asks again although the session is logged in; the token answers that it is
			new MorphoYpsIDS3LoginStrategy().login(userSession);
			assertEquals(2, provider.asked);
			// No error reached the provider, so the answer of the token to the second login was
			// not counted as a failed login.
			assertEquals(0, provider.errors);
			assertEquals(State.RW_USER_FUNCTIONS, userSession.getSessionInfo().getState());

			// Bull logs the user out and logs the SO in with no PIN, which SoftHSM2 refuses
			PKCS11Exception noPIN = assertThrows(PKCS11Exception.class, () -> new BullProteccioLoginStrategy().login(soSession));
			assertEquals(PKCS11Constants.CKR_ARGUMENTS_BAD, noPIN.getErrorCode());
			// Still two asks: the SO attempt took no PIN from the queue.
			assertEquals(2, provider.asked);
			// The SO session is left public: the user was logged out and the SO login failed, so
			// neither login holds.
			assertEquals(State.RW_PUBLIC_SESSION, soSession.getSessionInfo().getState());
		}
	}

	@Test
	void retryAfterWrongPIN() throws Exception {
		try (SoftHSM2Token softHSM = new SoftHSM2Token(folder)) {
			QueuePINProvider provider = new QueuePINProvider("0000", SoftHSM2Token.PIN);
			LPSession session = softHSM.token(provider).openSession(SessionUserType.USER, true);
			session.login();
			assertEquals(State.RW_USER_FUNCTIONS, session.getSessionInfo().getState());
			// One error for "0000" and two asks, the wrong PIN then the right one, before the
			// state check above passed.
			assertEquals(1, provider.errors);
			assertEquals(2, provider.asked);
			session.logout();

			// An error other than a TokenException ends in one that holds it
			LPSession other = softHSM.token(new QueuePINProvider()).openSession(SessionUserType.USER, true);
			// The empty queue makes askPIN throw NoSuchElementException; askToRetry then returns
			// false and the error comes out inside a TokenException.
			TokenException wrapped = assertThrows(TokenException.class, other::login);
			assertInstanceOf(NoSuchElementException.class, wrapped.getEncapsulatedException());
		}
	}

}
