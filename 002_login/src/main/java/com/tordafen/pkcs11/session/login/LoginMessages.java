package com.tordafen.pkcs11.session.login;

import com.tordafen.commons.utils.BundleHelper;
import com.tordafen.commons.utils.MessageRetriever;

import java.util.ResourceBundle;

/**
 * Messages of the login package, read from its Internationalization bundle.
 */
final class LoginMessages {

	/**
	 * Loaded once, when the class is initialized.
	 */
	private static final ResourceBundle bundle = BundleHelper.getBundle(LoginMessages.class);

	/**
	 * Static access only.
	 */
	private LoginMessages() {
	}

	public static String getMessage(String key) {
		return MessageRetriever.getString(bundle, key);
	}

}
