package com.tordafen.pkcs11.session.login;

import com.tordafen.pkcs11.session.LPSession;
import com.tordafen.pkcs11.token.LPTokenInfo;

import iaik.pkcs.pkcs11.TokenException;

import java.util.Locale;

/**
 * Base of the login strategies, one for each kind of token.
 */
public abstract class AbstractLoginStrategy {

	/**
	 * Logs the session in as the user type of its login context.
	 */
	public abstract void login(LPSession session) throws TokenException, PKCS11AuthenticationException;

	/**
	 * Handles a failed login attempt and returns whether to ask again. A cancellation ends
	 * the attempts; another error is given to the PIN provider, which decides.
	 */
	protected boolean processLoginError(LoginContext loginContext, PINProvider pinProvider, Exception error) {
		// A cancellation stops at once, and the provider is not told of it as an error.
		if (error instanceof PKCS11AuthenticationCanceledException) {
			return false;
		}
		// The provider must not be null here.
		pinProvider.onLoginError(loginContext, error);
		// askToRetry is asked only when retries are enabled.
		return pinProvider.isAskToRetryEnabled() && pinProvider.askToRetry(loginContext);
	}

	/**
	 * Throws the error of the last attempt, if any: a cancellation or a
	 * {@code TokenException} as it is, another error inside a {@code TokenException}.
	 */
	protected void processFinalError(Exception error) throws PKCS11AuthenticationCanceledException, TokenException {
		if (error instanceof PKCS11AuthenticationCanceledException) {
			throw (PKCS11AuthenticationCanceledException) error;
		}
		if (error instanceof TokenException) {
			throw (TokenException) error;
		}
		// A null error, after a last attempt that succeeded, throws nothing.
		if (error != null) {
			throw new TokenException(error);
		}
	}

	/**
	 * Returns the strategy for the token: Bull Proteccio or Morpho YpsID S3 when its
	 * manufacturer or model names them, the default one otherwise.
	 */
	public static AbstractLoginStrategy getInstance(LPTokenInfo tokenInfo) {
		// Locale.ROOT keeps the match independent of the default locale, so "Morpho" and "YpsID
		// S3" give "MORPHO YPSID S3", which contains "YPSID".
		String names = (tokenInfo.getManufacturerID() + ' ' + tokenInfo.getModel()).toUpperCase(Locale.ROOT);
		// Checked first, so a token naming both gets the Bull strategy.
		if (names.contains("PROTECCIO")) {
			return new BullProteccioLoginStrategy();
		}
		if (names.contains("YPSID")) {
			return new MorphoYpsIDS3LoginStrategy();
		}
		return new DefaultLoginStrategy();
	}

}
