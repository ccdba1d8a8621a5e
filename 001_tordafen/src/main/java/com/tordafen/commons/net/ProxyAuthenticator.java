/*
 * Gives the stored user and password only when the JDK asks for proxy credentials; server requests
 * get the base Authenticator answer, which is null.
 */
package com.tordafen.commons.net;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class ProxyAuthenticator extends Authenticator {
	private String user;
	private char[] password;

	public ProxyAuthenticator(String user, char[] password) {
		this.user = user;
		this.password = password;
	}

	protected PasswordAuthentication getPasswordAuthentication() {
		if (getRequestorType() == RequestorType.PROXY)
			return new PasswordAuthentication(user, password);
		else
			return super.getPasswordAuthentication();
	}
}
