/*
 * Wraps a PKCS#11 TokenInfo and passes its fields through, choosing between the SO and the user
 * flag of each pair by the session user type, and derives a TokenIdentifier from the serial number
 * and label. LPToken.openSession and SoftHSM2Token.tokenInfo both build one, the second from flags
 * given by a test.
 */
package com.tordafen.pkcs11.token;

import com.tordafen.pkcs11.session.SessionUserType;

import iaik.pkcs.pkcs11.TokenInfo;

/**
 * The description of one token, read from its {@code TokenInfo}.
 */
public class LPTokenInfo {

	private final TokenInfo tokenInfo;

	public LPTokenInfo(TokenInfo tokenInfo) {
		this.tokenInfo = tokenInfo;
	}

	public String getManufacturerID() {
		return tokenInfo.getManufacturerID();
	}

	public String getModel() {
		return tokenInfo.getModel();
	}

	public boolean isLoginRequired() {
		return tokenInfo.isLoginRequired();
	}

	public boolean isProtectedAuthenticationPath() {
		return tokenInfo.isProtectedAuthenticationPath();
	}

	public boolean isUserPinInitialized() {
		return tokenInfo.isUserPinInitialized();
	}

	/**
	 * Any user type other than SO reads the user flag; the three methods below choose the same
	 * way.
	 */
	public boolean isPinCountLow(SessionUserType userType) {
		return userType == SessionUserType.SO ? tokenInfo.isSoPinCountLow() : tokenInfo.isUserPinCountLow();
	}

	public boolean isPinFinalTry(SessionUserType userType) {
		return userType == SessionUserType.SO ? tokenInfo.isSoPinFinalTry() : tokenInfo.isUserPinFinalTry();
	}

	public boolean isPinLocked(SessionUserType userType) {
		return userType == SessionUserType.SO ? tokenInfo.isSoPinLocked() : tokenInfo.isUserPinLocked();
	}

	public boolean isPinToBeChanged(SessionUserType userType) {
		return userType == SessionUserType.SO ? tokenInfo.isSoPinToBeChanged() : tokenInfo.isUserPinToBeChanged();
	}

	/**
	 * Returns the trimmed serial number, with the hash of the trimmed label to tell apart
	 * tokens that share a serial number.
	 */
	public TokenIdentifier getTokenIdentifier() {
		// Two tokens with serial "42" but labels "a" and "b" get different identifiers, since the
		// hex String hashes of the labels differ; labels whose hashes collide would share one.
		return TokenIdentifier.getInstance(tokenInfo.getSerialNumber().trim(), Integer.toHexString(tokenInfo.getLabel().trim().hashCode()));
	}

}
