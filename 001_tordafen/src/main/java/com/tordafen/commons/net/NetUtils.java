/*
 * Static helpers that build HTTP Basic Authorization header values and that create or read HTTP
 * proxies by host and port. The header overloads all end in one method. It joins user and password
 * with a colon, turns the text into US-ASCII bytes and Base64-encodes those bytes.
 */
package com.tordafen.commons.net;

import com.tordafen.commons.utils.LPLogger;
import com.tordafen.fileutils.codecs.BinaryCodecs;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;

public final class NetUtils {
	private static final LPLogger logger = LPLogger.getLogger(NetUtils.class);
	public static final String AUTHORIZATION_HEADER = "Authorization";
	private final static String LOCALHOST = "localhost";
	private final static String HTTP_AUTHORIZATION_ENCODING = StandardCharsets.US_ASCII
			.name();

	private NetUtils() {
	}

	public static String createBasicHTTPAuthorizationHeaderValue(String user,
			char[] password) {
		// A null password array throws here when the String is built, while the char[] Base64
		// overload maps null to an empty password.
		return createBasicHTTPAuthorizationHeaderValue(user, new String(
				password));
	}

	public static String createBasicHTTPAuthorizationHeaderValue(String user,
			String password) {
		return "Basic " + createBase64EncodedBasicHTTPAuthentication(user,
				password);
	}

	public static String createBase64EncodedBasicHTTPAuthentication(
			String username, char[] password) {
		return createBase64EncodedBasicHTTPAuthentication(username,
				(password == null) ? "" : new String(password));
	}

	public static String createBase64EncodedBasicHTTPAuthentication(
			String username, String password) {
		String realUserName = (username == null) ? "" : username;
		String realPassword = (password == null) ? "" : password;
		// Nulls become empty strings, so user "bob" with a null password gives "bob:" before
		// encoding.
		String userAndPassword = realUserName + ":" + realPassword;
		byte[] userAndPasswordBytes = null;
		try {
			userAndPasswordBytes = userAndPassword
					.getBytes(HTTP_AUTHORIZATION_ENCODING);
		} catch (Exception e) {
			logger.warn(e.getMessage(), e);
			// If the US-ASCII lookup throws, the platform default charset is used instead.
			userAndPasswordBytes = userAndPassword.getBytes();
		}

		return BinaryCodecs.BASE64.encode(userAndPasswordBytes);
	}

	public static Proxy createProxy(String proxyHost, int proxyPort) {
		InetSocketAddress inetSocketAddress = new InetSocketAddress(proxyHost,
				proxyPort);
		return new Proxy(Proxy.Type.HTTP, inetSocketAddress);
	}
	
	public static int getPort (Proxy proxy)
	{
		// The cast expects an InetSocketAddress; Proxy.NO_PROXY has a null address, which gives
		// port 0 here and "localhost" in getHost.
		InetSocketAddress address = (InetSocketAddress)proxy.address();
		return address == null ? 0 :address.getPort(); 
	}

	public static String getHost (Proxy proxy)
	{
		InetSocketAddress address = (InetSocketAddress)proxy.address();
		return address == null ? LOCALHOST :address.getHostName();
	}
}
