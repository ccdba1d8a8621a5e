package com.tordafen.pkcs11.i18n;

import com.tordafen.commons.utils.BundleHelper;
import com.tordafen.commons.utils.MessageRetriever;
import com.tordafen.pkcs11.session.SessionUserType;

import java.util.ResourceBundle;

/**
 * Messages of the PKCS#11 layer, read from the Internationalization bundle of this package.
 */
public final class PKCS11Messages {

	private static final ResourceBundle bundle = BundleHelper.getBundle(PKCS11Messages.class);

	private PKCS11Messages() {
	}

	/**
	 * Returns the name of a user type, under the key {@code SessionUserType.<type>}.
	 */
	public static String getMessage(SessionUserType userType) {
		return MessageRetriever.getString(bundle, userType);
	}

	/**
	 * Returns the message under the key, followed by {@code .true} or {@code .false}.
	 */
	public static String getMessage(String key, boolean value) {
		// For key "x" and true, the key looked up is "x.true".
		return MessageRetriever.getString(bundle, key + '.' + value);
	}

}
