package com.tordafen.pkcs11.session.login;

/**
 * Gives the PINs used to log a session in, and is told of the outcome of each login.
 */
public interface PINProvider {

	/**
	 * Returns the PIN for the token and user type of the context.
	 *
	 * @throws PKCS11AuthenticationCanceledException if no PIN is given
	 */
	char[] askPIN(LoginContext context) throws PKCS11AuthenticationCanceledException;

	void onLoginSuccess(LoginContext context);

	/**
	 * Told of each failed attempt except a cancellation, before any retry is asked.
	 */
	void onLoginError(LoginContext context, Exception error);

	/**
	 * Called by LPSession.logout after the token logout succeeded.
	 */
	void onLogout(LoginContext context);

	/**
	 * Indicates if {@code askToRetry} is asked after a failed login.
	 */
	boolean isAskToRetryEnabled();

	/**
	 * Returns {@code true} to try the login again after a failure.
	 */
	boolean askToRetry(LoginContext context);

}
