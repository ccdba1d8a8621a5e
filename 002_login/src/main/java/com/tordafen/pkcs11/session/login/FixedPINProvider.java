package com.tordafen.pkcs11.session.login;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.pkcs11.session.SessionUserType;
import com.tordafen.pkcs11.token.TokenIdentifier;

/**
 * A fixed PIN provider that always provides the same PIN for each token and user. It is
 * not a good idea to work all the time with this PIN provider as it may lock easily a
 * card or produce too many incorrect PIN attempts. It should be used simply in the
 * initialization phase or tests.
 */
public class FixedPINProvider implements PINProvider {

	private static final LPLogger logger = LPLogger.getLogger(FixedPINProvider.class);

	private PINRepositories pinRepositories;

	public FixedPINProvider() {
		this(new PINRepositories());
	}

	/**
	 * A null repository is replaced by an empty one, so pinRepositories is never null in the
	 * methods below.
	 */
	public FixedPINProvider(PINRepositories pinRepositories) {
		this.pinRepositories = pinRepositories;
		if (this.pinRepositories == null) {
			this.pinRepositories = new PINRepositories();
		}
	}

	/**
	 * Returns the PIN stored for the given token, user type and usage.
	 */
	public char[] getPIN(TokenIdentifier tokenIdentifier, SessionUserType userType, PINUsage usage) throws PKCS11AuthenticationCanceledException {
		return pinRepositories.getPIN(tokenIdentifier, userType, usage);
	}

	public void setUserPIN(TokenIdentifier tokenIdentifier, PINUsage usage, char[] pin) {
		pinRepositories.setUserPIN(tokenIdentifier, usage, pin);
	}

	public void setSOPIN(TokenIdentifier tokenIdentifier, PINUsage usage, char[] pin) {
		pinRepositories.setSOPIN(tokenIdentifier, usage, pin);
	}

	public void setPIN(TokenIdentifier tokenIdentifier, PINUsage usage, char[] pin, SessionUserType userType) {
		pinRepositories.setPIN(tokenIdentifier, usage, pin, userType);
	}

	public void removeUserPIN(TokenIdentifier tokenIdentifier, PINUsage usage) {
		pinRepositories.removeUserPIN(tokenIdentifier, usage);
	}

	public void removeSOPIN(TokenIdentifier tokenIdentifier, PINUsage usage) {
		pinRepositories.removeSOPIN(tokenIdentifier, usage);
	}

	public void removePIN(TokenIdentifier tokenIdentifier, PINUsage usage, SessionUserType userType) {
		pinRepositories.removePIN(tokenIdentifier, usage, userType);
	}

	public void clearAllPINs(TokenIdentifier tokenIdentifier) {
		pinRepositories.clearAllPINs(tokenIdentifier);
	}

	public void clearUserPINs(TokenIdentifier tokenIdentifier) {
		pinRepositories.clearUserPINs(tokenIdentifier);
	}

	public void clearSOPINs(TokenIdentifier tokenIdentifier) {
		pinRepositories.clearSOPINs(tokenIdentifier);
	}

	public void clearPINs(TokenIdentifier tokenIdentifier, SessionUserType userType) {
		pinRepositories.clearPINs(tokenIdentifier, userType);
	}

	public void clearAllPINs() {
		pinRepositories.clearAllPINs();
	}

	/** {@inheritDoc} */
	@Override
	public char[] askPIN(LoginContext context) throws PKCS11AuthenticationCanceledException {
		// Looks up the stored PIN by token, user type and usage; an unknown token ends in
		// PKCS11AuthenticationCanceledException, and a known token with no PIN for this user type
		// and usage gives null.
		return pinRepositories.getPIN(context.getTokenInfo().getTokenIdentifier(), context.getUserType(), context.getUsage());
	}

	/** {@inheritDoc} */
	@Override
	public void onLoginSuccess(LoginContext context) {
		// Nothing to do
	}

	/** {@inheritDoc} */
	@Override
	public void onLoginError(LoginContext context, Exception error) {
		// Errors are only logged; the provider keeps no state about failed attempts.
		logger.error(error.getMessage(), error);
	}

	/** {@inheritDoc} */
	@Override
	public boolean isAskToRetryEnabled() {
		// This method must be disabled
		return false;
	}

	/** {@inheritDoc} */
	@Override
	public boolean askToRetry(LoginContext context) {
		// This method must be disabled
		return false;
	}

	/** {@inheritDoc} */
	@Override
	public void onLogout(LoginContext context) {
		// Nothing to do
	}

}
