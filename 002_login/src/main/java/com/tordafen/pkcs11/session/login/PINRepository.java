package com.tordafen.pkcs11.session.login;

import com.tordafen.pkcs11.session.SessionUserType;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Persistence of PIN instances based on Maps of enumerators:
 *
 * <p>
 * <ul>
 * <li>{@code userPINs} keeps all User PINs</li>
 * <li>{@code soPINs} keeps all SO PINs</li>
 * <li>the keys of those maps are PIN usages represented by enums</li>
 * </ul>
 * </p>
 */
public class PINRepository {

	private Map<PINUsage, char[]> userPINs;
	private Map<PINUsage, char[]> soPINs;

	/**
	 * Constructor
	 */
	public PINRepository() {
		super();
		// EnumMap keyed by PINUsage, so there is one PIN at most per usage and user type.
		userPINs = new EnumMap<PINUsage, char[]>(PINUsage.class);
		soPINs = new EnumMap<PINUsage, char[]>(PINUsage.class);
	}

	/**
	 * Returns the PIN provided in the repository by {@code PINUsage} usage key.
	 *
	 * @param usage it identifies for which PIN is used, may be a private key or the LOGIN
	 *            process
	 * @param userType
	 * @return the PIN binary value
	 */
	public char[] getPIN(SessionUserType userType, PINUsage usage) {

			Map<PINUsage, char[]> pins = getPINs(userType);
			return pins.get(usage);
	}

	/**
	 * Sets the value of the user PIN in the repository
	 *
	 * @param usage the {@code PINUsage} usage key identifies PIN usage in the repository
	 * @param pin the binary PIN value
	 */
	public void setUserPIN(PINUsage usage, char[] pin) {
		setPIN(usage, pin, SessionUserType.USER);
	}

	/**
	 * Sets the value of the SO PIN in the repository
	 *
	 * @param usage the {@code PINUsage} usage key identifies PIN usage in the repository
	 * @param pin the binary PIN value
	 */
	public void setSOPIN(PINUsage usage, char[] pin) {
		setPIN(usage, pin, SessionUserType.SO);
	}

	/**
	 * Sets the value of the user or SO PIN in the repository, indicating the type of user.
	 *
	 * @param usage the {@code PINUsage} usage key identifies PIN usage in the repository
	 * @param pin the binary PIN value
	 * @param userType
	 */
	public void setPIN(PINUsage usage, char[] pin, SessionUserType userType) {

		Map<PINUsage, char[]> pins = getPINs(userType);
		// Storing a second PIN for the same usage replaces the first, and the old array is not
		// overwritten. For a user type other than USER or SO, the put goes to an immutable empty
		// map and throws UnsupportedOperationException.
		pins.put(usage, pin);
	}

	/**
	 * Removes the user PIN from the repository by {@code PINUsage} usage key.
	 *
	 * @param usage it identifies for which PIN is used, may be a private key or the LOGIN
	 *            process
	 */
	public void removeUserPIN(PINUsage usage) {
		removePIN(usage, SessionUserType.USER);
	}

	/**
	 * Removes the SO PIN from the repository by {@code PINUsage} usage key.
	 *
	 * @param usage it identifies for which PIN is used, may be a private key or the LOGIN
	 *            process
	 */
	public void removeSOPIN(PINUsage usage) {
		removePIN(usage, SessionUserType.SO);
	}

	/**
	 * Removes the user or SO PIN from the repository by {@code PINUsage} usage key, and
	 * overwrites the removed PIN characters.
	 *
	 * @param usage it identifies for which PIN is used, may be a private key or the LOGIN
	 *            process
	 * @param userType
	 */
	public void removePIN(PINUsage usage, SessionUserType userType) {

		Map<PINUsage, char[]> pins = getPINs(userType);
		char[] pin = pins.get(usage);
		if (pin != null) {
			// Removed from the map before being overwritten with spaces; a caller still holding
			// this array sees the spaces afterwards.
			pins.remove(usage);
			Arrays.fill(pin, ' ');
		}
	}

	/**
	 * Clears all user and SO PIN from the repository
	 */
	public void clearAllPINs() {
		clearUserPINs();
		clearSOPINs();
	}

	/**
	 * Clears all user PIN from the repository
	 */
	public void clearUserPINs() {
		clearPINs(SessionUserType.USER);
	}

	/**
	 * Clears all SO PIN from the repository
	 */
	public void clearSOPINs() {
		clearPINs(SessionUserType.SO);
	}

	/**
	 * Clears all user or SO PIN from the repository, with the {@code SessionUserType}
	 * userType parameter.
	 *
	 * @param userType
	 */
	public void clearPINs(SessionUserType userType) {

		Map<PINUsage, char[]> pins = getPINs(userType);
		// Clearing drops the arrays without overwriting their characters, unlike removePIN.
		pins.clear();
	}

	/**
	 * Returns the map of user or SO PIN from the repository, with the {@code SessionUserType}
	 * userType parameter. Other user types get an empty map.
	 *
	 * @param userType
	 * @return the map of user or SO PINs
	 */
	private Map<PINUsage, char[]> getPINs(SessionUserType userType) {

		Map<PINUsage, char[]> pins = null;
		if (userType == SessionUserType.USER) {
			pins = userPINs;
		} else if (userType == SessionUserType.SO) {
			pins = soPINs;
		} else {
			// Other user types share an immutable empty map: lookups give null, and clearPINs and
			// removePIN do nothing.
			pins = Collections.emptyMap();
		}

		return pins;
	}

}
