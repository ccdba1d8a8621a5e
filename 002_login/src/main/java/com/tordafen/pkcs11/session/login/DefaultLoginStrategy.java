package com.tordafen.pkcs11.session.login;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.pkcs11.session.LPSession;
import com.tordafen.pkcs11.token.LPToken;

import iaik.pkcs.pkcs11.TokenException;

/**
 * Default login strategy implementation, for most of the tokens.
 */
class DefaultLoginStrategy extends AbstractLoginStrategy {

	private static final LPLogger logger = LPLogger.getLogger(DefaultLoginStrategy.class);

	public DefaultLoginStrategy() {
	}

	/**
	 * Login in the user or SO depending on the session configuration. It logout firstly from
	 * the other user if it is the case.
	 */
	@Override
	public void login(LPSession session) throws TokenException, PKCS11AuthenticationException {

		LoginContext loginContext = session.getLoginContext();
		loginContext.checkPinUsable();

		// Only a login by a different user type is closed; a login of the same type is kept and no
		// new login is made below.
		if (session.isOtherLogged(loginContext.getUserType())) {
			logger.debug("Already logged");
			session.logout();
		}

		if (!session.isLogged()) {
			String tokenDescription = session.getToken().getDescription();
			if (loginContext.getTokenInfo().isLoginRequired()) {
				PINProvider pinProvider = session.getToken().getPinProvider();
				// With no PIN provider the login is skipped with a warning and no exception,
				// leaving the session unauthenticated.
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
				// On a protected authentication path the PIN is entered on the device, so null is
				// passed; otherwise every user type, SO included, is asked for a PIN.
				if (loginContext.getTokenInfo().isProtectedAuthenticationPath()) {
					logger.debug(tokenDescription + " Protected authentication path, PIN must not be provided");
					pin = null;
				} else {
					logger.debug(tokenDescription + " PIN must be provided");
					pin = pinProvider.askPIN(loginContext);
				}
				session.login(pin);
				currentError = null;
				tryToLogin = false;
				pinProvider.onLoginSuccess(loginContext);
			} catch (Exception e) {
				currentError = e;
				// Retries continue while processLoginError returns true; the last error is handed
				// to processFinalError after the loop.
				tryToLogin = processLoginError(loginContext, pinProvider, e);
			}
		}

		processFinalError(currentError);
	}

}
