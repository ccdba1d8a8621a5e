package com.tordafen.pkcs11.session.login;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.pkcs11.session.LPSession;
import com.tordafen.pkcs11.token.LPToken;
import com.tordafen.pkcs11.token.LPTokenInfo;

import iaik.pkcs.pkcs11.TokenException;

/**
 * Login strategy for tokens with the Bull Proteccio applet. A PIN is only asked for the
 * user; other user types log in without providing a PIN.
 */
class BullProteccioLoginStrategy extends AbstractLoginStrategy {

	private static final LPLogger logger = LPLogger.getLogger(BullProteccioLoginStrategy.class);

	public BullProteccioLoginStrategy() {
	}

	/**
	 * Login in the user or SO depending on the session configuration for the Bull Proteccio
	 * tokens. It logout firstly from the other user if it is the case.
	 */
	@Override
	public void login(LPSession session) throws TokenException, PKCS11AuthenticationException {

		LoginContext loginContext = session.getLoginContext();
		loginContext.checkPinUsable();

		// Only a session logged in as a different user type is closed first; a session already
		// logged in as the requested type is left as it is and no new login is made.
		if (session.isOtherLogged(loginContext.getUserType())) {
			session.logout();
		}

		// Runs only when no user is logged in after the logout above, so an existing login of the
		// same type is never repeated.
		if (!session.isLogged()) {
			LPTokenInfo tokenInfo = loginContext.getTokenInfo();
			String tokenDescription = session.getToken().getDescription();
			if (tokenInfo.isLoginRequired()) {
				PINProvider pinProvider = session.getToken().getPinProvider();
				// With no PIN provider the login is skipped with a warning instead of failing, so
				// the session stays unauthenticated and the caller gets no exception.
				if (pinProvider == null) {
					logger.warn("No PIN Provider ! No Login !");
				} else {
					logger.debug(tokenDescription + " Login is required");
					loginWithUserInteraction(session);
				}
			} else {
				logger.debug(tokenDescription + " Login is not required");
			}
		}
	}

	/**
	 * Login in the user or SO depending on the session configuration. After a failed
	 * attempt, {@code processLoginError} decides whether to try again.
	 */
	private void loginWithUserInteraction(LPSession session) throws PKCS11AuthenticationCanceledException, TokenException {

		LoginContext loginContext = session.getLoginContext();
		LPToken token = session.getToken();
		PINProvider pinProvider = token.getPinProvider();
		String tokenDescription = token.getDescription();

		Exception currentError = null;
		boolean tryToLogin = true;
		while (tryToLogin) {
			try {
				char[] pin = null;
				// The protected authentication path check comes first, so on such tokens no PIN is
				// asked even for the user.
				if (loginContext.getTokenInfo().isProtectedAuthenticationPath()) {
					logger.debug(tokenDescription + " Protected authentication path, PIN must not be provided");
					pin = null;
				} else if (loginContext.isUser()) {
					logger.debug(tokenDescription + " PIN must be provided");
					pin = pinProvider.askPIN(loginContext);
				} else {
					logger.debug(tokenDescription + " PIN must not be provided");
					pin = null;
				}
				session.login(pin);
				// Cleared on success so that processFinalError sees null and does not report an
				// earlier failed attempt.
				currentError = null;
				tryToLogin = false;
				pinProvider.onLoginSuccess(loginContext);
			} catch (Exception e) {
				currentError = e;
				// The loop ends only on success or when processLoginError returns false; the last
				// error is kept for processFinalError.
				tryToLogin = processLoginError(loginContext, pinProvider, e);
			}
		}

		processFinalError(currentError);
	}

}
