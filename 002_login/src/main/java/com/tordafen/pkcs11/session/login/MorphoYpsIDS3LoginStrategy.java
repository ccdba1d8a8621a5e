package com.tordafen.pkcs11.session.login;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.pkcs11.session.LPSession;

import iaik.pkcs.pkcs11.TokenException;

/**
 * MorphoYpsIDS3 Login strategy. The PIN is always asked to the PIN provider, whether or
 * not the token reports that a login is required or a protected authentication path.
 */
class MorphoYpsIDS3LoginStrategy extends AbstractLoginStrategy {

    private static final LPLogger logger = LPLogger.getLogger(MorphoYpsIDS3LoginStrategy.class);

    public MorphoYpsIDS3LoginStrategy() {
    }

    /**
     * Login in the user or SO depending on the session configuration. It logout firstly
     * from the other user if it is the case.
     */
    @Override
    public void login(LPSession session) throws TokenException, PKCS11AuthenticationException {

	LoginContext loginContext = session.getLoginContext();
	loginContext.checkPinUsable();

	// Only a login of a different user type is closed first; unlike the other strategies, a login
	// is made below even when the session is already logged in.
	if (session.isOtherLogged(loginContext.getUserType())) {
	    session.logout();
	}

	// Neither isLoginRequired nor a logged-in state is checked here; the only reason to skip login
	// is a missing PIN provider, which only warns.
	PINProvider pinProvider = session.getToken().getPinProvider();
	if (pinProvider == null) {
	    logger.warn("No PIN Provider ! No Login !");
	} else {
	    loginWithUserInteraction(session);
	}
    }

    /**
     * Login in the user or SO depending on the session configuration. After a failed
     * attempt, {@code processLoginError} decides whether to try again.
     */
    private void loginWithUserInteraction(LPSession session) throws PKCS11AuthenticationCanceledException, TokenException {

	LoginContext loginContext = session.getLoginContext();
	PINProvider pinProvider = session.getToken().getPinProvider();

	Exception currentError = null;
	boolean tryToLogin = true;
	while (tryToLogin) {
	    try {
		// The PIN is always asked for, even on a protected authentication path, and the result,
		// possibly null, is passed to the session as it is.
		char[] pin = pinProvider.askPIN(loginContext);
		session.login(pin);
		currentError = null;
		tryToLogin = false;
		pinProvider.onLoginSuccess(loginContext);
	    } catch (Exception e) {
		currentError = e;
		// The loop repeats while processLoginError returns true; a success clears currentError so
		// processFinalError receives null.
		tryToLogin = processLoginError(loginContext, pinProvider, e);
	    }
	}

	processFinalError(currentError);
    }

}
