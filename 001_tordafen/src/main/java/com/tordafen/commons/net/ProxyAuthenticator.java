package com.tordafen.commons.net;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class ProxyAuthenticator extends Authenticator {
	private String user;
	private char[] passsword;

	public ProxyAuthenticator(String user, char[] passsword) {
		this.user = user;
		this.passsword = passsword;
	}

	protected PasswordAuthentication getPasswordAuthentication() {
		if (getRequestorType() == RequestorType.PROXY)
			return new PasswordAuthentication(user, passsword);
		else
			return super.getPasswordAuthentication();
	}
}
