package com.tordafen.pkcs11.session.login;

import com.tordafen.pkcs11.i18n.PKCS11Messages;
import com.tordafen.pkcs11.session.SessionUserType;
import com.tordafen.pkcs11.token.LPTokenInfo;

import iaik.pkcs.pkcs11.wrapper.PKCS11Constants;
import iaik.pkcs.pkcs11.wrapper.PKCS11Exception;

/**
 * A context for the login, containing all the objects required to perform a PIN
 * authentication. This includes a descriptor of the token and the type {@code LPTokenInfo},
 * the type of the user {@code SessionUserType}, the read-write behavior of the session,
 * the PIN usage, and a generic object used to store a transient reference during the
 * authentication process.
 */
public class LoginContext {

	private LPTokenInfo tokenInfo;

	private SessionUserType userType;

	/**
	 * Behavior is read-write ({@code true}) or read-only ({@code false}).
	 */
	private boolean behavior;

	/**
	 * Identifies for which PIN is used, may be related to login process or to the private
	 * key PIN protection.
	 */
	private PINUsage usage;

	/**
	 * A generic object used to store a transient reference during the authentication
	 * process
	 */
	private Object item;

	/**
	 * Defaults the PIN usage to PINUsage.LOGIN.
	 */
	public LoginContext(LPTokenInfo tokenInfo, SessionUserType userType, boolean behavior) {
		this(tokenInfo, userType, behavior, PINUsage.LOGIN);
	}

	/**
	 * Constructor.
	 *
	 * @param tokenInfo
	 * @param userType
	 * @param behavior
	 * @param usage the PIN usage
	 */
	public LoginContext(LPTokenInfo tokenInfo, SessionUserType userType, boolean behavior, PINUsage usage) {
		this.tokenInfo = tokenInfo;
		this.userType = userType;
		this.behavior = behavior;
		this.usage = usage;
		this.item = null;
	}

	/**
	 * Check if the PIN may be used to login in the target user mode. If the PIN is not
	 * available for that user, it throws a {@code PKCS11Exception} with the error code:
	 *
	 * <p>
	 * <ul>
	 * <li>{@code CKR_PIN_LOCKED} if the pin is locked</li>
	 * <li>{@code CKR_PIN_EXPIRED} if the PIN needs to be replaced</li>
	 * <li>{@code CKR_USER_PIN_NOT_INITIALIZED} if the user PIN is not initialized</li>
	 * </ul>
	 * </p>
	 */
	public void checkPinUsable() throws PKCS11Exception {

		// Checks run in this order, so a locked PIN is reported before an expired one, and both
		// before an uninitialized user PIN.
		if (isPinLocked()) {
			throw new PKCS11Exception(PKCS11Constants.CKR_PIN_LOCKED);
		}

		if (isPinToBeChanged()) {
			throw new PKCS11Exception(PKCS11Constants.CKR_PIN_EXPIRED);
		}

		// The initialized check applies to the user only; an SO login passes this test whatever
		// the user PIN state.
		if (isUser() && !tokenInfo.isUserPinInitialized()) {
			throw new PKCS11Exception(PKCS11Constants.CKR_USER_PIN_NOT_INITIALIZED);
		}

	}

	/**
	 * Indicates if the PIN counter is low depending on the user.
	 *
	 * @return {@code true} if it is low, {@code false} otherwise
	 */
	public boolean isPinCountLow() {
		// Every PIN state query is made for this context's user type, so the user and SO counters
		// are read separately.
		return tokenInfo.isPinCountLow(userType);
	}

	/**
	 * Indicates if is the last try with the PIN, depending on the user.
	 *
	 * @return {@code true} if it is the last one, {@code false} otherwise
	 */
	public boolean isPinFinalTry() {
		return tokenInfo.isPinFinalTry(userType);
	}

	/**
	 * Indicates if the PIN is locked, depending on the user.
	 *
	 * @return {@code true} if it is locked, {@code false} otherwise
	 */
	public boolean isPinLocked() {
		return tokenInfo.isPinLocked(userType);
	}

	/**
	 * Indicates if the PIN must be changed, depending on the user.
	 *
	 * @return {@code true} if it must be changed, {@code false} otherwise
	 */
	public boolean isPinToBeChanged() {
		return tokenInfo.isPinToBeChanged(userType);
	}

	/**
	 * Returns the token descriptor. Look information like if the PIN is locked or when is
	 * the last attempt.
	 *
	 * @return the token descriptor a type {@code LPTokenInfo}
	 */
	public LPTokenInfo getTokenInfo() {
		return tokenInfo;
	}

	/**
	 * Indicates if the user is being authenticated, depending on the session
	 * configuration.
	 *
	 * @return {@code true} if it is an user, {@code false} otherwise
	 */
	public boolean isUser() {
		// Any user type other than USER and SO makes both isUser and isSO return false.
		return userType == SessionUserType.USER;
	}

	/**
	 * Indicates if the SO is being authenticated, depending on the session
	 * configuration.
	 *
	 * @return {@code true} if it is the SO, {@code false} otherwise
	 */
	public boolean isSO() {
		return userType == SessionUserType.SO;
	}

	/**
	 * Indicates if the authentication process is just in read-only mode.
	 *
	 * @return {@code true} if it is read-only, {@code false} otherwise
	 */
	public boolean isRO() {
		// isRO and isRW are always opposite, both derived from the single behavior flag.
		return !behavior;
	}

	/**
	 * Indicates if the authentication process is in read-write mode.
	 *
	 * @return {@code true} if it is read-write, {@code false} otherwise
	 */
	public boolean isRW() {
		return behavior;
	}

	/**
	 * Returns the user name for the type represented by this context.
	 *
	 * @return a {@code String} describing the user mode
	 */
	public String getUserName() {
		return PKCS11Messages.getMessage(userType);
	}

	/**
	 * Returns the type of user.
	 *
	 * @return the type of user
	 */
	public SessionUserType getUserType() {
		return userType;
	}

	/**
	 * Returns the session behavior name represented by this context.
	 *
	 * @return a {@code String} describing the behavior mode
	 */
	public String getBehaviorName() {
		return PKCS11Messages.getMessage("Token.SessionReadWriteBehavior", behavior);
	}

	/**
	 * Returns the session behavior represented by this context.
	 *
	 * @return {@code true} for read-write behavior, or {@code false} for read-only
	 */
	public boolean getBehavior() {
		return behavior;
	}

	/**
	 * Returns the PIN usage.
	 *
	 * @return the PIN usage
	 */
	public PINUsage getUsage() {
		return usage;
	}

	/**
	 * Sets the PIN usage.
	 *
	 * @param usage its a {@code PINUsage}
	 */
	public void setUsage(PINUsage usage) {
		// The usage is mutable, so one context can be reused for a PIN of another usage.
		this.usage = usage;
	}

	/**
	 * Returns the item saved in the context.
	 *
	 * @return its the item saved in the context
	 */
	public Object getItem() {
		return item;
	}

	/**
	 * Sets the item to be saved in the context.
	 *
	 * @param item is a generic object to catch some functionalities for login into a
	 *            token.
	 */
	public void setItem(Object item) {
		// The item starts as null in the constructor and is only changed here.
		this.item = item;
	}

}
