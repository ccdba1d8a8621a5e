package com.tordafen.pkcs11.session;

import com.tordafen.pkcs11.session.login.AbstractLoginStrategy;
import com.tordafen.pkcs11.session.login.LoginContext;
import com.tordafen.pkcs11.session.login.PINProvider;
import com.tordafen.pkcs11.session.login.PKCS11AuthenticationException;
import com.tordafen.pkcs11.token.LPToken;

import iaik.pkcs.pkcs11.Session;
import iaik.pkcs.pkcs11.State;
import iaik.pkcs.pkcs11.TokenException;
import iaik.pkcs.pkcs11.wrapper.PKCS11Constants;
import iaik.pkcs.pkcs11.wrapper.PKCS11Exception;

/**
 * A PKCS#11 session of an {@code LPToken}, with the {@code LoginContext} of its login.
 */
public class LPSession extends Session {

	/**
	 * Fixed for the life of the session: it picks the login strategy and the user type of each
	 * login.
	 */
	private final LoginContext loginContext;

	public LPSession(LPToken token, long sessionHandle, LoginContext loginContext) {
		super(token, sessionHandle);
		this.loginContext = loginContext;
	}

	/**
	 * Logs the session in with the strategy chosen for its token.
	 */
	public void login() throws TokenException, PKCS11AuthenticationException {
		AbstractLoginStrategy.getInstance(loginContext.getTokenInfo()).login(this);
	}

	/**
	 * Logs the user type of the context in. A session already logged in as that type stays
	 * logged in.
	 */
	public void login(char[] pin) throws TokenException {
		try {
			// An SO context logs in with CKU_SO and any other with CKU_USER.
			super.login(loginContext.isSO() ? PKCS11Constants.CKU_SO : PKCS11Constants.CKU_USER, pin);
		} catch (PKCS11Exception e) {
			// Only CKR_USER_ALREADY_LOGGED_IN is swallowed, so a second login as the same type is
			// not an error; every other code is thrown.
			if (e.getErrorCode() != PKCS11Constants.CKR_USER_ALREADY_LOGGED_IN) {
				throw e;
			}
		}
	}

	/**
	 * Logs out, then tells the PIN provider, if any.
	 */
	@Override
	public void logout() throws TokenException {
		// The provider is told only after the token logout succeeded; a failing logout throws
		// first.
		super.logout();
		PINProvider pinProvider = getToken().getPinProvider();
		if (pinProvider != null) {
			pinProvider.onLogout(loginContext);
		}
	}

	public LoginContext getLoginContext() {
		return loginContext;
	}

	@Override
	public LPToken getToken() {
		// The cast holds because the only constructor takes an LPToken.
		return (LPToken) super.getToken();
	}

	/**
	 * Indicates if a user or the SO is logged in.
	 */
	public boolean isLogged() throws TokenException {
		return getLoggedUserType() != null;
	}

	/**
	 * Indicates if a user type other than the given one is logged in.
	 */
	public boolean isOtherLogged(SessionUserType userType) throws TokenException {
		SessionUserType loggedUserType = getLoggedUserType();
		// With no one logged in, this is false.
		return loggedUserType != null && loggedUserType != userType;
	}

	/**
	 * Returns the user type logged in, read from the session state, or null.
	 */
	private SessionUserType getLoggedUserType() throws TokenException {
		State state = getSessionInfo().getState();
		SessionUserType userType = null;
		// Read-only and read-write user states both count as USER; PKCS#11 has only a read-write
		// SO state. Public states give null.
		if (State.RO_USER_FUNCTIONS.equals(state) || State.RW_USER_FUNCTIONS.equals(state)) {
			userType = SessionUserType.USER;
		} else if (State.RW_SO_FUNCTIONS.equals(state)) {
			userType = SessionUserType.SO;
		}
		return userType;
	}

}
