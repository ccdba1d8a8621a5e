package com.tordafen.pkcs11.session.login;

import com.tordafen.pkcs11.session.SessionUserType;
import com.tordafen.pkcs11.token.TokenIdentifier;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Persistence of PIN instances based on a Map of repositories:
 *
 * <p>
 * <ul>
 * <li>the keys of the Map are tokens identified {@code TokenIdentifier}</li>
 * <li>the values of the Map are {@code PINRepository} instances holding the user and SO
 * PINs of that token by PIN usage {@code PINUsage}</li>
 * </ul>
 * </p>
 */
public class PINRepositories {

	/**
	 * LinkedHashMap keeps tokens in insertion order; keys rely on TokenIdentifier equality.
	 */
	private Map<TokenIdentifier, PINRepository> repositories;

	/**
	 * Constructor
	 */
	public PINRepositories() {
		super();
		repositories = new LinkedHashMap<TokenIdentifier, PINRepository>();
	}

	/**
	 * Returns the binary PIN provided by in the associated repository.
	 *
	 * @param tokenIdentifier
	 * @param userType
	 * @param usage it identifies for which PIN is used, may be a private key or the LOGIN
	 *            process
	 * @return the binary PIN value
	 */
	public char[] getPIN(TokenIdentifier tokenIdentifier, SessionUserType userType, PINUsage usage) throws PKCS11AuthenticationCanceledException {

		char[] pin = null;
		PINRepository pinRepository = repositories.get(tokenIdentifier);
		// A miss on the full identifier is retried once with an identifier built from the serial
		// number only and a null hash, so a PIN stored under that serial-only form still matches.
		if (pinRepository == null) {
			// Before throwing an exception, fall back to a token identifier built
			// from the serial number only, without hash
			TokenIdentifier failOver = TokenIdentifier.getInstance(tokenIdentifier.getSerialNumber(), null);
			pinRepository = repositories.get(failOver);
			if (pinRepository == null) {
				// A token with no repository under either key is reported as a cancelled
				// authentication, not as a missing PIN.
				throw new PKCS11AuthenticationCanceledException(LoginMessages.getMessage("PINDialog.Cancel"));
			} else {
				// A repository that exists but holds no PIN for this user type and usage gives
				// null rather than an exception.
				pin = pinRepository.getPIN(userType, usage);
			}
		} else {
			pin = pinRepository.getPIN(userType, usage);
		}

		return pin;
	}

	/**
	 * Sets the user PIN in the repository by token identifier
	 *
	 * @param tokenIdentifier
	 * @param usage it identifies for which PIN is used, may be a private key or the LOGIN
	 *            process
	 * @param pin the binary PIN value
	 */
	public void setUserPIN(TokenIdentifier tokenIdentifier, PINUsage usage, char[] pin) {
		setPIN(tokenIdentifier, usage, pin, SessionUserType.USER);
	}

	/**
	 * Sets the SO PIN in the repository by token identifier
	 *
	 * @param tokenIdentifier
	 * @param usage it identifies for which PIN is used, may be a private key or the LOGIN
	 *            process
	 * @param pin the binary PIN value
	 */
	public void setSOPIN(TokenIdentifier tokenIdentifier, PINUsage usage, char[] pin) {
		setPIN(tokenIdentifier, usage, pin, SessionUserType.SO);
	}

	/**
	 * Sets the user or SO PIN in the repository by token identifier
	 *
	 * @param tokenIdentifier
	 * @param usage it identifies for which PIN is used, may be a private key or the LOGIN
	 *            process
	 * @param pin the binary PIN value
	 * @param userType
	 */
	public void setPIN(TokenIdentifier tokenIdentifier, PINUsage usage, char[] pin, SessionUserType userType) {

		// The repository for a token is created on first store; the PIN array is kept as given,
		// not copied.
		PINRepository pinRepository = repositories.computeIfAbsent(tokenIdentifier, t -> new PINRepository());
		pinRepository.setPIN(usage, pin, userType);
	}

	/**
	 * Removes the user PIN from the repository by token identifier
	 *
	 * @param tokenIdentifier
	 * @param usage it identifies for which PIN is used, may be a private key or the LOGIN
	 *            process
	 */
	public void removeUserPIN(TokenIdentifier tokenIdentifier, PINUsage usage) {
		removePIN(tokenIdentifier, usage, SessionUserType.USER);
	}

	/**
	 * Removes the SO PIN from the repository by token identifier
	 *
	 * @param tokenIdentifier
	 * @param usage it identifies for which PIN is used, may be a private key or the LOGIN
	 *            process
	 */
	public void removeSOPIN(TokenIdentifier tokenIdentifier, PINUsage usage) {
		removePIN(tokenIdentifier, usage, SessionUserType.SO);
	}

	/**
	 * Removes the user or SO PIN from the repository by token identifier
	 *
	 * @param tokenIdentifier
	 * @param usage it identifies for which PIN is used, may be a private key or the LOGIN
	 *            process
	 * @param userType
	 */
	public void removePIN(TokenIdentifier tokenIdentifier, PINUsage usage, SessionUserType userType) {
		// Unlike getPIN, removal and clearing use the exact identifier only, with no serial-number
		// fallback, so a PIN stored under the serial-only key is not reached from a full
		// identifier.
		PINRepository pinRepository = repositories.get(tokenIdentifier);
		if (pinRepository != null) {
			pinRepository.removePIN(usage, userType);
		}
	}

	/**
	 * Clears all user and SO PINs from the repository by token identifier
	 *
	 * @param tokenIdentifier
	 */
	public void clearAllPINs(TokenIdentifier tokenIdentifier) {
		clearUserPINs(tokenIdentifier);
		clearSOPINs(tokenIdentifier);
	}

	/**
	 * Clears all user PINs from the repository by token identifier
	 *
	 * @param tokenIdentifier
	 */
	public void clearUserPINs(TokenIdentifier tokenIdentifier) {
		clearPINs(tokenIdentifier, SessionUserType.USER);
	}

	/**
	 * Clears all SO PINs from the repository by token identifier
	 *
	 * @param tokenIdentifier
	 */
	public void clearSOPINs(TokenIdentifier tokenIdentifier) {
		clearPINs(tokenIdentifier, SessionUserType.SO);
	}

	/**
	 * Clears all user or SO PINs from the repository by token identifier
	 *
	 * @param tokenIdentifier
	 * @param userType
	 */
	public void clearPINs(TokenIdentifier tokenIdentifier, SessionUserType userType) {
		PINRepository pinRepository = repositories.get(tokenIdentifier);
		if (pinRepository != null) {
			pinRepository.clearPINs(userType);
		}
	}

	/**
	 * Clears all user and SO PINs from the repositories
	 */
	public void clearAllPINs() {
		// Drops every repository without overwriting the stored PIN characters, unlike removePIN.
		repositories.clear();
	}
}
